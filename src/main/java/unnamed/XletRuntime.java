/*
 * Holds the xlet's global static state: the scene container, an off-screen buffer with its
 * graphics, the screen graphics and capability flags read from system properties. The host assigns
 * xletContext and calls setContainer before init or setup, which pass both on and take graphics
 * from the container. setup raises running, which worker loops such as HoldTimer's poll. destroy
 * lowers it before releasing players, graphics, the container and resource pools.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

import javax.tv.xlet.XletContext;

import org.havi.ui.HScene;

public class XletRuntime
{
    public static Graphics2D screenGraphics;
    public static Graphics2D bufferGraphics;
    /**
     * Off-screen image sized by setup, 1920 by 1080 via init; bufferGraphics draws into it.
     */
    public static Image bufferImage;
    public static Rectangle screenBounds;
    private static Container container;
    /**
     * Must be assigned before setup, which hands it to HaviInit.initXlet.
     */
    public static XletContext xletContext;
    public static boolean running;
    /**
     * Flags set in setup are true only when the property equals exactly "YES"; a missing property
     * or "yes" gives false.
     */
    public static boolean eventExtensionEnabled;
    public static boolean releaseCapable;
    public static boolean holdAndReleaseCapable;
    public static boolean repeatOnHoldCapable;
    public static boolean fullscreenSD;
    public static boolean profile2;
    public static boolean progressiveLoading;
    public static boolean autoResume;

    /**
     * Throws ClassCastException if the container is not an HScene; returns null before
     * setContainer.
     */
    public static HScene getScene()
    {
        return (HScene) container;
    }

    public static Container getContainer()
    {
        return container;
    }

    public static void setContainer(Container container)
    {
        XletRuntime.container = container;
    }

    public static void init()
    {
        setup(1920, 1080);
    }

    /**
     * Order matters: running is raised first, HAVi and graphics are initialised before the buffer
     * is created, and container must be non-null since its graphics are taken directly.
     */
    public static void setup(int screenWidth, int screenHeight)
    {
        running = true;
        HaviInit.initXlet(xletContext);
        GraphicsUtil.initGraphics(container);
        bufferImage = GraphicsUtil.createImage(screenWidth, screenHeight);
        bufferGraphics = (Graphics2D) bufferImage.getGraphics();
        screenGraphics = (Graphics2D) container.getGraphics();
        // Src replaces destination pixels, alpha included, instead of blending them.
        screenGraphics.setComposite(AlphaComposite.Src);
        screenBounds = new Rectangle(screenWidth, screenHeight);

        // Each read has its own try, so a SecurityException leaves only that flag unchanged, false
        // on first run, and later reads still happen.
        try
        {
            XletRuntime.autoResume = "YES".equals(System.getProperty("bluray.video.autoresume"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            XletRuntime.eventExtensionEnabled = "YES".equals(System.getProperty("bluray.event.extension"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            XletRuntime.releaseCapable = "YES".equals(System.getProperty("bluray.rccapability.release"));
        }
        catch (Exception e)
        {
        }

        try
        {
            XletRuntime.holdAndReleaseCapable = "YES".equals(System.getProperty("bluray.rccapability.holdandrelease"));
        }
        catch (Exception e)
        {
        }

        try
        {
            XletRuntime.repeatOnHoldCapable = "YES".equals(System.getProperty("bluray.rccapability.repeatonhold"));
        }
        catch (Exception e)
        {
        }

        try
        {
            XletRuntime.fullscreenSD = "YES".equals(System.getProperty("bluray.video.fullscreenSD"));
        }
        catch (Exception e)
        {
        }

        try
        {
            XletRuntime.profile2 = "YES".equals(System.getProperty("bluray.profile.2"));
        }
        catch (Exception e)
        {
        }

        // Runs last; a missing class is printed and setup still returns normally.
        try
        {
            loadClasses();
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Class.forName loads and initialises each named class in order; the first name not found
     * throws and later names are skipped, e.g. if "gn" were missing only "fw" and "gg" would be
     * loaded.
     */
    public static void loadClasses()
        throws ClassNotFoundException
    {
        Class.forName("fw");
        Class.forName("gg");
        Class.forName("gn");
        Class.forName("go");
        Class.forName("gp");
        Class.forName("hl");
        Class.forName("hm");
        Class.forName("hn");
        Class.forName("ho");
        Class.forName("hp");
        Class.forName("hq");
        Class.forName("hr");
        Class.forName("hs");
        Class.forName("ht");
        Class.forName("hy");
        Class.forName("hz");
        Class.forName("iy");
        Class.forName("iz");
        Class.forName("li");
        Class.forName("lm");
        Class.forName("ln");
        Class.forName("lp");
        Class.forName("ls");
        Class.forName("lu");
        Class.forName("lv");
        Class.forName("ly");
        Class.forName("ma");
        Class.forName("mb");
        Class.forName("md");
        Class.forName("ml");
        Class.forName("mm");
        Class.forName("mo");
        Class.forName("mp");
        Class.forName("mq");
        Class.forName("ms");
        Class.forName("mt");
        Class.forName("mv");
        Class.forName("ni");
        Class.forName("nl");
        Class.forName("nq");
        Class.forName("nr");
        Class.forName("nt");
        Class.forName("nw");
        Class.forName("nx");
        Class.forName("ob");
        Class.forName("oc");
        Class.forName("od");
        Class.forName("oj");
        Class.forName("ok");
        Class.forName("ol");
        Class.forName("om");
        Class.forName("on");
        Class.forName("oq");
        Class.forName("or");
        Class.forName("oy");
        Class.forName("oz");
        Class.forName("pc");
        Class.forName("pd");
        Class.forName("pf");
        Class.forName("pg");
        Class.forName("pr");
        Class.forName("ps");
        Class.forName("pt");
        Class.forName("pu");
        Class.forName("pw");
        Class.forName("qb");
        Class.forName("qk");
        Class.forName("ql");
    }

    /**
     * No-op before setContainer or after destroy, when container is null.
     */
    public static void focusScene()
    {
        if (container != null)
        {
            container.requestFocus();
        }
    }

    /**
     * running is lowered first so polling loops stop; each released field is then set to null, so
     * a repeated call skips those steps.
     */
    public static void destroy()
    {
        running = false;
        LocalStorageCache.getInstance().close();
        stopPlayers();

        if (screenGraphics != null)
        {
            screenGraphics.dispose();
            screenGraphics = null;
        }

        if (bufferGraphics != null)
        {
            bufferGraphics.dispose();
            bufferGraphics = null;
        }

        if (bufferImage != null)
        {
            GraphicsUtil.releaseImage(bufferImage);
            bufferImage = null;
        }

        if (container != null)
        {
            // Children are removed before an HScene is disposed; a plain Container is only
            // emptied.
            container.removeAll();

            if (container instanceof HScene)
            {
                ((HScene) container).dispose();
            }

            container = null;
        }

        // Resource managers are torn down last, after players and graphics.
        ResourceManager.getInstance().destroy();
        ResourcePool.destroy();
    }

    /**
     * Each stop has its own try, so one failure does not keep the later ones from running;
     * TimerHub errors are dropped unprinted.
     */
    private static void stopPlayers()
    {
        try
        {
            PlaylistPlayerAccess.getPlayer().stop();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            SecondaryPlayers.shutdown();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            TimerHub.getInstance().stop();
        }
        catch (Exception err)
        {
        }

        try
        {
            SoundManager.getInstance().stop();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
