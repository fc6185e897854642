package unnamed;

/**
 * Marker of the slideshow menu controllers.
 */
public interface MenuController2 extends EventController
{
}
