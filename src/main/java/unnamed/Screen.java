package unnamed;

/**
 * A screen as seen from its children: it has an id and a controller.
 */
public interface Screen extends EventSource
{
    /**
     * With the id from EventSource, this is all a child sees of its screen.
     */
    public EventController getController();
}
