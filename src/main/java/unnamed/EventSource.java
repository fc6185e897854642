package unnamed;

/**
 * Anything that raises events; its id is the prefix of the handler name "<id>_<event>".
 */
public interface EventSource
{
    /**
     * The handler-name prefix, so it must match the controller's method names.
     */
    public String getId();
}
