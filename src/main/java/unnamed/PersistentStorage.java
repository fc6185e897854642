package unnamed;

/**
 * Another name for PersistentFileStorage, the persistent storage root: getInstance() is PersistentFileStorage's.
 */
public class PersistentStorage extends PersistentFileStorage {
}
