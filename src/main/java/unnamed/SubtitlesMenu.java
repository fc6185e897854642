/*
 * Drives the subtitle-stream list. initControls builds a SubtitleStream for every list item, loads
 * subtitle options and defaults from the playback state, and picks the button to mark as active;
 * subtitle_List_onOK moves that mark when the user confirms an item. The "subType" setting decides
 * the path. For "SCOM", a stream is matched to the main feature's audio language, with fallbacks.
 * Otherwise the "none" button is marked, unless the subtitle flag is on; then nothing is marked
 * and nothingIndicated is set. streamProperties and streamPropertiesMap are built once and reused,
 * and initControls must run before subtitle_List_onOK.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

public class SubtitlesMenu extends TieredMenu
{
  protected ScrollList subtitleList;
  protected String activatedButtonID;
  private ArrayList streamProperties;
  private HashMap streamPropertiesMap;

  private boolean nothingIndicated = false;
  protected float normalOpacity = 0.5f;

  protected Hashtable mControlGroupsMap = new Hashtable();
  protected Hashtable mControlInfoMap = new Hashtable();
 
  public void commSubtitlesMenu_onInit(Object sender, Object data) { onInit(sender,data); }
  
  public void onInit(Object sender, Object data)
  {
	  initControls();
	  super.onInit(sender, data);
	  downArrow = presentation.findControl("down_Arrow");
  }
  
  public void commSubtitlesMenu_onLoad(Object sender, Object data) { onLoad(sender,data); }
  
  public void commSubtitlesMenu_onUnload(Object sender, Object data) { onUnload(sender,data); }
  
  public void commSubtitlesMenu_onKeyPressed(Object sender, Object data)
  {
	    super.onKeyPressed(sender, data);
	
  }
  
  public void commSubtitlesMenu_onKeyReleased(Object sender, Object data)
  {
	    super.onKeyReleased(sender, data);
	
  }
  
  /** 
   * Builds the subtitle streams of the list and maps them to the button ids
   */
  private void initStreamProperties()
  {
      if (streamProperties == null)
      {
	      streamProperties = new ArrayList();

      	Iterator it = subtitleList.getItems().iterator();
      	streamPropertiesMap = new HashMap();
      	while (it.hasNext())
      	{
      		Control ctrl = (Control)it.next();
      		String id = ctrl.getId();
      		// Here "none" is not skipped, so it gets a stream too. The language is the first
      		// underscore-delimited token, lowercased: "ENG_SDH" gives "eng".
      		StringTokenizer stOption = new StringTokenizer(id, "_", false);
		    String subType = stOption.nextToken();
  	        String lang = subType.toLowerCase();
	        SubtitleStream ss = new SubtitleStream(id, lang);
	        streamProperties.add(ss);
            streamPropertiesMap.put(ss, ctrl.getId());
      	}
      }
  }

  protected void initControls() {
      nothingIndicated = false;
      subtitleList = (ScrollList)presentation.findControl("subtitle_List");
      rightArrow = (Button)presentation.findControl("right_Arrow_Subtitle");
      leftArrow = (Button)presentation.findControl("left_Arrow_Subtitle");
      
      initStreamProperties();
      AppContext.getPlaybackState().loadSubtitleOptions();
      AppContext.getPlaybackState().applySubtitleDefaults();
      // subType must not be null, because equals is called on it below.
      String subType = (String) AppContext.getPlaybackState().getSetting("subType");
      boolean subtitleFlag = AppContext.getPlaybackState().getSubtitleFlag();

      StreamEntry se = null;
      if (subType.equals("SCOM"))
      {
          // First try a subtitle in the preferred language that the main feature's audio also
          // carries. If that returns null or a stream named "none", selectStreamFallback chooses
          // among the built streams.
          se = getAudioStreamSettings();
          if (se == null || se.name.equals("none"))
        	  se = AppContext.getPlaybackState().selectStreamFallback(streamProperties);	

	     //This part handles the situation where there is no SubtitleStream for that language:
	     //if the preferred language is eng and the subtitle setting is SDH,
	     //select the eng subtitle stream
            if (se != null && se.name.equals("none"))
            {
            	String pl = (String) AppContext.getPlaybackState().getSetting(subType);
            	String sdh = (String) AppContext.getPlaybackState().getSetting("subSetting");
            	if ("eng".equals(pl) && "SDH".equals(sdh))
            	{
            		// Keeps the first SubtitleStream whose language is exactly "eng". Entries
            		// follow list order, so the topmost eng button wins.
            		for(Object s:streamProperties)
            		{
            			if (!(s instanceof SubtitleStream)) continue;
            			
            			if ("eng".equals(((SubtitleStream) s).language))
            			{
            				se = (SubtitleStream) s;
            				break;
            			}
            		}
            	}
            }
      }
      else
      {
    	  if(subtitleFlag)
    	  {
    		  //SubtitleFlag == on
    		  nothingIndicated = true;
    		  // Returning here leaves activatedButtonID and the list selection unchanged, so the
    		  // first confirmation only lights the chosen button's indicators.
    		  return;
    	  }
    	  else
    	  {
    		  //select "none"
    			activatedButtonID = "none";
    	  }
    		
      }

      // A found stream replaces the "none" id. On the "SCOM" path with se null, activatedButtonID
      // keeps its earlier value.
      if (se != null)
    	  activatedButtonID = (String)streamPropertiesMap.get(se);
      
      Control CurrentlyActivatedButton = getCurrentActivatedButton();

      if (CurrentlyActivatedButton != null)
      {
          NavigationHelper.applySkin((Button)CurrentlyActivatedButton, "activateSkin");
          // Unlike the audio menu, init here also turns on the activated-skin indicator.
          setIndicator((Button)CurrentlyActivatedButton, true, true);
    	  subtitleList.selectItem(CurrentlyActivatedButton);
      }
  }
  
  protected void setIndicator(Button selectedButton, boolean selected, boolean deactivate) {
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
      
      if (!deactivate) return;

      // With deactivate true, the activated skin's "indicator" child follows the same on/off
      // state, if that skin is a Canvas holding one.
      Widget topControl = selectedButton.getActivatedSkin();
      if (topControl == null || !(topControl instanceof Canvas))
      return;
	
      topControl = ((Canvas)selectedButton.getActivatedSkin()).findChildControl("indicator");
	
      if (topControl == null)
              return;

      if (selected)
      {
          topControl.setOpacity(1);
      }
      else 
      {
          topControl.setOpacity(0);
      }
  }
  
  /**
   * Returns the first subtitle stream whose language equals the preferred language for the current
   * subType, but only when the main feature's first play item and first angle list a primary audio
   * stream in that language; otherwise it returns null. The language setting must not be null.
   */
  protected StreamEntry getAudioStreamSettings() 
  {
	  String subType = (String) AppContext.getPlaybackState().getSetting("subType");
      String language = (String) AppContext.getPlaybackState().getSetting(subType);
      AudioStream[] as = MediaSelector.findTitleMedia(AppSettings.MAIN_FEATURE_MENU).getSource().PlayItem[0].Angle[0].PrimaryAudioStream;
      for (int i = 0; i < as.length; i++)
      {
          if (language.equals(as[i].language)) 
          {
              for(Object s:streamProperties)
              {
            	  if (!(s instanceof SubtitleStream)) continue;
              
	              StreamEntry ss = (SubtitleStream)s;
	              if (language.equals(ss.language)) 
	              {
	                  return ss;
	              }
              }
          }
      }
      return null;
  }
  
  protected void setIndicator(Button selectedButton, boolean selected) {
	  setIndicator(selectedButton, selected, false);
  	}
  
  
  protected void GenerateControlsInfo() {}

  private Control getCurrentActivatedButton()
  {
      return presentation.findControl(activatedButtonID);
  }
  public void subtitle_List_onOK(Object sender, Object item)
  {
	Control selectedControl = subtitleList.getItemAt(subtitleList.getSelectedIndex());

    // selectStreamOption gets the previously active button, read before activatedButtonID changes,
    // and true where the audio menu passes false.
    NavigationHelper.selectStreamOption(selectedControl, getCurrentActivatedButton(), true);
    
    Control CurrentlyActivatedButton = getCurrentActivatedButton();
    if (CurrentlyActivatedButton != null && !selectedControl.getId().equals(CurrentlyActivatedButton.getId()))
    {
    	setIndicator((Button)selectedControl, true, true);
    	// The old button is cleared with deactivate false, so its activated-skin indicator is left
    	// as it was, while the new button gets all three turned on.
    	setIndicator((Button)CurrentlyActivatedButton, false);
    	NavigationHelper.resetControl(CurrentlyActivatedButton);
	}
    else if (nothingIndicated)
    {
    	setIndicator((Button)selectedControl, true);
    	nothingIndicated = false;
    }
    
    activatedButtonID = selectedControl.getId();
	
    // The refresh comes before the 300 ms pause, so the indicator changes are on screen before the
    // button is reset.
    ScreenRefresher.getInstance().refresh();
    NavigationHelper.sleep(300);
	NavigationHelper.resetButton(selectedControl);
  }
  
  protected Container2 getMainContainer()
  {
	  return subtitleList;
  }
  
}
