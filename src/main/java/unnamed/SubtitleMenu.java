/*
 * Drives a subtitle choice list in which the active stream's button carries a lit "indicator"
 * image. At init, one stream is built per list button from the language in its id. The stream the
 * context reports as active is mapped back to a button, which is then marked and selected.
 * Confirming a button moves the indicator from the previous active button to the new one and
 * remembers its id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

public class SubtitleMenu extends NavigableMenuBase {
	protected ScrollList subtitleList;
	/**
	 * Id of the button marked active; the string "none" when subtitles are off without a stream
	 * lookup.
	 */
	protected String activatedButtonID;
	/**
	 * True when no button is marked at init, so the first confirmation lights the indicator
	 * without clearing another.
	 */
	private boolean nothingIndicated = false;
	protected float normalOpacity = 0.5f;
	protected Hashtable mControlGroupsMap = new Hashtable();
	protected Hashtable mControlInfoMap = new Hashtable();
	
	public void subtitleMenu_onInit(Object sender, Object args){
		onInit(sender, args);
	}
	public void onInit(Object sender, Object args){
		// Controls are looked up before the base initialisation runs.
		initControls();

		super.onInit(sender, args);
	}
	
	public void subtitleMenu_onLoad(Object sender, Object args){
		onLoad(sender, args);
	}

	public void subtitleMenu_onKeyPressed( Object sender, Object args ) {
		super.onKeyPressed(sender, args);
	}
	
	public void subtitleMenu_onKeyReleased( Object sender, Object args ){
		super.onKeyReleased(sender, args);
	}
	
	private ArrayList streamProperties;
	private HashMap streamPropertiesMap;
	private void initStreamProperties(){
		// Built only once per instance, so the list's buttons must not change afterwards.
		if( streamProperties!=null ){
			return;
		}
		streamProperties = new ArrayList();
		Iterator it = subtitleList.getItems().iterator();
		streamPropertiesMap = new HashMap();
		while( it.hasNext() ){
			Control b = (Control)it.next();
			String id = b.getId();
			StringTokenizer st = new StringTokenizer(id, "_", false);
			// The language is the first id token, lowercased, e.g. ENG_sub gives eng.
			SubtitleStream sstream = new SubtitleStream( id, st.nextToken().toLowerCase() );
			streamProperties.add( sstream );
			streamPropertiesMap.put( sstream, b.getId() );
		}
	}
	
	protected Container2 getMainContainer() {
		return this.subtitleList;
	}
	
	protected void initControls(){
		nothingIndicated = false;
		subtitleList = (ScrollList)presentation.getControlById("subtitle_List");
		rightArrow = (Button)presentation.getControlById("right_Arrow_Subtitle");
		leftArrow = (Button)presentation.getControlById("left_Arrow_Subtitle");
		// Falls back to the generic arrow ids when the subtitle-specific ones are missing.
		if (rightArrow == null)
			rightArrow = (Button)presentation.getControlById("right_Arrow");
		if (leftArrow == null)
			leftArrow = (Button)presentation.getControlById("left_Arrow");
		initStreamProperties();
		AppContext appContext = AppContext.getInstance();
		appContext.getUIFrame();
		appContext.refreshStreams();
		String subType = (String)AppContext.getInstance().getProperty("subType");
		boolean subsFlag = AppContext.getInstance().getSubtitleFlag();
		SubtitleStream sstream = null;
		// For SCOM with the subtitle flag set, init stops here, leaving no button marked or
		// selected.
		if( subType.equals("SCOM") ){
			if(subsFlag){
				nothingIndicated = true;
				return;
			}
			else{
				activatedButtonID = "none";
			}
		}
		else{
			sstream = AppContext.getInstance().findActiveStream(streamProperties);
		}
		if( sstream!=null ){
			activatedButtonID = (String)streamPropertiesMap.get( sstream );
		}
		Control b = getCurrentActivatedButton();
		if( b!= null ){
			NavigationHelper.applySkin( (Button)b, "activateSkin" );
			setIndicator((Button)b, true, false );
		}
		if( b != null )
			subtitleList.selectItem( b );
	}
	
	protected void setIndicator( Button b, boolean on, boolean activate ){
		// Needs both the normal and focused skins to be Canvas with an "indicator" child;
		// otherwise nothing changes.
		if( !( b.getNormalSkin() instanceof Canvas ) )
			return;
		ActivatableButton l_img = ( (Canvas)b.getNormalSkin() ).findChild("indicator");
		if( !( b.getFocusedSkin() instanceof Canvas ) )
			return;
		ActivatableButton r_img = ( (Canvas)b.getFocusedSkin() ).findChild("indicator");
		
		if( l_img==null || r_img ==null )
			return;
		if( on ){
			// On lights the focused image fully and dims the normal one to normalOpacity; off
			// hides both.
			r_img.setOpacity(1.0f);
			l_img.setOpacity(normalOpacity);
		}
		else{
			r_img.setOpacity(0f);
			l_img.setOpacity(0f);
		}
		if( !activate )
			return;
		adjustActivatedState( b, on );
	}
	
	private void adjustActivatedState( Button b, boolean on ){
		ActivatableButton quad = b.getActivatedSkin();
		// Only a Canvas activated skin with an "indicator" child is updated.
		if( quad!=null && quad instanceof Canvas ){
			ActivatableButton w = ( (Canvas)b.getActivatedSkin() ).findChild("indicator");
			if( w==null )
				return;
			if( on )
				w.setOpacity(1.0f);
			else
				w.setOpacity(0f);
		}
	}
	protected void setIndicator(Button b, boolean on ){
		setIndicator( b, on, false );
	}

	public void subtitleMenu_onUnload( Object sender, Object args ) {
		onUnload(sender, args);
	}
	
	private Control getCurrentActivatedButton(){
		return presentation.getControlById(activatedButtonID);
	}
	
	public void subtitle_List_onOK(Object sender, Object args ){
		Control newButton = subtitleList.getItemAt( subtitleList.getSelectedIndex() );
		Control oldButton = getCurrentActivatedButton();
		// Confirming the already active button only refreshes its activated skin.
		if( oldButton!=null && newButton.getId().equals( oldButton.getId() ) ){
			adjustActivatedState( (Button)newButton, true );
		}
		NavigationHelper.selectStreamOption( newButton, oldButton, true );
		// A different button takes the indicator from the old one, which is also shown normal.
		if( oldButton!=null && !newButton.getId().equals( oldButton.getId() ) ){
			setIndicator( (Button)newButton, true, true );
			setIndicator( (Button)oldButton, false, true );
			NavigationHelper.showNormal( oldButton );
		}
		else if( nothingIndicated ){
			setIndicator( (Button)newButton, true, true );
			nothingIndicated = false;
		}
		// Remembered before the 300 ms pause, after which the new button is shown focused.
		activatedButtonID = newButton.getId();
		NavigationHelper.sleep(300);
		NavigationHelper.showFocused( newButton );
	}

	@Override
	protected void GenerateControlsInfo() {
	}
}
