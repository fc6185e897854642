package unnamed;

/**
 * Marker of the content menu controllers.
 */
public interface ContentController extends EventController
{
}
