// Blu-ray player stand-in: the video plane; its configuration can change only while reserved.
package org.havi.ui;

import java.awt.Dimension;

import org.davic.resources.ResourceClient;

public class HVideoDevice {
    private HVideoConfiguration current = new HVideoConfiguration(new Dimension(1920, 1080));
    private ResourceClient owner;

    public HVideoConfiguration getBestConfiguration(HVideoConfigTemplate template) {
        Object size = template.getPreferenceObject(HScreenConfigTemplate.PIXEL_RESOLUTION);
        // Any requested resolution is accepted here, whereas HAVi chooses among the device's own
        // configurations and can return null when none fits.
        if (size instanceof Dimension) {
            return new HVideoConfiguration((Dimension) size);
        }
        return current;
    }

    public synchronized boolean reserveDevice(ResourceClient client) {
        if (owner != null && owner != client && !owner.requestRelease(null, null)) {
            return false;
        }
        owner = client;
        return true;
    }

    public synchronized void releaseDevice() {
        owner = null;
    }

    public synchronized boolean setVideoConfiguration(HVideoConfiguration config)
            throws HPermissionDeniedException, HConfigurationException {
        if (owner == null) {
            throw new HPermissionDeniedException("video device not reserved");
        }
        if (config == null) {
            throw new HConfigurationException("no configuration");
        }
        current = config;
        return true;
    }
}
