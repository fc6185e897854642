/*
 * Drives a scene selection screen in which a scroll list of scene buttons is split into fixed-size
 * groups, each group having a numbered button in a second row. The scene index and the 1-based
 * currentGroup are kept in step: group = index / groupCount + 1, and a group starts at (group - 1)
 * * groupCount. Key handlers on the list and on the group row update the group highlight as the
 * selection crosses group edges. Choosing a scene either skips playback to that mark or starts the
 * main feature at it. An optional bookmarks button sits at both ends of the group row.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class SceneSelectMenu extends SelectorMenuBase {

	/**
	 * Scene buttons in list order; a scene's index is also the mark index passed to playback.
	 */
	protected ScrollList scenesList;
	/**
	 * Row of group buttons; its item at index g stands for group g + 1.
	 */
	Container2 episodeGroups;

	/**
	 * Count of scenes in one group
	 */
	int groupCount=5;
	/**
	 * 1-based number of the group shown as current; -1 until a group has been computed.
	 */
	int currentGroup=-1;
	boolean firstTime=true;
	protected Control scenesBlackBackground;
	/**
	 * Turned off around group changes made by code, then turned back on.
	 */
	protected boolean enableFade=true;
	
	public void updateList(){
		
	}

	Button prevArrow;
	Button nextArrow;
	boolean navigateFromList = false;
	protected void initControls(){
		scenesList = (ScrollList)presentation.getControlById("scenesList");
		if( scenesList!=null && scenesList.getTransition()!=null ){
			scenesList.getTransition().setTransitionSpeed(PlaybackSettings.ANIMATION_SPEED_SS);
			LinkedList listItems = scenesList.getItems();
			// A configured page size above 1 wins. Otherwise the size is how many buttons fit
			// across the list, e.g. width 900 with button 160 plus gap 20 gives floor(900 / 180) =
			// 5.
			if(PlaybackSettings.SCENES_PER_PAGE > 1){
				groupCount = PlaybackSettings.SCENES_PER_PAGE;
			}
			else{
				float horizontalSpacing = ((SlideTransition)scenesList.getTransition()).gapFor(scenesList.getLayout() );
				// Uses the first item's skin as the width of every button, so the list needs at
				// least one item here.
				float buttonWidth = ((Button)listItems.get(0)).getNormalSkin().getWidth()+horizontalSpacing;
				float listWidth = scenesList.getWidth();
				groupCount = (int)Math.floor(listWidth/buttonWidth);
			}
			if(PlaybackSettings.ALIGN_TYPE > 0){
				((ButtonRowLayout)scenesList.getLayout()).setVerticalAlignment(PlaybackSettings.ALIGN_TYPE);
			}
			((SlideTransition)scenesList.getTransition()).setCount(groupCount);
		}
		episodeGroups =(Container2)presentation.getControlById("episodeGroups");
		if( episodeGroups!=null ){
			Control b = presentation.getControlById("bookmarksButton");
			// The group row wraps only without a bookmarks button, because its ends otherwise lead
			// to that button in navigateToControl.
			episodeGroups.setWrapAround( b==null );
			
		}
		super.initControls();
		if( "MAIN_FEATURE".equals( AppContext.getInstance().getCurrentState().getStateName() ) ){
			int chapterNumber = LanguageManager.getInstance().getChapter(true);
			// Chapters above 255 count as 0, and chapter 0 keeps the list's default selection.
			if( chapterNumber > 255){
				chapterNumber = 0;
			}
			if( chapterNumber > 0 ){
				scenesList.selectItem ( scenesList.getItemAt(chapterNumber) );
			}
		}
		prevArrow = (Button)presentation.getControlById("ss_prev_arrow");
		nextArrow = (Button)presentation.getControlById("ss_next_arrow");
		
	}
	
	protected void initMenuParameters(){
		
	}

	protected void openFromParent(Object sender, Object args) {
		// The groups are chosen before the base opening runs. The focus change is batched in one
		// screen update.
		selectEpisodeGroups();
		super.openFromParent(sender, args);
		ScreenRefresher.getInstance().beginUpdate();
		presentation.focusControl(scenesList);		
		ScreenRefresher.getInstance().endUpdate();
	}
	
	protected void openDraw(Object sender, Object args){
		// Restores full opacity on every control, then the selection saved for this presentation's
		// id, if its control is found.
		episodeGroups.reset();
		for(int i=0; i<presentation.controls.size(); i++)
			((Control)presentation.controls.get(i)).setOpacity(1);
		String id = (String)NavigationHelper.savedStates.get(presentation.getId());
		Control c = presentation.getControlById(id);
		if( c!=null )
			scenesList.selectItem(c);
		// Reselects the current index even when no saved control was found, so
		// calculateCurrentGroup sees a styled selection.
		scenesList.selectItem(scenesList.getItemAt( scenesList.getSelectedIndex() ));
		calculateCurrentGroup();
		presentation.focusControl(scenesList);
	}
	 public Control navigateToControl(Control sourceControl, int value) {
		// Up from the list moves to the group row with its selected button shown focused; up from
		// the bookmarks button stays on it.
		if (value == KeyEvent.VK_UP ){
			if( sourceControl.getId().equals( scenesList.getId() )){
				NavigationHelper.showFocused ( episodeGroups.getSelectedItem() );
				return episodeGroups;
			}
			else if( sourceControl.getId().equals("bookmarksButton") ){
				return sourceControl;
			}
		}
		else if (value == KeyEvent.VK_DOWN){
			// Down from the list closes the menu and still returns the base navigation result;
			// down from the bookmarks button goes to the list.
			if( sourceControl.getId().equals( scenesList.getId() )){
				closeMenu();
			}
			else if( sourceControl.getId().equals("bookmarksButton") )
					return scenesList;
		}
		else if (value == KeyEvent.VK_RIGHT){
			if( sourceControl.getId().equals( episodeGroups.getId() )  ){
				// Right from the last group focuses the bookmarks button, when present. It keeps
				// the current group shown selected if that group was the last one, then continues
				// to the base navigation.
				if( episodeGroups.getSelectedIndex() == episodeGroups.getItems().size()-1){
					Control b = presentation.getControlById("bookmarksButton");
					if( b!=null ){
						presentation.focusControl(b);
						if( currentGroup-1==episodeGroups.getSelectedIndex() ){
							NavigationHelper.showSelected ( episodeGroups.getItemAt(currentGroup-1) );
						}
					}
				}
			}
			else if( sourceControl.getId().equals("bookmarksButton") )
			{
				// Right from the bookmarks button wraps to the first group.
				presentation.focusControl(episodeGroups);
				if( currentGroup-1==0 ){
					NavigationHelper.showFocused ( episodeGroups.getItemAt(0) );
				}
				return episodeGroups.getItemAt(0);			
			}
		}
		else if (value == KeyEvent.VK_LEFT){
			if( sourceControl.getId().equals("bookmarksButton") )
			{
				// Left from the bookmarks button wraps to the last group, mirroring the
				// right-arrow case.
				presentation.focusControl(episodeGroups);
				if( currentGroup-1==episodeGroups.getItems().size()-1 ){
					NavigationHelper.showFocused ( episodeGroups.getItemAt(episodeGroups.getItems().size()-1) );
				}
				return episodeGroups.getItemAt(episodeGroups.getItems().size()-1);			
			}
			else if( sourceControl.getId().equals( episodeGroups.getId() ) )
			{
				if( episodeGroups.getSelectedIndex() == 0){
					Control b = presentation.getControlById("bookmarksButton");
					if( b!=null ){
						presentation.focusControl(b);
						if( currentGroup-1==episodeGroups.getSelectedIndex() ){
							NavigationHelper.showSelected ( episodeGroups.getItemAt(currentGroup-1) );
						}
					}
				}
			}
		}	
		return super.navigateToControl(sourceControl, value);
   }
	
	protected void selectEpisodeGroups(){
		if( "MAIN_FEATURE".equals( AppContext.getInstance().getCurrentState().getStateName() ) ){
			int currentChapter = getCurrentChapter();
			// Gives the first index of the chapter's group, e.g. chapter 7 with groupCount 5: (7 /
			// 5 + 1) * 5 - 5 = 5.
			int startIndex = (currentChapter / groupCount + 1) * groupCount-groupCount;
			scenesList.resetScroll();
			scenesList.reset();
			// Selecting the group's first item before the chapter lets the list settle on that
			// group before moving within it.
			scenesList.selectItem(scenesList.getItemAt(startIndex));
			scenesList.selectItem( scenesList.getItemAt(currentChapter) );
			calculateCurrentGroup();
		}
		else{
			currentGroup=1;
			if( episodeGroups!= null ){
				scenesList.reset();
				// Outside the main feature the first group is used. It is styled explicitly when
				// selectItem reports no change.
				if( !episodeGroups.selectItem ( episodeGroups.getItemAt(0) ) ){
					NavigationHelper.showSelected ( episodeGroups.getItemAt(0) );
				}
			}
		}
	}
	public void onInit(Object sender, Object args) {
		super.onInit(sender, args);
	}

	protected Container2 getMainContainer() {
		return null;
	}	

	public void onLoad(Object sender, Object args) {
		// firstTime is true only while the base onLoad runs.
		firstTime = true;
		super.onLoad(sender, args);
		firstTime = false;
	}


	private int getCurrentChapter() {
		String stateName = AppContext.getInstance().getCurrentState().getStateName();
		if( "MAIN_FEATURE".equals(stateName) ){
			// On PC the chapter comes from the playback position. Otherwise the reported chapter
			// is capped at the last mark index.
			if (AppConfig.isOnPC) {
				long position=playbackController.getMediaTime();
				return getChapterFromMediaTime( position );
			} else {
				int chapterID = LanguageManager.getInstance().getChapter(true);
				if(chapterID >= MediaSelector.markTimes.length) {
					chapterID = MediaSelector.markTimes.length -1;
				}
				return chapterID;
			}
			
		}
		else
		{
			return 0;
		}	
	}
		
	private int getChapterFromMediaTime(long x) {
		// Scans the marks from the last down to index 1 and returns the first that passes the
		// offset test, falling back to 0.
		for(int i = MediaSelector.markTimes.length - 1; i > 0; i--){
			long xx = x - MediaSelector.markTimes[i];
			if( xx  >= 1001000064 || xx >= -1001000064  ){
				return i;
			}
		}
		return 0;
	}

	public void onUnload(Object sender, Object args) {
		super.onUnload(sender, args);
	}
	public void onKeyPressed(Object sender, Object args) {
		KeyEvent ke = (KeyEvent)args;
		int keyCode = ke.getKeyCode();
		// Key presses are not passed to the base class, whatever the key.
		if( keyCode == KeyEvent.VK_LEFT ){
			return;
		}
	}
	public void onKeyReleased(Object sender, Object args) {
		super.onKeyReleased(sender, args);
	}
	

	public void scenesList_onSelection(Object sender, Object args) {
		// Keeps the current group's button shown selected whenever the list selection changes.
		NavigationHelper.showSelected ( episodeGroups.getItemAt(currentGroup-1) );
		ScreenRefresher.getInstance().refresh();
	}

	public void scenesList_onOK(Object sender, Object args) {
		// Shows the press in two timed steps, highlighted then focused, 350 ms each, before acting
		// on the chosen index.
		presentation.setActiveResource( AppNavigator.getInstance().getResource (ConfigKeys.sceneSelectResourceId) );
		AppContext appContext  = AppContext.getInstance();
		int index = scenesList.getSelectedIndex();
		Button b = (Button)scenesList.getSelectedItem();
		NavigationHelper.highlightWithoutFocus( b );
		ScreenRefresher.getInstance().refresh();
		
		SimpleTimer.sleeps(350);
		NavigationHelper.showFocused( b );
		ScreenRefresher.getInstance().refresh();
		
		SimpleTimer.sleeps(350);
		
		// In the main feature playback jumps to the mark. Otherwise the resume time is cleared and
		// the index is stored as startMark before the state change.
		if( appContext.getCurrentState().getStateName().equals("MAIN_FEATURE") ){
			playbackController.skipToMark(index);
		}
		else
		{
			Preferences.setResumeTime(0);
			appContext.setProperty("startMark", new Integer(index));
			appContext.changeState("MAIN_FEATURE");
		}
	}
	
	protected void calculateCurrentGroup(){
		int currentPos = scenesList.getSelectedIndex();
		// Maps the list index to a 1-based group, e.g. index 12 with groupCount 5 gives 12 / 5 + 1
		// = 3.
		int group = (currentPos / groupCount) + 1;
		
		goToGroup(group);
		episodeGroups.selectItem( episodeGroups.getItemAt( group-1 ) );
		if( AppContext.getInstance().getCurrentState().getStateName().equals("MAIN_FEATURE" )){
			NavigationHelper.showSelected ( episodeGroups.getItemAt(currentGroup-1) );
		}
		// Reselects the original index last, after goToGroup restyled the group's first item.
		scenesList.selectItem( scenesList.getItemAt( currentPos ) );
	}
	
	protected void goToGroup( int group ){
		// First index of the 1-based group, e.g. group 3 with groupCount 5 gives 3 * 5 - 5 = 10.
		int startIndex = group * groupCount-groupCount;		
		NavigationHelper.showNormal( scenesList.getItemAt(startIndex) );
		currentGroup = group;
	}
	
	public void selectGroup(Object sender, Object args ){
		try
		{
			Control previousSelection = null;
			// Remembers the previous group's button only when the row selection has left it, so it
			// can be reset to normal afterwards.
			if( episodeGroups.getSelectedIndex() != (currentGroup-1) ) {
				previousSelection = episodeGroups.getItemAt ( currentGroup-1 );
			}
			Control selectedButton = (Control)sender;
			// 1-based group of the selected row button, compared with currentGroup to pick the
			// direction.
			int currentPos = episodeGroups.getSelectedIndex() + 1;
			int startIndex = currentPos * groupCount-groupCount;
			// Forward animates toward the new group's first item, backward toward its last, e.g.
			// group 2 with groupCount 5 targets 5 or 9. The selection lands on the first item
			// either way.
			if( currentPos  - currentGroup > 0 ){
				// we are moving forward;
				scenesList.getTransition().applyTransition(scenesList.getContentPane(), scenesList.getSelectedItem(), scenesList.getItemAt(startIndex), scenesList.getLayout() );
				scenesList.selectItem( scenesList.getItemAt(startIndex) );
			}
			else{
				scenesList.getTransition().applyTransition(scenesList.getContentPane(), scenesList.getSelectedItem(), scenesList.getItemAt(startIndex+groupCount-1), scenesList.getLayout() );
				scenesList.selectItem( scenesList.getItemAt(startIndex) );
			}
			navigateFromList = false;
			enableFade = false;
			// Updates currentGroup from the sender's id without moving focus, with fade off.
			selectGroup(sender, args, false);
			NavigationHelper.showNormal( previousSelection );
			ScreenRefresher.getInstance().refresh();
			enableFade = true;
			
		}
		catch ( Exception e )
		{
				;
		}
		
		
	}
	
	// Group buttons are named group_N, where N is the group number
	public void selectGroup(Object sender, Object args,boolean add ){
		String id = ((Control)sender).getId();
		// The second token is the number, e.g. group_3 gives tokens group and 3, so goToGroup(3).
		// An id without a numeric second token throws.
		StringTokenizer tokenizer = new StringTokenizer(id, "_", false);
		String tmp = tokenizer.nextToken();
		tmp = tokenizer.nextToken();
		int buttonNo = Integer.parseInt(tmp);
		goToGroup(buttonNo);
		if( add )
		{
			presentation.focusControl(scenesList);
		}
	}	
	
	/**
	 * Group buttons 1 to 16 all call selectGroup, which takes the group from the sender's id, not
	 * from the handler name.
	 */
	public void group_1_onOK(Object sender, Object args ){
		selectGroup(sender, args);
	}
	public void group_2_onOK(Object sender, Object args ){
		selectGroup(sender, args);
	}
	public void group_3_onOK(Object sender, Object args ){
		selectGroup(sender, args);
	}
	public void group_4_onOK(Object sender, Object args ){
		selectGroup(sender, args);
	}
	public void group_5_onOK(Object sender, Object args ){
		selectGroup(sender, args);
	}
	public void group_6_onOK(Object sender, Object args ){
		selectGroup(sender, args);
	}
	public void group_7_onOK(Object sender, Object args ){
		selectGroup(sender, args);
	}
	public void group_8_onOK(Object sender, Object args ){
		selectGroup(sender, args);
	}
	public void group_9_onOK(Object sender, Object args ){
		selectGroup(sender, args);
	}
	public void group_10_onOK(Object sender, Object args ){
		selectGroup(sender, args);
	}
	public void group_11_onOK(Object sender, Object args ){
		selectGroup(sender, args);
	}
	public void group_12_onOK(Object sender, Object args ){
		selectGroup(sender, args);
	}
	public void group_13_onOK(Object sender, Object args ){
		selectGroup(sender, args);
	}
	public void group_14_onOK(Object sender, Object args ){
		selectGroup(sender, args);
	}
	public void group_15_onOK(Object sender, Object args ){
		selectGroup(sender, args);
	}
	public void group_16_onOK(Object sender, Object args ){
		selectGroup(sender, args);
	}
	public void scenesList_onKeyPressed(Object sender, Object args) {
		// Predicts the index the list moves to, wrapping at both ends. atEdge is flagged when the
		// move leaves the current group, e.g. left from index 5 with groupCount 5.
		int currentPos = scenesList.getSelectedIndex();
		int activeIndex = currentPos;
		if( ((KeyEvent) args).getKeyCode() == KeyEvent.VK_LEFT ){
			if( currentPos % groupCount ==0  ) {
				NavigationHelper.atEdge = true;
			}
			activeIndex--;
			if( activeIndex < 0 )
				activeIndex = scenesList.getItems().size()-1;
		}
		else if( ((KeyEvent) args).getKeyCode() == KeyEvent.VK_RIGHT ){
			if( currentPos % groupCount ==groupCount-1  ) {
				NavigationHelper.atEdge = true;
			}
			activeIndex ++;
			if( activeIndex >= scenesList.getItems().size() )
				activeIndex = 0;
		}
		try
		{
			int newG = activeIndex / groupCount;
			// The row is restyled when the predicted group differs from currentGroup or from the
			// row's selection. Every group button is reset to normal so only the new one shows
			// selected.
			if( (currentGroup-1) != newG || episodeGroups.getSelectedIndex()!=newG)
			{
				
				currentGroup = newG + 1;
				NavigationHelper.showNormal( episodeGroups.getItemAt(episodeGroups.getSelectedIndex()) );
				enableFade = false;
				episodeGroups.selectItem( episodeGroups.getItemAt(newG));
				enableFade = true;
				for(int i=0; i<episodeGroups.getItems().size(); i++){
					NavigationHelper.showNormal( episodeGroups.getItemAt(i) );
				}
				NavigationHelper.showSelected( episodeGroups.getItemAt(episodeGroups.getSelectedIndex()) );
			}
		}
		catch ( Exception e )
		{
			;
		}
		
	}
	
	
	public void episodeGroups_onSelectionChange(Object sender, Object args) {
		if( episodeGroups.isSelected() )
		{
			// While the row holds focus, the current group shows selected if another button is
			// under the cursor, and focused if the cursor is on it.
			if( episodeGroups.getSelectedIndex() != (currentGroup-1) ) {
				NavigationHelper.showSelected ( episodeGroups.getItemAt ( currentGroup-1 ) );
			}
			else
			{
				NavigationHelper.showFocused ( episodeGroups.getItemAt ( currentGroup-1 ) );
			}
			ScreenRefresher.getInstance().refresh();
		}
	}
	public void episodeGroups_onSelection(Object sender, Object args) {

	}	
	public void episodeGroups_onKeyPressed(Object sender, Object args) {
		episodeGroups.getSelectedItem();
		int currentPos = episodeGroups.getSelectedIndex();
		int newPos = currentPos;
		navigateFromList = false;
		// Left and right mark the move as coming from the list; other keys leave navigateFromList
		// false.
		if( ((KeyEvent) args).getKeyCode() == KeyEvent.VK_LEFT ){
			newPos --;
			if( newPos < 0 )
				newPos = episodeGroups.getItems().size() - 1;
			navigateFromList = true;
		}
		else if( ((KeyEvent) args).getKeyCode() == KeyEvent.VK_RIGHT ){
			newPos ++;
			if( newPos >= episodeGroups.getItems().size() )
				newPos = 0;
			navigateFromList = true;
		}
	}

	protected void GenerateControlsInfo() {
	}

	public void bookmarksButton_onOK(Object sender, Object args) {
		// bookmarkOpen stays true while this screen closes and the bookmarks menu opens, so
		// NavigableMenuBase.onFocus skips its button refresh meanwhile.
		NavigationHelper.bookmarkOpen = true;
		NavigationHelper.updateControlState((Control)sender, args, false);
        SimpleTimer.sleeps(350);
        
        AppNavigator.getInstance().closeScreen(presentation, presentation, null, false);
		// The bookmarks menu opens under this screen's parent, taking its place.
		NavigationHelper.openMenu("bookmarksMenu",presentation.getParentScreen(), sender, args);
		NavigationHelper.bookmarkOpen = false;
	}
}
