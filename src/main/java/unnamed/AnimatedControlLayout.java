/*
 * Fetches the control with id UniversalAnimatedControl from the presentation and, only when it is
 * found, sets its layer to 8 and moves it to 858, 446.
 */
package unnamed;

public class AnimatedControlLayout extends LayoutStage {

    @Override
    public void layoutButtons() {
        ImageLayer l = (ImageLayer) presentation.getControl("drawablecontrol_22");
        AnimatedControl a = (AnimatedControl) presentation.getControl("UniversalAnimatedControl");
        if (a != null) {
            a.setLayer(8);
            a.setPosition(858, 446);
        }
    }
}
