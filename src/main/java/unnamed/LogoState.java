/*
 * Plays the "Logo" title when setEnter allows it, which is the default. For project type 2 with a
 * selector-menu action, isValid first rebuilds AppConfig.resourceRepo from resources_loader.xml.
 * With BD-Live enabled, it then defers to the BD-Live manager.
 */
package unnamed;

import com.garsatec.playback.SubtitleSelector;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogoState extends SubtitleSelector
{
	private boolean mEnter=true;
	public void setEnter(boolean flag)
	{
		mEnter=flag;
	}
  public LogoState(final String stateName) 
  {
    super(stateName);    
	requiredTitle=3;
  }

  @Override
  protected boolean onEntry() 
  {
	return mEnter;
  }

  @Override
  protected PlayableTitle getPlaylist() 
  {
    return MediaSelector.findTitleMedia("Logo");
  }

  @Override
  public boolean isValid() 
  {
    final AppNavigator navigator = AppNavigator.getRouter();
    if(navigator.getAction(ConfigKeys.SELECTOR_MENU) != null &&  PlaybackSettings.PROJECT_TYPE == 2)
    {
		ResourceMap resourceMap = new ResourceMap();
		//parse resources XML and initialise resourceRepo
		try
		{			
			String loaderFileName = AppConfig.RESOURCES_PATH + "resources_loader.xml";
			File loaderFile = new File(loaderFileName);
			// A missing loader file returns true at once, skipping both the repository rebuild and
			// the BD-Live check.
			if(!loaderFile.exists()) return true;
			
			XmlParser.parse(new XmlReader(new InputStreamReader(new FileInputStream(AppConfig.RESOURCES_PATH + "resources_loader.xml"), "UTF-8"))
									, resourceMap, "");
		}
		catch (FileNotFoundException e) 
		{
			Logger.log("Exception while loading " + "FileNotFoundException", 9000);
			e.printStackTrace();
		}
		catch (ResourceException e) 
		{
			e.printStackTrace();
			Logger.log("Exception while loading " + "SAXException" + e.getMessage(), 9000);
		}
		catch (IOException e) 
		{
			e.printStackTrace();
			Logger.log("Exception while loading " + "IOException" + e.getMessage(), 9000);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			Logger.log("Exception while loading " + "Exception" + e.getMessage(), 9000);
		}    	
		// Also runs after any caught failure, so the repository is replaced even when the map is
		// only partly filled or empty.
		AppConfig.resourceRepo = new ResourceRepo(resourceMap);
     }

    // With BD-Live enabled, validity is whatever playLogo returns. Otherwise this returns true.
    if(PlaybackSettings.HAS_BDLIVE) 
    {
      return BDLiveManager.Instance().playLogo();
    }

    return true;
  }
}
