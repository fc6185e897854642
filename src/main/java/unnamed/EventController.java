package unnamed;

/**
 * Marker for the objects that receive events by reflection (see EventSender).
 */
public interface EventController
{
}
