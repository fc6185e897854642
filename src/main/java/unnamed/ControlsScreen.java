package unnamed;

/**
 * The gallery slideshow controller under its menu name.
 */
public class ControlsScreen extends SlideShowScreen implements MenuController2
{
}
