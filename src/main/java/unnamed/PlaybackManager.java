package unnamed;

import javax.tv.service.SIManager;
import javax.tv.service.selection.ServiceContextFactory;

import org.bluray.net.BDLocator;
import org.bluray.ti.Title;
import org.bluray.ti.selection.TitleContext;

/**
 * Title selection on the disc.
 */
public class PlaybackManager
{
    private static PlaybackManager instance;

    /**
     * Synchronized, so concurrent first calls still create one instance.
     */
    public static synchronized PlaybackManager getInstance()
    {
        if (instance == null)
        {
            instance = new PlaybackManager();
        }
        return instance;
    }

    // Starts title n (0 = top menu title; the locator takes it in hex) in this xlet's service context
    public void jumpToTitle(int titleNumber)
    {
        try
        {
            TitleContext context = (TitleContext) ServiceContextFactory.getInstance().getServiceContext(XletRuntime.xletContext);
            Title title = (Title) SIManager.createInstance().getService(new BDLocator("bd://" + Integer.toHexString(titleNumber)));
            context.start(title, true);
        }
        catch (Exception e)
        {
            // Any failure is only printed, and the call returns normally.
            e.printStackTrace();
        }
    }
}
