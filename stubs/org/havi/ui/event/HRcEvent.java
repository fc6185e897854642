// Blu-ray player stand-in: remote control key codes (the colour keys).
package org.havi.ui.event;

import java.awt.Component;
import java.awt.event.KeyEvent;

/**
 * Only the colour keys are defined here; HAVi's class has many more remote key codes.
 */
public class HRcEvent extends KeyEvent {
    public static final int VK_COLORED_KEY_0 = 403;
    public static final int VK_COLORED_KEY_1 = 404;
    public static final int VK_COLORED_KEY_2 = 405;
    public static final int VK_COLORED_KEY_3 = 406;

    public HRcEvent(Component source, int id, long when, int modifiers, int keyCode, char keyChar) {
        super(source, id, when, modifiers, keyCode, keyChar);
    }
}
