/*
 * Resource client handed over when the video device is reserved; it agrees to every release
 * request and ignores the release callbacks.
 */
package com.garsatec.radius;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;

class MenuResourceClient implements ResourceClient {


    final MenuXlet menuXlet;

    MenuResourceClient(MenuXlet menuXlet) {
        this.menuXlet = menuXlet;
    }

    /**
     * Returning true lets any other requester take the device without a refusal.
     */
    public boolean requestRelease(ResourceProxy proxy, Object requestData) {
        return true;
    }

    public void release(ResourceProxy proxy) {
        // not needed
    }

    public void notifyRelease(ResourceProxy proxy) {
        // not needed
    }
}
