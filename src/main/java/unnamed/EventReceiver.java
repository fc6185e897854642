package unnamed;

/**
 * Receives int-coded events from the EventDispatcher.
 */
public interface EventReceiver
{
    // The event codes this receiver handles
    public int[] listeningOn();

    /**
     * Called once per dispatched code it lists; the result is ignored.
     */
    public boolean receive(int code, Object data);
}
