/*
 * Menu screen whose commentary container holds an on button and an off button for the
 * deleted-scenes commentary flag kept by MediaSelector. Load and init look up the container and
 * buttons and activate the one matching the flag. The container's selection, selection-change and
 * unselection events re-apply the matching visual state. OK on either button sets the flag,
 * updates the pressed control and moves focus to the next control from navBuilder.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class CommentaryMenu3 extends ExtrasMenu2{

  protected Container2 commentaryList;
  protected Button onBtn, offBtn ;
  
  /**
   * Control ids of the on and off buttons; the onOK handler names below follow these ids.
   */
  protected String eng_ACOM_ID = "eng_ACOM_";
  protected String eng_ADLG_ID = "eng_ADLG_";
  
  /**
   * Looks up the controls before the base load runs.
   */
  protected void onLoad(Object a, Object b) {
    initCommentaryStatus();
    super.onLoad(a,b);
  }
  

  public void updateList(){
  }
  
  public void onInit(Object a, Object b){
	  super.onInit(a,b);
	  updateList();
	  initCommentaryStatus();
  }
  
  /**
   * Must run before the select helpers, which do nothing while commentaryList is null.
   */
  protected void initCommentaryStatus(){
	  commentaryList = (Container2)presentation.findControl( "commentarycontainer" );
	  
	    onBtn = (Button) presentation.findControl(eng_ACOM_ID);
	    offBtn = (Button) presentation.findControl(eng_ADLG_ID);
		selectActivatedButton(MediaSelector.isDeletedScenesCommentary());
  }
  
  public Control navigateToControl(Control targetControl, int keyCode) {
	  
	  if( getMainContainer().getSelectedControl() instanceof Container2){
		  
		  Container2 subContainer = (Container2)( getMainContainer().getSelectedControl());
		  
		  // Matches any sub-container whose id contains "commentary" in any letter case, and turns
		  // scrolling off there.
		  if( subContainer.getId().toLowerCase().indexOf("commentary")>=0){
			  subContainer.setAllowScroll(false);
			  if( keyCode==KeyEvent.VK_LEFT){
				  // Left stays inside the container only above index 1: with three buttons, index
				  // 2 moves within the container and index 1 falls through to the base navigation.
				  // Right stays inside until the last index.
				  if( subContainer.getSelectedIndex() > 1){
					  return super.navigateToCommentaryControl(targetControl, keyCode);
				  }
			  } else if( keyCode==KeyEvent.VK_RIGHT ){
				  if(subContainer.getSelectedIndex()+1 !=  subContainer.getChildren().size()){
					  return super.navigateToCommentaryControl(targetControl, keyCode);
				  }
			  }
		  }
	  }
	  return super.navigateToControl(targetControl, keyCode);
  }
  
  
	protected void selectActivatedButton(boolean indicator){
		if(commentaryList == null){
			return;
		}
		if(indicator){
			NavigationHelper.activate( onBtn );
			commentaryList.select( onBtn );
		}else{
			NavigationHelper.activate( offBtn );
			commentaryList.select( offBtn );
		}
	}
	/**
	 * While the container is unfocused, the button matching the flag keeps its selected mark and
	 * the other button is reset.
	 */
	protected void selectActivatedButtonOnUnselection(boolean indicator){
		if(commentaryList == null){
			return;
		}
		if(indicator){
			NavigationHelper.markSelected( onBtn );
			NavigationHelper.resetControl( offBtn );
		}else {
			NavigationHelper.markSelected( offBtn );
			NavigationHelper.resetControl( onBtn );
		}
	}
	/**
	 * Acts only while the container holds focus: the button matching the flag is activated if it
	 * has focus and is otherwise only marked selected.
	 */
	protected void selectActivatedButtonOnSelectionChange(boolean indicator){
		if(commentaryList == null || !commentaryList.isSelected()){
			return;
		}
		if(indicator){
			if( commentaryList.getSelectedControl() != onBtn ){
				NavigationHelper.markSelected( onBtn );
			}else if( commentaryList.getSelectedControl() == onBtn ){
				  NavigationHelper.activate( onBtn );
			}
		}else {
			if( commentaryList.getSelectedControl() != offBtn ){
				NavigationHelper.markSelected( offBtn );
			}
			if( commentaryList.getSelectedControl() == offBtn ){
				  NavigationHelper.activate( offBtn );
			}
		}
	}
	
	 public void commentarycontainer_onSelection(Object a, Object b){
		 selectActivatedButton(MediaSelector.isDeletedScenesCommentary());
	 }
	 public void commentarycontainer_onSelectionChange(Object a, Object b){
		 selectActivatedButtonOnSelectionChange(MediaSelector.isDeletedScenesCommentary());
	 }
	 public void commentarycontainer_onUnSelection(Object a, Object b){
		 selectActivatedButtonOnUnselection(MediaSelector.isDeletedScenesCommentary());
	 }
  
	/**
	 * OK on eng_ADLG_ turns commentary off; OK on eng_ACOM_ turns it on.
	 */
	public void eng_ADLG__onOK(Object a, Object b){
		eng_ACOM_off(a,b);		
	}
	
	public void eng_ACOM__onOK(Object a, Object b){
		eng_ACOM_on(a,b);		
	}
  
  public void eng_ACOM_on(Object a, Object b){
	MediaSelector.setDeletedScenesCommentary(true);
	NavigationHelper.updateControlState( (Control)a, b, false) ;
	selectNextButton();
  }
  
  public void eng_ACOM_off(Object a, Object b){
	MediaSelector.setDeletedScenesCommentary(false);
	NavigationHelper.updateControlState( (Control)a, b, false) ;
	selectNextButton();
  }

  
  /**
   * Does nothing when there is no main container or navBuilder has no next control; otherwise it
   * selects that control and redraws.
   */
  protected void selectNextButton(){
	  Container2 subContainer = getMainContainer();
	  //focus next item
	  if(subContainer != null){
		  Control tc = navBuilder.getNextControl();
		  if(tc!=null){
			  subContainer.select(tc);
			  ScreenRefresher.getInstance().refresh();			  
		  }
	  }
  }
  protected void onDownArrowPressed() {
  }
}
