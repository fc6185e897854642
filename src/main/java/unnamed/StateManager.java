package unnamed;

// Another way to the playback controller.
public class StateManager {
	public static AppContext getMainFeatureState() {
		// Returns whatever AppContext.getInstance returns; it holds no state of its own.
		return AppContext.getInstance();
	}
}
