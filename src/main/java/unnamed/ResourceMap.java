package unnamed;

import java.util.Hashtable;

/**
 * Resource id -> file path relative to RESOURCES_PATH, or a Vector of paths for an image sequence,
 * as parsed from a resources XML file.
 */
public class ResourceMap extends Hashtable {
}
