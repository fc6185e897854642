// Blu-ray player stand-in: the applications the player knows (those of the disc description).
package org.dvb.application;

import java.util.Hashtable;

public class AppsDatabase {
    private static final AppsDatabase instance = new AppsDatabase();
    private final Hashtable apps = new Hashtable();

    public static AppsDatabase getAppsDatabase() {
        return instance;
    }

    /** null for an application the player does not know. */
    public AppProxy getAppProxy(AppID id) {
        return (AppProxy) apps.get(id);
    }

    /** Stand-in: the launcher enters each application of the disc. */
    public void addApp(AppID id, AppProxy proxy) {
        apps.put(id, proxy);
    }
}
