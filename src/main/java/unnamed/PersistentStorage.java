package unnamed;

/**
 * Another name for mv, the persistent storage root: getInstance() is mv's.
 */
public class PersistentStorage extends mv {
}
