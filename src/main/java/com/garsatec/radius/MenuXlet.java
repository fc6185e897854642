/*
 * Application-manager entry point for the menu application. initXlet stores the context in the
 * static XletRuntime and builds the resource path. It switches the video device to 1920x1080,
 * creates a full-screen scene and parses the settings XML into PlaybackSettings. It then hooks key
 * input to the navigator and binds a MenuXletRemote under the IXC messenger name. startXlet relies
 * on the path, context and flags set there: it registers navigation states, builds menus, opens
 * the playback menu, loads the disc project and starts AppContext. destroyXlet saves bookmarks,
 * flushes the resource repository, unbinds the messenger and disposes graphics.
 */
package com.garsatec.radius;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

import org.bluray.ti.DiscManager;
import org.bluray.ui.BDVideoConfigTemplate;
import org.dvb.io.ixc.IxcRegistry;
import org.havi.ui.HConfigurationException;
import org.havi.ui.HPermissionDeniedException;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;
import org.havi.ui.HSceneTemplate;
import org.havi.ui.HScreen;
import org.havi.ui.HScreenConfigTemplate;
import org.havi.ui.HScreenDimension;
import org.havi.ui.HScreenPoint;
import org.havi.ui.HVideoConfiguration;
import org.havi.ui.HVideoDevice;

import unnamed.ConfigKeys;
import unnamed.AppLifecycle;
import unnamed.Preferences;
import unnamed.MenuSetup;
import unnamed.PlaybackListenerMenu;
import unnamed.StateWithId;
import unnamed.NoOpState;
import unnamed.XmlParser;
import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.DelayUtil;
import unnamed.DiscData;
import unnamed.GraphicsUtil;
import unnamed.ServiceManager;
import unnamed.EventDispatcher;
import unnamed.BookmarkStore;
import unnamed.XmlReader;
import unnamed.ResourceException;
import unnamed.LocalStorageCache;
import unnamed.AppContext;
import unnamed.XletRuntime;
import unnamed.AppNavigator;
import unnamed.ResourceLoader;
import unnamed.HoldTimer2;
import unnamed.MediaSelector;
import unnamed.ProjectDefaults;
import unnamed.PlaybackSettings;

/**
 * Xlet implementation. Xlet is the interface through which the application
 * manager starts, pauses and destroys the application. This xlet sets up the
 * scene and video configuration, loads the project and registers the IXC
 * messenger.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public class MenuXlet implements Xlet {

	// Bookmarks are saved first, before XletRuntime.destroy and graphics disposal run.
	@Override
	public void destroyXlet(boolean unconditional) throws XletStateChangeException {
		BookmarkStore.getInstance().save();

		// resourceRepo can be null, so the flush is skipped in that case.
		if (AppConfig.resourceRepo != null) {
			AppConfig.resourceRepo.flush();
		}

		try {
			// Unbinds the same name registerMessenger bound under; a NotBoundException, as when
			// binding failed during init, is printed and teardown continues.
			IxcRegistry.unbind(XletRuntime.xletContext, MessengerLookup.getMessengerName());
		} catch (NotBoundException e) {
			e.printStackTrace();
		}

		XletRuntime.destroy();
		GraphicsUtil.disposeAll();

	}

	@Override
	public void initXlet(XletContext ctx) throws XletStateChangeException {
		// Stored statically first because loadConfiguration and later steps read the context back
		// through XletRuntime.
		XletRuntime.xletContext = ctx;

		// Must run before loadConfiguration, which opens the settings file relative to
		// RESOURCES_PATH.
		setResourcesPath();

		HSceneFactory factory = HSceneFactory.getInstance();
		HSceneTemplate template = new HSceneTemplate();
		// full screen dimension and origin location, both required
		template.setPreference(HSceneTemplate.SCENE_SCREEN_DIMENSION, new HScreenDimension(1, 1), HSceneTemplate.REQUIRED);
		template.setPreference(HSceneTemplate.SCENE_SCREEN_LOCATION, new HScreenPoint(0, 0), HSceneTemplate.REQUIRED);

		// Setup video configuration.
		configureVideo();

		// The video device is configured before the scene is requested; getBestScene gets the
		// full-screen template built above.
		XletRuntime.setContainer(factory.getBestScene(template));

		((Component) XletRuntime.getScene()).setBounds(0, 0, 1920, 1080);
		XletRuntime.getScene().setBackgroundMode(HScene.BACKGROUND_FILL);
		XletRuntime.getScene().setVisible(true);
		((Component) XletRuntime.getScene()).requestFocus();

		try {
			// If the settings file cannot be opened or parsed, the exception is printed and
			// initialisation goes on; the ORG_ID, APP_ID and DISC_ID assignments after the parse
			// are then skipped.
			loadConfiguration();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (ResourceException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		setupInput();
		// Bound last, so remote title messages can only arrive once the scene and key input are in
		// place.
		registerMessenger(ctx);
	}

	private void setResourcesPath() {
		// Yields the vfs root followed by /BDMV/JAR/00001/, ending in a separator so file names
		// can be appended directly.
		AppConfig.RESOURCES_PATH = new StringBuffer(String.valueOf(System.getProperty("bluray.vfs.root")))
				.append(File.separator).append("BDMV").append(File.separator).append("JAR").append(File.separator)
				.append("00001").append(File.separator).toString();
	}

	private void registerMessenger(XletContext ctx) {
		MenuXletRemote messenger = new MenuXletRemote();
		try {
			// Replaces the default organisation id so that paths later built by buildLookupPath
			// carry this disc's id.
			MessengerLookup.orgId = ctx.getXletProperty("dvb.org.id").toString();
			IxcRegistry.bind(ctx, MessengerLookup.getMessengerName(), messenger);
		} catch (AlreadyBoundException e) {
			Logger.info("Messenger already bound!");
		} catch (Exception e) {
			Logger.info(new StringBuffer("Error ").append(e).toString());
		}
	}

	private void configureVideo() {
		BDVideoConfigTemplate template = new BDVideoConfigTemplate();
		// pixel resolution 1920x1080, required
		template.setPreference(HScreenConfigTemplate.PIXEL_RESOLUTION, new java.awt.Dimension(1920, 1080), HScreenConfigTemplate.REQUIRED);

		HScreen screen = HScreen.getDefaultHScreen();

		HVideoDevice defaultDevice = screen.getDefaultHVideoDevice();

		HVideoConfiguration config = defaultDevice.getBestConfiguration(template);
		// The device must be reserved for setVideoConfiguration; it is released afterwards, also
		// when a permission or configuration exception was caught.
		defaultDevice.reserveDevice(new MenuResourceClient(this));

		try {
			defaultDevice.setVideoConfiguration(config);
		} catch (HPermissionDeniedException e) {
			e.printStackTrace();
		} catch (HConfigurationException e) {
			e.printStackTrace();
		}
		defaultDevice.releaseDevice();
	}

	@Override
	public void pauseXlet() {
		// not needed
	}

	private void setupInput() {

		// The default font name is read from bufferGraphics after XletRuntime.init, and key events
		// on the container go to the navigator singleton.
		XletRuntime.init();
		AppConfig.DEFAULT_FONT_NAME = XletRuntime.bufferGraphics.getFont().getName();
		XletRuntime.getContainer().addKeyListener(AppNavigator.getInstance());
		// Cleared here as well as in loadConfiguration, so it is false even when the settings file
		// failed to load; startServices checks it.
		AppConfig.isOnPC = false;

	}

	@Override
	public void startXlet() throws XletStateChangeException {

		try {
			// Probes for the SSL TrustManager class; networking is flagged as supported only if
			// the class loads, otherwise the error is printed and the flag is left unchanged.
			Class.forName("javax.net.ssl.TrustManager");
			AppConfig.isNetworkingSupported = true;
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		ProjectDefaults.init();
		Preferences.load();
		XletRuntime.progressiveLoading = PlaybackSettings.PROGRESSIVE_RESOUCE_LOADING;

		AppNavigator navigator = AppNavigator.getInstance();
		navigator.setLifecycle(new AppLifecycle());

		{
			ServiceManager.getInstance().init();
		}
		{
			ResourceLoader.getInstance().setSource(null);
		}

		HoldTimer2.setup();
		// States are registered and menus built before navigate opens PLAYBACK_MENU with null
		// arguments.
		navigator.registerStates(new StateWithId(), new NoOpState(), new PlaybackListenerMenu());
		MenuSetup.buildMenus(navigator);
		navigator.navigate(ConfigKeys.PLAYBACK_MENU, null, null);

		// Services start after navigation; entry marks and bookmarks load only once startServices
		// returns.
		startServices();

		MediaSelector.loadEntryMarks();
		
		BookmarkStore.getInstance().load();

	}

	private void startServices() {
		if (AppConfig.isOnPC) {
			// Only on PC is a MenuXletRemote added as a local event receiver; otherwise title
			// events come in through the IXC binding.
			EventDispatcher.getInstance().addReceiver(new MenuXletRemote());
		}
		// For example, the project file is read from the resource path ending in /BDMV/JAR/00001/,
		// giving .../00001/bluray_project.bin.
		DiscData.loadProject(new StringBuffer(String.valueOf(AppConfig.RESOURCES_PATH)).append("bluray_project.bin").toString());

		// The cache is initialised with the id of the title media named TMPL Main Menu, looked up
		// after the project file is loaded.
		LocalStorageCache.getInstance().init(MediaSelector.findTitleMedia("TMPL Main Menu").getId());

		Logger.log("initiate the fox model", 50);
		com.garsatec.playback.PlaybackStateGraph.init();

		DelayUtil.init();

		MediaSelector.applyDefaultSubsOptions();

		AppContext.getInstance().start();
	}

	private void loadConfiguration() throws FileNotFoundException, ResourceException, IOException {

		PlaybackSettings settings = new PlaybackSettings();
		// Parses the configuration XML into a new PlaybackSettings; a missing file throws
		// FileNotFoundException before any AppConfig field below is set.
		XmlParser.parse(
				new XmlReader(new FileInputStream(
						new StringBuffer().append(AppConfig.RESOURCES_PATH).append(AppConfig.DEFAULT_CONFIGURATION_FILENAME).toString())),
				settings, "_attr_");

		AppConfig.isOnPC = false;
		AppConfig.ORG_ID = XletRuntime.xletContext.getXletProperty("dvb.org.id").toString();
		AppConfig.APP_ID = XletRuntime.xletContext.getXletProperty("dvb.app.id").toString();
		// The disc id comes from the disc DiscManager reports as current.
		AppConfig.DISC_ID = DiscManager.getDiscManager().getCurrentDisc().getId();

	}

}
