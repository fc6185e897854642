/*
 * A lazily created singleton that switches the default HScreen video device to a configuration
 * requiring the given pixel resolution. It reserves the device for the switch and releases it
 * afterwards. It acts as its own resource client and gives the device up whenever asked.
 */
package unnamed;

import java.awt.Dimension;

import org.bluray.ui.BDVideoConfigTemplate;
import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.havi.ui.HScreen;
import org.havi.ui.HScreenConfigTemplate;
import org.havi.ui.HVideoConfiguration;
import org.havi.ui.HVideoDevice;

/**
 * Switches the output resolution of the video device.
 */
public class DisplayManager implements ResourceClient
{
    private static DisplayManager instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DisplayManager Instance()
    {
        if (instance == null)
        {
            instance = new DisplayManager();
        }
        return instance;
    }

    public void setResolution(int w, int h)
    {
        BDVideoConfigTemplate template = new BDVideoConfigTemplate();
        // REQUIRED lets getBestConfiguration accept only configurations with exactly this pixel
        // resolution.
        template.setPreference(HScreenConfigTemplate.PIXEL_RESOLUTION, new Dimension(w, h), HScreenConfigTemplate.REQUIRED);
        HVideoDevice device = HScreen.getDefaultHScreen().getDefaultHVideoDevice();
        HVideoConfiguration config = device.getBestConfiguration(template);
        device.reserveDevice(this);
        try
        {
            device.setVideoConfiguration(config);
        }
        catch (Exception e)
        {
            // Failures are printed, not thrown, so the caller cannot tell whether the resolution
            // changed. The device is released in either case.
            e.printStackTrace();
        }
        device.releaseDevice();
    }

    // The device is always given up when asked.
    public boolean requestRelease(ResourceProxy proxy, Object requestData)
    {
        return true;
    }

    public void release(ResourceProxy proxy)
    {
    }

    public void notifyRelease(ResourceProxy proxy)
    {
    }
}
