// Blu-ray player stand-in: what an xlet asks of its scene.
package org.havi.ui;

import java.util.Hashtable;

public class HSceneTemplate {
    public static final int REQUIRED = 1;
    public static final int PREFERRED = 2;
    public static final int UNNECESSARY = 3;

    public static final int SCENE_PIXEL_DIMENSION = 1;
    public static final int SCENE_PIXEL_LOCATION = 2;
    public static final int SCENE_SCREEN_DIMENSION = 4;
    public static final int SCENE_SCREEN_LOCATION = 8;

    private Hashtable objects = new Hashtable();

    /**
     * The priority argument is ignored here; HAVi's template keeps it with each preference.
     */
    public void setPreference(int preference, Object object, int priority) {
        objects.put(new Integer(preference), object);
    }

    public Object getPreferenceObject(int preference) {
        return objects.get(new Integer(preference));
    }
}
