// Blu-ray player stand-in: starts the disc's xlets and shows the graphics plane; the keyboard is the remote.
package player;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.Timer;

import org.bluray.system.RegisterAccess;
import org.bluray.ui.event.HRcEvent;
import org.dvb.application.AppID;
import org.dvb.application.AppsDatabase;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;

/**
 * Usage: player.Launcher [discFolder] (default: property bluray.vfs.root, else "disc"). Keys:
 * arrows, Enter = OK, P or F1 = pop-up menu, F5..F8 = colour keys 0..3; other keys pass as they are.
 * The player's own keys: T = Top Menu, F = fast forward, R = rewind, Space = play. Player settings:
 * player.region (A, B or C) and the ISO 639-2 codes player.audioLanguage, player.subtitleLanguage,
 * player.menuLanguage.
 */
public class Launcher {
    private final Vector apps = new Vector();

    /**
     * Inserts the disc: sets bluray.vfs.root (and dvb.persistent.root if unset, default
     * target/persistent), plugs the playlist player into JMF, then starts every xlet of the disc
     * description in order (initXlet, startXlet).
     */
    public static Launcher start(File discFolder) throws IOException {
        System.setProperty("bluray.vfs.root", discFolder.getAbsolutePath());
        if (System.getProperty("dvb.persistent.root") == null) {
            System.setProperty("dvb.persistent.root", new File("target/persistent").getAbsolutePath());
        }
        new File(System.getProperty("dvb.persistent.root")).mkdirs();
        Playback.install();
        settings();

        Launcher launcher = new Launcher();
        Vector titleBound = new Vector();
        Vector xlets = DiscInfo.get().getXlets();
        for (int i = 0; i < xlets.size(); i++) {
            String[] x = (String[]) xlets.elementAt(i);
            // the player gives each application its persistent folder <root>/<orgId>/<appId>
            new File(System.getProperty("dvb.persistent.root"), x[1] + File.separator + x[2]).mkdirs();
            XletApp app = new XletApp(x[0], x[1], x[2]);
            AppsDatabase.getAppsDatabase().addApp(new AppID(Integer.parseInt(x[1], 16), Integer.parseInt(x[2], 16)), app);
            launcher.apps.addElement(app);
            if (x.length > 3 && "title".equals(x[3])) {
                titleBound.addElement(app);
            }
        }
        Titles.setTitleBoundApps(titleBound);
        for (int i = 0; i < launcher.apps.size(); i++) {
            ((XletApp) launcher.apps.elementAt(i)).start();
        }
        return launcher;
    }

    /**
     * The player's settings, where given: the region into PSR 20 (A = 1, B = 2, C = 4) and the
     * preferred audio, subtitle and menu languages into PSR 16, 17 and 18.
     */
    private static void settings() {
        RegisterAccess registers = RegisterAccess.getInstance();
        String region = System.getProperty("player.region");
        if (region != null) {
            registers.setPSR(20, 1 << "ABC".indexOf(region.toUpperCase()));
        }
        String[] languages = { "player.audioLanguage", "player.subtitleLanguage", "player.menuLanguage" };
        for (int i = 0; i < languages.length; i++) {
            String code = System.getProperty(languages[i]);
            if (code != null) {
                registers.setPSR(16 + i, (code.charAt(0) << 16) | (code.charAt(1) << 8) | code.charAt(2));
            }
        }
    }

    /** The scene the xlets draw on, or null if none has one. */
    public HScene getScene() {
        return HSceneFactory.getInstance().getScene();
    }

    /** The graphics plane, or null without a scene. */
    public BufferedImage getPlane() {
        HScene scene = getScene();
        return scene == null ? null : scene.getPlane();
    }

    /** A remote key (pressed, then released) to the scene's key listeners. */
    public void sendKey(int keyCode) {
        HScene scene = getScene();
        if (scene != null) {
            scene.dispatchKey(keyCode);
        }
    }

    /** destroyXlet(true) on every xlet, the last started first. */
    public void destroy() {
        for (int i = apps.size() - 1; i >= 0; i--) {
            ((XletApp) apps.elementAt(i)).destroy();
        }
    }

    /** The keys the player handles itself, not passed on to the xlets; false for any other key. */
    static boolean playerKey(int keyCode) {
        switch (keyCode) {
        case KeyEvent.VK_T:
            Titles.startTitle(0, true);
            return true;
        case KeyEvent.VK_F:
            PlaylistPlayer.trickPlay(1);
            return true;
        case KeyEvent.VK_R:
            PlaylistPlayer.trickPlay(-1);
            return true;
        case KeyEvent.VK_SPACE:
            PlaylistPlayer.trickPlay(0);
            return true;
        default:
            return false;
        }
    }

    /** The keyboard as the remote. */
    static int remoteKey(int keyCode) {
        switch (keyCode) {
        case KeyEvent.VK_P:
        case KeyEvent.VK_F1:
            return HRcEvent.VK_POPUP_MENU;
        case KeyEvent.VK_F5:
            return HRcEvent.VK_COLORED_KEY_0;
        case KeyEvent.VK_F6:
            return HRcEvent.VK_COLORED_KEY_1;
        case KeyEvent.VK_F7:
            return HRcEvent.VK_COLORED_KEY_2;
        case KeyEvent.VK_F8:
            return HRcEvent.VK_COLORED_KEY_3;
        default:
            return keyCode;
        }
    }

    public static void main(String[] args) throws Exception {
        String disc = args.length > 0 ? args[0] : System.getProperty("bluray.vfs.root", "disc");
        final Launcher launcher = start(new File(disc));
        if (GraphicsEnvironment.isHeadless()) {
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() {
                    launcher.destroy();
                }
            });
            System.out.println("Headless: the player runs until it is stopped.");
            Thread.sleep(Long.MAX_VALUE);
        }

        final JFrame frame = new JFrame("Blu-ray player");
        final JComponent view = new JComponent() {
            protected void paintComponent(Graphics g) {
                BufferedImage plane = launcher.getPlane();
                g.setColor(java.awt.Color.BLACK);
                g.fillRect(0, 0, getWidth(), getHeight());
                if (plane != null) {
                    g.drawImage(plane, 0, 0, getWidth(), getHeight(), null);
                }
            }
        };
        view.setPreferredSize(new Dimension(960, 540));
        frame.getContentPane().add(view);
        frame.setFocusTraversalKeysEnabled(false);
        frame.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (!playerKey(e.getKeyCode())) {
                    launcher.sendKey(remoteKey(e.getKeyCode()));
                }
            }
        });
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                launcher.destroy();
                frame.dispose();
                System.exit(0);
            }
        });
        new Timer(40, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                view.repaint();
            }
        }).start();
        frame.pack();
        frame.setVisible(true);
    }
}
