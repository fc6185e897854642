/*
 * Builds the French top-level menu from images whose names begin with fr_. It has the same two
 * 1704x127 containers and control ids as the English screen, MainMenuContainer with play, setup
 * and scenes buttons and PopupContainer with resume, pause, setup, scenes and home buttons, each
 * over a panel image. The button sizes differ; for example the scenes buttons are 380 wide and the
 * home button 331x44. Each button takes three images ending in _n, _s and _a.
 */
package unnamed;

/**
 * MainMenuScreenFr
 */
public class MainMenuScreenFr extends BaseScreen {

	public MainMenuScreenFr() {
		super();
	}
	
	public void init()
	{	
		// A failed image load prints the trace and leaves the screen with whatever containers were
		// added before it.
		try{
			Container2 container;
			Container2 container2;
			/////////////////////////MainMenuContainer///////////////////////////////////
			container = new Container2("MainMenuContainer", 1704, 127);
			Image2 p11 = ResourceLoader.loadImage("fr_button_play_n");
			Image2 p22 = ResourceLoader.loadImage("fr_button_play_s");
			Image2 p33 = ResourceLoader.loadImage("fr_button_play_a");
			// The tm_ ids match MainMenuScreenEn, so either screen exposes the same control ids.
			container.addControl( new Button("tm_PlayButton", 178, 43, p11, p22, p33));
			
			Image2 button8 = ResourceLoader.loadImage("fr_menu_settings_n");
			Image2 button9 = ResourceLoader.loadImage("fr_menu_settings_s");
			Image2 button10 = ResourceLoader.loadImage("fr_menu_settings_a");
			container.addControl( new Button("tm_SetupButton", 206, 43, button8, button9, button10));
			
			Image2 button11 = ResourceLoader.loadImage("fr_menu_scenes_n");
			Image2 button12 = ResourceLoader.loadImage("fr_menu_scenes_s");
			Image2 button13 = ResourceLoader.loadImage("fr_menu_scenes_a");
			container.addControl(new Button("tm_scenes", 380, 43, button11,button12,button13));
			
			Image2 mainPannel = ResourceLoader.loadImage("fr_image_panelmm");	
			// The panel image is added after the buttons.
			container.addControl(new ImageLayer("main_Bg", 1704, 127, mainPannel));
			addElement(container);
			
			/////////////////////////////////Container End///////////////////////////////////////////
		
		
			/////////////////////////////////////PopupContainer (PopUp Menu for Internal Navigation)/////////////////////////////////////////////
			container2 = new Container2("PopupContainer", 1704, 127);
			Image2 button18 = ResourceLoader.loadImage("fr_button_1_resume_n");
			Image2 button20 = ResourceLoader.loadImage("fr_button_1_resume_s");
			Image2 button21 = ResourceLoader.loadImage("fr_button_1_resume_a");
			// Pop-up button ids carry the fpu_ prefix, distinct from the main container's tm_ ids.
			container2.addControl(new Button("fpu_ResumeButton", 170, 43, button18,button20,button21));
			
			Image2 button18_a = ResourceLoader.loadImage("fr_button_1_pause_n");
			Image2 button20_a = ResourceLoader.loadImage("fr_button_1_pause_s");
			Image2 button21_a = ResourceLoader.loadImage("fr_button_1_pause_a");
			container2.addControl(new Button("fpu_PauseButton", 170, 43, button18_a,button20_a,button21_a));
			
			// The settings and scenes images are loaded again for the pop-up's own buttons.
			Image2 button22 = ResourceLoader.loadImage("fr_menu_settings_n");
			Image2 button23 = ResourceLoader.loadImage("fr_menu_settings_s");
			Image2 button24 = ResourceLoader.loadImage("fr_menu_settings_a");
			container2.addControl(new Button("fpu_SetupButton", 206, 43, button22,button23,button24));
			
			Image2 button25 = ResourceLoader.loadImage("fr_menu_scenes_n");
			Image2 button26 = ResourceLoader.loadImage("fr_menu_scenes_s");
			Image2 button27 = ResourceLoader.loadImage("fr_menu_scenes_a");
			container2.addControl(new Button("fpu_Scenes", 380, 43, button25,button26,button27));
			
			Image2 button28 = ResourceLoader.loadImage("fr_menu_home_n");
			Image2 button29 = ResourceLoader.loadImage("fr_menu_home_s");
			Image2 button30 = ResourceLoader.loadImage("fr_menu_home_a");
			container2.addControl(new Button("fpu_TopMenuButton", 331, 44, button28,button29,button30));
			
			Image2 frgbPannel = ResourceLoader.loadImage("fr_image_panelmm");
			container2.addControl(new ImageLayer("pop_Bg", 1704, 127, frgbPannel));
	
			addElement(container2);
			
		}catch(Exception ex)
		{
			ex.printStackTrace();	
		}

	}
	
	public String getId()
	{
	  // The English screen returns the same id; only one of the two is registered, chosen by
	  // language.
	  return MenuSetup.firstTierMenuId;
	}


}
