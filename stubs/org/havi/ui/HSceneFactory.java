// Blu-ray player stand-in: hands out the scene on the graphics plane.
package org.havi.ui;

public class HSceneFactory {
    private static final HSceneFactory instance = new HSceneFactory();
    private HScene scene;

    public static HSceneFactory getInstance() {
        return instance;
    }

    /** A new scene over the part of the 1920x1080 plane the template's screen preferences ask for. */
    public synchronized HScene getBestScene(HSceneTemplate template) {
        float x = 0, y = 0, w = 1, h = 1;
        Object size = template.getPreferenceObject(HSceneTemplate.SCENE_SCREEN_DIMENSION);
        if (size instanceof HScreenDimension) {
            w = ((HScreenDimension) size).width;
            h = ((HScreenDimension) size).height;
        }
        Object origin = template.getPreferenceObject(HSceneTemplate.SCENE_SCREEN_LOCATION);
        if (origin instanceof HScreenPoint) {
            x = ((HScreenPoint) origin).x;
            y = ((HScreenPoint) origin).y;
        }
        scene = new HScene();
        scene.setBounds(Math.round(x * 1920), Math.round(y * 1080), Math.round(w * 1920), Math.round(h * 1080));
        return scene;
    }

    public void dispose(HScene s) {
        s.dispose();
    }

    synchronized void disposed(HScene s) {
        if (scene == s) {
            scene = null;
        }
    }

    /** Stand-in: the scene last handed out and not yet disposed (what the player shows). */
    public synchronized HScene getScene() {
        return scene;
    }
}
