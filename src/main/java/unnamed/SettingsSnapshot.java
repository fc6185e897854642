package unnamed;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Static holder for staged scene menu settings and a snapshot of navigation state.
 */
public class SettingsSnapshot {
	/** Set when staged scene menu settings are waiting to be applied. */
	public static boolean restorePending = false;
	
	private static String savedScreenId = "";
	private static String savedControlId = "";
	private static HashMap savedMap = new HashMap();
	private static LinkedList savedList = new LinkedList();	
	
	public static boolean snapshotTaken = false;

	public static byte incrementByte (int val) throws Exception
	{
		// The result wraps on overflow: 127 gives -128.
		return (byte) (val + 1);
	}
	
	public static boolean isEplCode(String code) {
		// A null code throws NullPointerException.
		return (code.startsWith("EPL_"));
	}
	
	public static boolean isSfCode(String code) {
		return (code.startsWith("SF_"));
	}
	
	/** Loads the stored settings into the scene menu state. */
	public static void loadCurrentSettings()
	{
		SceneMenuState.sceneMenuFlags = Preferences.getSceneMenuFlags();
		SceneMenuState.sceneMenuDirty = Preferences.getSceneMenuDirty();
	}
	
	/** Stages the settings and marks them for a later apply. */
	public static void stageSettings(byte _sceneMenuFlags, boolean _sceneMenuDirty)
	{
		SceneMenuState.sceneMenuFlags = _sceneMenuFlags;
		SceneMenuState.sceneMenuDirty = _sceneMenuDirty;

		restorePending = true;
	}
	
	/** Writes the staged settings back to the store, if any are pending. */
	public static void applyStagedSettings()
	{
		// Does nothing unless stageSettings was called since the last apply.
		if (restorePending)
		{
			Preferences.setSceneMenuFlags(SceneMenuState.sceneMenuFlags);
			Preferences.setSceneMenuDirty(SceneMenuState.sceneMenuDirty);

			restorePending = false;
		}
	}

	/** Call this to "save" the screen and control ids in menu nav. */
	public static void takeSnapshot()
	{
		savedMap.clear();
		savedList.clear();
		
		savedScreenId = "";
		savedControlId = "";
		
		savedScreenId = NavigationHelper.getCurrentScreenId();
		savedControlId = NavigationHelper.getCurrentControlId();
				
		// The collections are copied so later changes in NavigationHelper do not alter the
		// snapshot.
		savedMap = new HashMap( NavigationHelper.savedStates );
		savedList = new LinkedList( NavigationHelper.savedOrder );
		snapshotTaken = true;
	}
	
	/** Call this to restore previous state. */
	public static void restoreSnapshot()
	{
		// A snapshot can be restored only once, and the saved state is cleared afterwards.
		if (snapshotTaken)
		{
			NavigationHelper.setCurrentScreenId (savedScreenId);
			NavigationHelper.setCurrentControlId (savedControlId);		
		
			NavigationHelper.savedStates = new HashMap( savedMap );
			NavigationHelper.savedOrder = new LinkedList( savedList );
			
			savedMap.clear();
			savedList.clear();
			savedScreenId = "";
			savedControlId = "";
			snapshotTaken = false;
		}
	}

}
