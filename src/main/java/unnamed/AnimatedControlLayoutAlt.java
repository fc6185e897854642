/*
 * Looks up UniversalAnimatedControl in the presentation and, if it exists, puts it on layer 8 at
 * position 858, 446.
 */
package unnamed;

public class AnimatedControlLayoutAlt extends LayoutStage {
    @Override
    public void layoutButtons() {
        ImageLayer l = (ImageLayer)presentation.getControl("drawablecontrol_22");
        AnimatedControl a = (AnimatedControl)presentation.getControl("UniversalAnimatedControl");
        if(a != null) {
            a.setLayer(8);
            a.setPosition(858, 446);
        }
    }
}
