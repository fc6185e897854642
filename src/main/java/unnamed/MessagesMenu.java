package unnamed;

/**
 * A message screen: the subclass writes its message into the screen's container next to the
 * icon, and OK closes the screen.
 */
public class MessagesMenu extends BaseMenuScreen
{
    protected Container2 container;

    // Writes the message; the subclasses know the text
    protected void createMessage(ImageLayer icon)
    {
    }

    protected void onInit(Object sender, Object data)
    {
        // Read again on every init, so the message goes into the container active at that moment.
        container = presentation.getActiveContainer();
        ImageLayer icon = null;
        if (container != null)
        {
            Object[] items = container.getControls().toArray();
            // The first image layer in control order becomes the icon; later ones are ignored.
            for (int i = 0; i < items.length && icon == null; i++)
            {
                if (items[i] instanceof ImageLayer)
                {
                    icon = (ImageLayer) items[i];
                }
            }
        }
        // The icon is null when there is no container or image layer. This runs before
        // super.onInit, so the message exists when the base init runs.
        createMessage(icon);
        super.onInit(sender, data);
    }

    protected void onOK(Object sender, Object data)
    {
        AppNavigator.getInstance().closeScreen(presentation, presentation, null, false);
    }

    protected Container2 getMainContainer()
    {
        return container;
    }
}
