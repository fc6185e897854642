// Blu-ray player stand-in: preferences asked of a screen device configuration.
package org.havi.ui;

import java.util.Hashtable;

public abstract class HScreenConfigTemplate {
    public static final int REQUIRED = 1;
    public static final int PREFERRED = 2;
    public static final int DONT_CARE = 3;
    public static final int PREFERRED_NOT = 4;
    public static final int REQUIRED_NOT = 5;

    public static final int PIXEL_RESOLUTION = 8;

    private Hashtable objects = new Hashtable();

    /**
     * Priority is ignored in this stub, whereas HAVi's template records it for each preference.
     */
    public void setPreference(int preference, Object object, int priority) {
        objects.put(new Integer(preference), object);
    }

    public Object getPreferenceObject(int preference) {
        return objects.get(new Integer(preference));
    }
}
