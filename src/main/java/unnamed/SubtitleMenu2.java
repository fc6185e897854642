/*
 * Subtitle menu over a scroll list whose child buttons each stand for a subtitle stream.
 * initControls finds the list and arrows and builds a SubtitleStream per button from the first
 * underscore-separated part of its id. It then lets the main feature state pick a stream and marks
 * that button activated through skin, indicator and selection. Pressing OK moves the activated
 * state and the indicator to the focused button, with activatedButtonID as the state that links
 * these steps.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

public class SubtitleMenu2 extends NavigableMenuBase {
	protected ScrollList subtitleList;
	protected String activatedButtonID;
	protected ArrayList streamProperties;
	protected HashMap streamPropertiesMap;
	/**
	 * True when no button carries the indicator, which happens for the SCOM subtitle type with the
	 * subtitle flag on; the next OK shows the indicator and clears this flag.
	 */
	protected boolean nothingIndicated = false;
	protected float normalOpacity = 0.5f;

	protected Hashtable mControlGroupsMap = new Hashtable();
	protected Hashtable mControlInfoMap = new Hashtable();
	
	
	
	/**
	 * Handlers named after events, which forward to the generic handlers.
	 */
	public void subtitleMenu_onInit(Object a, Object b){
		onInit(a,b);
	}

	/**
	 * initControls runs first so the controls are found before the base init runs.
	 */
	public void onInit(Object a, Object b){
		initControls();
		super.onInit(a,b);
	}
	
	public void subtitleMenu_onLoad(Object a, Object b){
		onLoad(a,b);
	}
	
	public void subtitleMenu_onKeyPressed(Object a, Object b){
		super.onKeyPressed(a,b);
	}

	public void subtitleMenu_onKeyReleased(Object a, Object b){
		super.onKeyReleased(a,b);
	}

	protected void initStreamProperties() {
		// Built once; later calls keep the first lists, so buttons added to the list afterwards
		// get no stream.
		if (streamProperties == null) {
			
			streamProperties = new ArrayList();

			Iterator iterator = subtitleList.getChildren().iterator();
			streamPropertiesMap = new HashMap();
			while (iterator.hasNext()) {
				Control control = (Control) iterator.next();
				
				
				String id = control.getId();
				// The language code is the text before the first underscore, lower-cased, so an id
				// "EN_main" gives "en". An id with no underscore gives the whole id, and an empty
				// id makes nextToken throw.
				StringTokenizer st = new StringTokenizer(id, "_", false);
				SubtitleStream ss = new SubtitleStream(id, st.nextToken().toLowerCase());
				streamProperties.add(ss);
				// Maps each stream object back to its button id, so the stream picked by the
				// feature state can find its button.
				streamPropertiesMap.put(ss, control.getId());
			}
		}
	}

	protected void initControls(){
		nothingIndicated = false;
		subtitleList = (ScrollList)presentation.findControl("subtitle_List");
		
		rightArrow = (Button)presentation.findControl("right_Arrow_Subtitle");
		leftArrow = (Button)presentation.findControl("left_Arrow_Subtitle");
		
		// Falls back to the generic arrow ids when the subtitle-specific ones are absent.
		if( rightArrow == null){
			rightArrow = (Button)presentation.findControl("right_Arrow");
		}
		if( leftArrow == null){
			leftArrow = (Button)presentation.findControl("left_Arrow");
		}
		
	    //initialize the subtitle streams
		initStreamProperties();
		// The state is reset and then refreshed before subType and the flag are read from it.
		StateManager.getMainFeatureState().resetSubtitleState();
		StateManager.getMainFeatureState().refreshSubtitleState();
		String subType = (String)StateManager.getMainFeatureState().getSetting("subType");
		boolean subtitleFlag = StateManager.getMainFeatureState().getSubtitleFlag();
		SubtitleStream ss = null; 
		// Any type other than SCOM picks a stream from the list. SCOM with the flag set leaves
		// nothing marked and returns; SCOM without the flag activates the control with id "none".
		if(!subType.equals("SCOM")){
			ss = StateManager.getMainFeatureState().selectSubtitleStream(streamProperties);
		}else{
			if(subtitleFlag){
				nothingIndicated = true;
				return;
			}
			activatedButtonID = "none";
		}
		// A null pick keeps whatever activatedButtonID held before.
		if(ss!=null){
			activatedButtonID = ((String) streamPropertiesMap.get(ss));
		}
		final Control currentActivatedButton = getCurrentActivatedButton();
		if(currentActivatedButton!=null){			
			//mark the selected as activated skin
			NavigationHelper.applySkin((Button)currentActivatedButton,"activateSkin");
			setIndicator((Button)currentActivatedButton,true);
			subtitleList.select(currentActivatedButton);
		}
		
	}
	/**
	 * Both skins must be Canvas objects with an "indicator" child, else nothing changes. Showing
	 * sets the focused-skin indicator to 1 and the normal-skin one to normalOpacity; hiding sets
	 * both to 0.
	 */
	protected void setIndicator(Button button, boolean visible){
		if(!(button.getNormalSkin() instanceof Canvas)) return;
		ActivatableButton left = ((Canvas)button.getNormalSkin()).findChild("indicator");
		if(!(button.getFocusedSkin() instanceof Canvas)) return;
		ActivatableButton indicator = ((Canvas)button.getFocusedSkin()).findChild("indicator");
		if(indicator==null || left == null)return;
		if(visible){
			indicator.setAlpha(1f);
			left.setAlpha(normalOpacity);
		}else{
			indicator.setAlpha(0f);
			left.setAlpha(0f);
		}
	}
	public void subtitleMenu_onUnload(Object a,Object b){
		onUnload(a,b);
	}
	
	/**
	 * Resolved from activatedButtonID on every call, so it follows each change of that id.
	 */
	protected Control getCurrentActivatedButton(){
		return presentation.findControl(activatedButtonID);	
	}
    public void subtitle_List_onOK(Object a, Object b){
    	Control selectedButton = subtitleList.getControlAt(subtitleList.getSelectedIndex());
    	// The old activated button is passed in here, before activatedButtonID moves.
    	NavigationHelper.selectStreamOption(selectedButton,getCurrentActivatedButton(),true);
    	// When the selection changes, the indicator moves from the old active button to the new
    	// one. Reselecting the same button, or choosing with no active button, only adds the
    	// indicator when none was shown.
    	if(getCurrentActivatedButton()!=null && !selectedButton.getId().equals(getCurrentActivatedButton().getId())){
			setIndicator((Button)selectedButton,true);
			setIndicator((Button)getCurrentActivatedButton(),false);
			NavigationHelper.resetControl(getCurrentActivatedButton());
    	}else if (nothingIndicated){
			setIndicator((Button)selectedButton,true);
			nothingIndicated = false;
    	}
		// Updated only after the indicator code, which needs the old id to find the previous
		// button.
		activatedButtonID = selectedButton.getId();
    	NavigationHelper.sleep(300);
    	NavigationHelper.activate(selectedButton);//move activated button to current focus
	}
	 
	protected Container2 getMainContainer(){
		return subtitleList;			
	}
	
   
    /**
     * Generate inside contains information
     * need implement by self
     */
    protected void GenerateControlsInfo() {
    }	
}
