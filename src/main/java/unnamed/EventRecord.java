/*
 * Immutable triple of target, argument and event name, each fixed at construction.
 */
package unnamed;

public class EventRecord
{
    public final EventSource target;
    public final Object argument;
    public final String eventName;

    public EventRecord(EventSource eventsource, Object argument, String eventName)
    {
        target = eventsource;
        this.argument = argument;
        this.eventName = eventName;
    }
}
