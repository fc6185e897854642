// Blu-ray player stand-in: the xlet's scene; it draws straight into a 1920x1080 graphics plane image.
package org.havi.ui;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;

public class HScene extends Container {
    public static final int NO_BACKGROUND_FILL = 0;
    public static final int BACKGROUND_FILL = 1;

    private final BufferedImage plane = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
    private int backgroundMode = NO_BACKGROUND_FILL;

    HScene() {
    }

    /** A graphics on the plane, placed at the scene's bounds. */
    public Graphics getGraphics() {
        Graphics2D g = plane.createGraphics();
        g.translate(getX(), getY());
        if (getWidth() > 0 && getHeight() > 0) {
            g.clipRect(0, 0, getWidth(), getHeight());
        }
        return g;
    }

    /**
     * The mode is only stored and nothing is painted, unlike HAVi, where BACKGROUND_FILL fills
     * with the background colour.
     */
    public void setBackgroundMode(int mode) {
        backgroundMode = mode;
    }

    public void dispose() {
        setVisible(false);
        removeAll();
        KeyListener[] listeners = getKeyListeners();
        for (int i = 0; i < listeners.length; i++) {
            removeKeyListener(listeners[i]);
        }
        HSceneFactory.getInstance().disposed(this);
    }

    /** Stand-in: the graphics plane the player shows. */
    public BufferedImage getPlane() {
        return plane;
    }

    /** Stand-in: a remote key press, delivered as pressed then released to the key listeners. */
    public void dispatchKey(int keyCode) {
        deliver(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED));
        deliver(new KeyEvent(this, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED));
    }

    private void deliver(KeyEvent e) {
        KeyListener[] listeners = getKeyListeners();
        for (int i = 0; i < listeners.length; i++) {
            if (e.getID() == KeyEvent.KEY_PRESSED) {
                listeners[i].keyPressed(e);
            } else {
                listeners[i].keyReleased(e);
            }
        }
    }
}
