/*
 * Arranges controls already registered in the presentation. It hides the presentation and sets its
 * mode to 0, then, for each of MainMenuContainer and PopupContainer that is found, gives every
 * found button depth 10 and a fixed position, disables the background image and sets its depth to
 * 4, and finally shows the container in mode 0 at 108, 908. Absent controls are skipped by the
 * null checks, but a control of another type under one of these ids would make its cast throw
 * ClassCastException.
 */
package unnamed;

public class MainMenuLayoutAlt extends LayoutStage {
    @Override
    public void layoutButtons() {
        presentation.setVisible(false);
        presentation.setMode(0);
        Container2 c = (Container2)presentation.getControl("MainMenuContainer");
        if(c != null) {
            Button b = (Button)presentation.getControl("tm_PlayButton");
            if(b != null) {
                b.setDepth(10);
                b.setPosition(406,45);
            }
            Button b2 = (Button)presentation.getControl("tm_SetupButton");
            if(b2 != null) {
                b2.setDepth(10);
                b2.setPosition(647,45);
            }
            Button b3 = (Button)presentation.getControl("tm_scenes");
            if(b3 != null) {
                b3.setDepth(10);
                b3.setPosition(917,45);
            }
            Control l = (ImageLayer)presentation.getControl("main_Bg");
            if(l != null) {
                l.setEnabled(false);
                l.setDepth(4);
            }
            c.setMode(0);
            c.setVisible(true);
            c.setPosition(108, 908);
        }
        Container2 c2 = (Container2)presentation.getControl("PopupContainer");
        if(c2 != null) {
            // Resume and pause are both placed at 213, 45 and so occupy the same spot.
            Button b4 = (Button)presentation.getControl("fpu_ResumeButton");
            if(b4 != null) {
                b4.setDepth(10);
                b4.setPosition(213,45);
            }
            Button b5 = (Button)presentation.getControl("fpu_PauseButton");
            if(b5 != null) {
                b5.setDepth(10);
                b5.setPosition(213,45);
            }
            Button b6 = (Button)presentation.getControl("fpu_SetupButton");
            if(b6 != null) {
                b6.setDepth(10);
                b6.setPosition(446,45);
            }
            Button b7 = (Button)presentation.getControl("fpu_Scenes");
            if(b7 != null) {
                b7.setDepth(10);
                b7.setPosition(716,45);
            }
            Button b8 = (Button)presentation.getControl("fpu_TopMenuButton");
            if(b8 != null) {
                b8.setDepth(10);
                // The top menu button alone sits at y 43 instead of the row's 45.
                b8.setPosition(1160,43);
            }
            Control l2 = (ImageLayer)presentation.getControl("pop_Bg");
            if(l2 != null) {
                l2.setEnabled(false);
                l2.setDepth(4);
            }
            c2.setMode(0);
            c2.setVisible(true);
            c2.setPosition(108, 908);
        }
    }
}
