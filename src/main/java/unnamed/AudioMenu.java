/*
 * Drives the audio-stream list screen. On init it finds the list and arrow buttons, builds an
 * AudioStream for every list item except "none", asks the playback state which stream to select,
 * and marks the matching button with the activate skin and indicator. When the user confirms an
 * item, audiolist_onOK passes the choice to NavigationHelper, moves the indicator from the old
 * button to the new one, and records the new id in activatedButtonID. streamProperties and
 * streamPropertiesMap are built once per instance and shared by init and later lookups.
 * initControls must run before audiolist_onOK, since it sets audioList and activatedButtonID.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class AudioMenu extends NavigableMenuBase{
  protected ScrollList audioList;
  /**
   * Id of the list button whose stream is in use; initControls and audiolist_onOK set it, and
   * getCurrentActivatedButton looks it up.
   */
  protected String activatedButtonID; 
  protected String audioListID = "audiolist", rightArrowID = "right_Arrow_Audio", leftArrowID = "left_Arrow_Audio";
	
  /**
   * Streams in list order; streamPropertiesMap sends each one back to the id of the button it came
   * from, so a stream returned by selectStream can be turned into a button id.
   */
  private ArrayList streamProperties;
  private HashMap streamPropertiesMap;

  /**
   * True when init found no button for the selected stream, so the first confirmation only has to
   * light the chosen button's indicators.
   */
  protected boolean nothingIndicated = false;
  /**
   * Opacity given to the indicator in the normal skin when a button is marked, while the focused
   * skin's indicator gets 1.
   */
  protected float normalOpacity = 0.5f;

	public void audioMenu_onInit(Object sender, Object data)
	{
		onInit(sender, data);
	}
	
	public void onInit(Object sender, Object data) 
	{ 
		initControls();
		
		super.onInit(sender,data);
	}
	
	   public void audioMenu_onLoad(Object sender, Object data)
	    {
	        onLoad(sender, data);
	    }
	    
	    private void initStreamProperties()
	    {
	        // The null check makes repeated onInit calls reuse the lists built the first time.
	        if (streamProperties == null)
	        {
		        streamProperties = new ArrayList();

	        	Iterator it = audioList.getItems().iterator();
	        	streamPropertiesMap = new HashMap();
	        	while (it.hasNext())
	        	{

	        		Control ctrl = (Control)it.next();
	        		String id = ctrl.getId();
	        		// The "none" item gets no stream, so the map can never return its id.
	        		if(id.equals("none")) 
	        			continue;
	        		
					// Only the text before the first underscore is kept, lowercased, as the
					// language: an id such as "ENG_5" gives "eng". An id made only of underscores
					// has no token, and nextToken throws.
					StringTokenizer stOption = new StringTokenizer(id, "_", false);
				    String audioStreamType = stOption.nextToken();
		  	        String lang = audioStreamType.toLowerCase();

			        AudioStream as = new AudioStream(id, lang);
			        
			        streamProperties.add(as);
		            streamPropertiesMap.put(as, id);

	        	}
	        }
	    }

	    /**
		* Shows or hides the indicators of the left and right controls of the button.
		* @param selected true to show the indicators
		*/
	    protected void setIndicator(Button selectedButton, boolean selected) {
	    	setIndicator(selectedButton, selected, false);
	    }
	    
	    protected void setIndicator(Button selectedButton, boolean selected, boolean deactivate)
	    {
	    	// Indicators are children named "indicator" in the normal and focused skins. If either
	    	// skin is not a Canvas or lacks that child, nothing changes.
	    	if (!(selectedButton.getNormalSkin() instanceof Canvas))
	    		return;
	    	Widget leftControl = ((Canvas)selectedButton.getNormalSkin()).findChildControl("indicator");
	    	if (!(selectedButton.getFocusedSkin() instanceof Canvas))
	        	return;
	    	Widget rightControl =  ((Canvas)selectedButton.getFocusedSkin()).findChildControl("indicator");

	        if (leftControl == null || rightControl == null)
	        	return;

        	if (selected)
	        {
	            rightControl.setOpacity(1);
	            leftControl.setOpacity(normalOpacity);
	        }
	        else 
	        {
	            rightControl.setOpacity(0);
	            leftControl.setOpacity(0);
	        }
        	// Only calls with deactivate true also update the activated skin's indicator.
        	if (!deactivate) return;
	        adjustActivatedState(selectedButton,selected);
	    }
	    private void adjustActivatedState(Button selectedButton, boolean selected)
	    {
	    	Widget top = selectedButton.getActivatedSkin();
	    	if (top != null && top instanceof Canvas)
	        {
	        	Widget topControl =  ((Canvas)selectedButton.getActivatedSkin()).findChildControl("indicator");
	        	if (topControl == null)
	                return;

		        if (selected)
		            topControl.setOpacity(1);
		        else 
		        	topControl.setOpacity(0);

	        }
		        	
	    }
	    
	public void audioMenu_onUnload(Object sender, Object data) { onUnload(sender,data); }
	
	protected void initControls()
	{
		nothingIndicated = false;
	        
		audioList = (ScrollList) presentation.findControl(audioListID);
		rightArrow = (Button) presentation.findControl(rightArrowID);
		leftArrow = (Button) presentation.findControl(leftArrowID);
		
		//Hardcoded alternative
		if(rightArrow == null)
			rightArrow = (Button) presentation.findControl("right_Arrow");
		if(leftArrow == null)
			leftArrow = (Button) presentation.findControl("left_Arrow");
	    
		// streamProperties must be built before it is handed to selectStream below, and the stream
		// state is reset before that selection.
		initStreamProperties();
		AppContext.getPlaybackState().resetStreamState();
	    
	    // selectStream picks one of the built streams, and the map turns it into its button id. A
	    // stream not in the map yields null.
	    activatedButtonID = (String) streamPropertiesMap.get(AppContext.getPlaybackState().selectStream(streamProperties));

	    Control CurrentlyActivatedButton = getCurrentActivatedButton();

	    //indicate the current activated button
	    if (CurrentlyActivatedButton != null){
		    NavigationHelper.applySkin((Button)CurrentlyActivatedButton, "activateSkin");
		    setIndicator((Button)CurrentlyActivatedButton, true);
		    
		    audioList.selectItem(CurrentlyActivatedButton);
	    }else{
	    	// With no matching button, the first list item becomes the active one and is selected.
	    	// It gets the activate skin only when the audio type is set and is not "ACOM". Its
	    	// indicator stays off, and nothingIndicated records that.
	    	activatedButtonID = audioList.getItemAt(0).getId(); //make sure that the next line doesn't cause an exception
	    	
	    	CurrentlyActivatedButton = getCurrentActivatedButton();
	    	audioList.selectItem(CurrentlyActivatedButton);
	    	
	    	if ( AppContext.getPlaybackState().getAudioType() != null && !AppContext.getPlaybackState().getAudioType().equals("ACOM"))
	    	{
	    		NavigationHelper.applySkin((Button)CurrentlyActivatedButton, "activateSkin");
	    	}
	    	nothingIndicated = true;
	    }
	}
	
	protected Control getCurrentActivatedButton()
    {
        return presentation.findControl(activatedButtonID);
    }
	
	public void audiolist_onOK(Object sender, Object item)
    {
		// The chosen button is read from the list's selected index, not from the item argument.
		Control selectedControl = audioList.getItemAt(audioList.getSelectedIndex());
        Control CurrentlyActivatedButton = getCurrentActivatedButton();
	    // Confirming the button that is already active only turns its activated-skin indicator on.
	    if (CurrentlyActivatedButton != null && selectedControl.getId().equals(CurrentlyActivatedButton.getId()))
	    	adjustActivatedState((Button)selectedControl,true);
        
    	NavigationHelper.selectStreamOption(selectedControl, CurrentlyActivatedButton, false);
	    
	    // Switching buttons lights all three indicators of the new one, clears the old one's, and
	    // resets the old control. If nothing was marked yet, only the normal and focused
	    // indicators of the choice are lit.
	    if (CurrentlyActivatedButton != null && !selectedControl.getId().equals(CurrentlyActivatedButton.getId()))
        {
	    	setIndicator((Button)selectedControl, true, true);
	    	setIndicator((Button)CurrentlyActivatedButton, false, true);
	    	NavigationHelper.resetControl(CurrentlyActivatedButton);
    	}
        else if (nothingIndicated)
        {
    		setIndicator((Button)selectedControl, true);
    		nothingIndicated = false;
        }
        
        //the app-state must update
        activatedButtonID = selectedControl.getId();
    	
        // The 300 ms pause comes before resetButton restores the selected button.
        NavigationHelper.sleep(300);
    	NavigationHelper.resetButton(selectedControl);
    }

	public void audioMenu_onKeyPressed(Object sender, Object data){
	    super.onKeyPressed(sender, data);
	}

	public void audioMenu_onKeyReleased(Object sender, Object data){
	    		super.onKeyReleased(sender, data);
	}
	
	protected Container2 getMainContainer()
	{
		return audioList;
	}
}
