package unnamed;

/**
 * Marker for the payload of user events.
 */
public interface Value {
}
