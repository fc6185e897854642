package unnamed;

/**
 * Base of the bookmark messages menu controller.
 */
public class BookmarkMessagesMenu extends BaseMenuScreen
{
    protected Container2 getMainContainer()
    {
        // Returns whichever container is active on the screen; this may be null.
        return presentation.getActiveContainer();
    }
}
