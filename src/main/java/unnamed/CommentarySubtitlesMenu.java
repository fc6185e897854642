/*
 * Drives a list of commentary/subtitle buttons. On load it switches to the commentary audio when
 * needed, builds SubtitleStream descriptors from the button ids, marks the button whose stream is
 * playing and builds a NavigationBuilder over the list. On OK the focused button becomes the
 * active one and the stream change goes to NavigationHelper. An arrow key in the close direction,
 * derived from the presentation id, returns to the menu when focus already sits on that edge;
 * otherwise the builder's neighbour gets focus, and the base class handles keys with no neighbour.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class CommentarySubtitlesMenu extends NavigableMenuBase
{

	/**
	 * Looked up in initControls; when the presentation has no comm_subtitleList control this is
	 * null and both init steps return early.
	 */
	protected Container2 commentarySubtitlesList;
	/**
	 * Id of the button whose stream is active, set from the playback state on load and from the
	 * focused button on OK; null until one of these sets it.
	 */
	protected String activatedCommentarySubtitleButtonID;
	/**
	 * One descriptor per list child, in child order; built once and reused, because the builder
	 * returns as soon as this is non-null.
	 */
	private ArrayList commentarySubtitleStreamProperties;
	/**
	 * Maps each descriptor back to the id of the button it was built from, so a stream found in
	 * the playback state can be turned into a button id.
	 */
	private HashMap commentarySubtitleStreamPropertiesMap;
	
	/**
	 * Cleared and rebuilt on every load, so its graph always matches the current list.
	 */
	NavigationBuilder navBuilder = new NavigationBuilder ();

	public CommentarySubtitlesMenu()
	{		
		super();
	}

	public void onInit(Object sender, Object eventArgs) {		
		NavigationHelper.initIndicatorImage(presentation);
		super.onInit(sender, eventArgs);
	}

	public void onLoad(Object sender, Object eventArgs) {
		// Controls must be looked up first, since every later step reads commentarySubtitlesList.
		initControls();
		// The English commentary audio "eng_ACOM_" is selected here unless the playback state id
		// is already "ACOM".
		if (!AppContext.getPlaybackState().id().equals("ACOM"))
		{
			NavigationHelper.applyStreamSelection("eng_ACOM_",null, null, false);
		}		
		// Order matters: descriptors must exist before the playing stream is matched against them,
		// and the active button must be focused before the builder reads the focused control.
		initCommentarySubtitleStreamProperties ();
		initCommentarySubtitle ();
		openFromParent(sender, eventArgs);
		
		// build
		navBuilder.clear ();
		navBuilder.setContainer (commentarySubtitlesList);
		navBuilder.build();
		
		// Navigation starts on the button initCommentarySubtitle focused, or on the list's earlier
		// focus when no stream matched.
		navBuilder.focus(commentarySubtitlesList.getFocusedControl ());
	}

	protected void initControls() {		
		super.initControls();
		commentarySubtitlesList = (Container2) presentation.findControl("comm_subtitleList");
	}

	/**
	 * Initialize commentary/subtitle streams properties
	 */
	private void initCommentarySubtitleStreamProperties() {
		if (commentarySubtitlesList == null)
			return;
			
		// Later loads skip the rebuild, even if the list's children have changed since.
		if (commentarySubtitleStreamProperties != null)
			return;
		commentarySubtitleStreamProperties = new ArrayList();
		Iterator commentarySubtitlesItems = commentarySubtitlesList.getControls().iterator();
		commentarySubtitleStreamPropertiesMap = new HashMap();
		while (commentarySubtitlesItems.hasNext()) {
			Control child = (Control) commentarySubtitlesItems.next();
			String commentarySubtitleButtonID = child.getId();
			// The first '_'-separated token, lowercased, is the descriptor's second argument; for
			// example an id "ENG_comm" gives "eng". An id made only of '_' characters makes
			// nextToken throw NoSuchElementException.
			StringTokenizer propertyToken = new StringTokenizer(commentarySubtitleButtonID, "_", false);
			SubtitleStream property = new SubtitleStream(commentarySubtitleButtonID, propertyToken.nextToken().toLowerCase());
			commentarySubtitleStreamProperties.add(property);
			// Key is the descriptor, so the lookup in initCommentarySubtitle depends on how
			// SubtitleStream defines equals and hashCode.
			commentarySubtitleStreamPropertiesMap.put(property, child.getId());
		}
	}

	/**
	 * Initialize Commentaries/Subtitles items.
	 */
	protected void initCommentarySubtitle() {
		
		if (commentarySubtitlesList == null)
			return;

		SubtitleStream subtitleStream = AppContext.getPlaybackState().findStream(commentarySubtitleStreamProperties);

		// When no stream matches, the previous activated id is kept, so the button last chosen on
		// OK stays marked.
		if (subtitleStream != null) 
			activatedCommentarySubtitleButtonID = (String) commentarySubtitleStreamPropertiesMap.get(subtitleStream);

		Control commentarySubtitle = getCurrentCommentarySubtitleActivatedButton();
		if (commentarySubtitle != null) {
			commentarySubtitlesList.setFocus(commentarySubtitle);
			NavigationHelper.setIndicator((Button) commentarySubtitle, true);
		}
	}

	/**
	 * Helper function for finding the current activated commentary subtitle button.
	 */
	protected Control getCurrentCommentarySubtitleActivatedButton() {
		// With no activated id yet this passes null; every caller checks the result for null
		// before using it.
		return presentation.findControl(activatedCommentarySubtitleButtonID);
	}

	/**
	 * Checks run in order and the first match wins. A substring found at position 0 does not
	 * count. Ids that match nothing return LEFT.
	 */
	protected int getMenuOpenDirection(String id) {
		// Example: "extrasmenu_deletedscenes" has "deleted" at index 11 and yields
		// DeletedScene_Menu_Entry, while "deleted_x" finds it at index 0 and falls through. The id
		// must not be null.
		if (id.indexOf("deleted") > 0)
			return PlaybackSettings.DeletedScene_Menu_Entry;
		else if (id.indexOf("extended") > 0)
			return PlaybackSettings.ExtendedScene_Menu_Entry;
		else if (id.equals(ConfigKeys.EXTRAS_MENU.toLowerCase()))
			return PlaybackSettings.Extra_Menu_Entry;
		else if (id.indexOf("jukebox") > 0)
			return PlaybackSettings.JukeBox_Menu_Entry;
		else if (id.indexOf("singalong") > 0)
			return PlaybackSettings.SingAlong_Menu_Entry;
		else if (id.indexOf("commentary") > 0)
			return PlaybackSettings.SF_CommentarySubtitle_Entry;
		return AppConfig.LEFT;
	}

	public void comm_subtitleList_onOK(Object sender, Object eventArgs) {
			// The sender must be the list container; both the selected index and the focused
			// control are read from it.
			Container2 container = (Container2) sender;
			Control selectedItem = container.getControlAt(container.getSelectedIndex());
			// The previous active button is captured before its indicator is cleared, so
			// selectStreamOption receives both the old and the new item.
			Control previousSelectedItem = getCurrentCommentarySubtitleActivatedButton();
			resetCurrentCommentarySubtitleActivatedButton();
		
			// The cast requires the focused control to be a Button.
			Control button = container.getFocusedControl();
			if (button != null) {
				NavigationHelper.resetButton((Button) button);
				NavigationHelper.setIndicator((Button) button, true);
				activatedCommentarySubtitleButtonID = button.getId();
			}
			
			// The screen is refreshed with the new indicator before the stream switch is
			// requested.
			ScreenRefresher.getInstance().refresh();
	
			NavigationHelper.selectStreamOption(selectedItem, previousSelectedItem, true);
	}

	protected void resetCurrentCommentarySubtitleActivatedButton() {
		Control button = getCurrentCommentarySubtitleActivatedButton();
		if (button != null) {
			NavigationHelper.resetButton((Button) button);
			NavigationHelper.setIndicator((Button) button, false);
		}
	}
	
	protected int getMenuCloseDirection(String id) {
		// The close direction is the opposite of the open direction and depends only on the id.
		int openDir = getMenuOpenDirection (id);
		return NavigationHelper.oppositeDirection (openDir);
	}

	public Control navigateToControl(Control control,  int keyCode) {
		// The presentation id is lowercased here, so getMenuOpenDirection always compares
		// lowercase text.
		int closeDir = getMenuCloseDirection (presentation.getId().toLowerCase());
		// Only a key pointing in the close direction can leave the menu; other keys go straight to
		// the target lookup.
		boolean canNavigate = NavigationHelper.isMatchingArrow (closeDir, keyCode);
		
		if (canNavigate)
		{
			boolean needs2Navigate = false;
			
			// Example: with close direction UP and focus on the top edge, the menu returns and the
			// key is consumed by returning null. Any other closeDir value leaves needs2Navigate
			// false.
			switch (closeDir)
			{
			case 	AppConfig.UP:
				needs2Navigate = navBuilder.atTopEdge (((Container2) control).getFocusedControl());
				break;
			case 	AppConfig.DOWN:
				needs2Navigate = navBuilder.atBottomEdge (((Container2) control).getFocusedControl());
				break;				
			case 	AppConfig.LEFT:
				needs2Navigate = navBuilder.atLeftEdge (((Container2) control).getFocusedControl());
				break;
			case 	AppConfig.RIGHT:
				needs2Navigate = navBuilder.atRightEdge (((Container2) control).getFocusedControl());
				break;
			}
			
			if (needs2Navigate)
			{
				AppNavigator.getInstance().returnToMenu(presentation, presentation, null, false);	
				return null;				
			}
		}
		
		// Targets come from the graph built in onLoad; a null target means no neighbour that way,
		// so the base class handles the key.
		Control target = null;
		switch(keyCode) {
		case KeyEvent.VK_UP:
			target = navBuilder.upTarget ();
			break;
		case KeyEvent.VK_DOWN:
			target = navBuilder.downTarget ();
			break;
		case KeyEvent.VK_LEFT:
			target = navBuilder.leftTarget ();
			break;
		case KeyEvent.VK_RIGHT:
			target = navBuilder.rightTarget ();
			break;
		}	
		if (target != null) 
		{
			((Container2) control).setFocus (target);
			// After focus moves inside the list, the same container is returned.
			return control;
		}
		return super.navigateToControl (control, keyCode);
	}
	
	protected Container2 getMainContainer() {
		return null;
	}

}
