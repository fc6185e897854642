package unnamed;

/**
 * Base of the bookmarks menu controller.
 */
public class BookmarksMenu extends BaseMenuScreen
{
    protected Container2 getMainContainer()
    {
        return presentation.getActiveContainer();
    }
}
