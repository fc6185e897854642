/*
 * Positions controls that already exist in the presentation rather than creating any. After hiding
 * the presentation and setting its mode to 0, it handles MainMenuContainer and then
 * PopupContainer: each known button found by id gets depth 10 and a fixed position on row y 45,
 * the background image is disabled and given depth 4, and the container is set to mode 0, made
 * visible and placed at 108, 908. A missing container skips its whole block, and a missing button
 * skips only itself.
 */
package unnamed;

public class MainMenuLayout extends LayoutStage {

    @Override
    public void layoutButtons() {
        // The presentation is left hidden here; only the two containers are made visible further
        // down.
        presentation.setVisible(false);
        presentation.setMode(0);
        Container2 c = (Container2) presentation.getControl("MainMenuContainer");
        if (c != null) {
            Button b = (Button) presentation.getControl("tm_PlayButton");
            if (b != null) {
                b.setDepth(10);
                b.setPosition(518, 45);
            }
            Button b2 = (Button) presentation.getControl("tm_SetupButton");
            if (b2 != null) {
                b2.setDepth(10);
                b2.setPosition(732, 45);
            }
            Button b3 = (Button) presentation.getControl("tm_scenes");
            if (b3 != null) {
                b3.setDepth(10);
                b3.setPosition(1032, 45);
            }
            Control l = (ImageLayer) presentation.getControl("main_Bg");
            if (l != null) {
                l.setEnabled(false);
                l.setDepth(4);
            }
            c.setMode(0);
            c.setVisible(true);
            c.setPosition(108, 908);
        }
        Container2 c2 = (Container2) presentation.getControl("PopupContainer");
        if (c2 != null) {
            // Resume and pause both go to 371, 45, so they share one slot in the popup bar.
            Button b4 = (Button) presentation.getControl("fpu_ResumeButton");
            if (b4 != null) {
                b4.setDepth(10);
                b4.setPosition(371, 45);
            }
            Button b5 = (Button) presentation.getControl("fpu_PauseButton");
            if (b5 != null) {
                b5.setDepth(10);
                b5.setPosition(371, 45);
            }
            Button b6 = (Button) presentation.getControl("fpu_SetupButton");
            if (b6 != null) {
                b6.setDepth(10);
                b6.setPosition(645, 45);
            }
            Button b7 = (Button) presentation.getControl("fpu_Scenes");
            if (b7 != null) {
                b7.setDepth(10);
                b7.setPosition(945, 45);
            }
            Button b8 = (Button) presentation.getControl("fpu_TopMenuButton");
            if (b8 != null) {
                b8.setDepth(10);
                b8.setPosition(1209, 45);
            }
            Control l2 = (ImageLayer) presentation.getControl("pop_Bg");
            if (l2 != null) {
                l2.setEnabled(false);
                l2.setDepth(4);
            }
            c2.setMode(0);
            c2.setVisible(true);
            c2.setPosition(108, 908);
        }
    }
}
