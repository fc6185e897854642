/*
 * Builds the loading screen: a 1920x1080 black background layer, then an animated control made
 * from the 22 images Loader_00001 to Loader_00022. Its id is MenuSetup.loaderId, the group under
 * which MenuSetup registers it.
 */
package unnamed;

public class LoaderScreen extends BaseScreen{

	public void init() 
	{
		// A failed frame load prints the trace and stops the build, so the background can end up
		// added without the animation.
		try{
			SolidBackground loaderRect = new SolidBackground(1920,1080,"#000000");
			
			// The background is added before the animation.
			addElement(new ImageLayer("drawablecontrol_22", 1920, 1080, loaderRect));
			
			Image2 frame_00001 = ResourceLoader.loadImage("Loader_00001");
			Image2 frame_00002 = ResourceLoader.loadImage("Loader_00002");
			Image2 frame_00003 = ResourceLoader.loadImage("Loader_00003");
			Image2 frame_00004 = ResourceLoader.loadImage("Loader_00004");
			Image2 frame_00005 = ResourceLoader.loadImage("Loader_00005");
			Image2 frame_00006 = ResourceLoader.loadImage("Loader_00006");
			Image2 frame_00007 = ResourceLoader.loadImage("Loader_00007");
			Image2 frame_00008 = ResourceLoader.loadImage("Loader_00008");
			Image2 frame_00009 = ResourceLoader.loadImage("Loader_00009");
			Image2 frame_00010 = ResourceLoader.loadImage("Loader_00010");
			Image2 frame_00011 = ResourceLoader.loadImage("Loader_00011");
			Image2 frame_00012 = ResourceLoader.loadImage("Loader_00012");
			Image2 frame_00013 = ResourceLoader.loadImage("Loader_00013");
			Image2 frame_00014 = ResourceLoader.loadImage("Loader_00014");
			Image2 frame_00015 = ResourceLoader.loadImage("Loader_00015");
			Image2 frame_00016 = ResourceLoader.loadImage("Loader_00016");
			Image2 frame_00017 = ResourceLoader.loadImage("Loader_00017");
			Image2 frame_00018 = ResourceLoader.loadImage("Loader_00018");
			Image2 frame_00019 = ResourceLoader.loadImage("Loader_00019");
			Image2 frame_00020 = ResourceLoader.loadImage("Loader_00020");
			Image2 frame_00021 = ResourceLoader.loadImage("Loader_00021");
			Image2 frame_00022 = ResourceLoader.loadImage("Loader_00022");

			// The length must match the 22 frames; frame N goes to index N-1, so Loader_00001 sits
			// at index 0 and Loader_00022 at index 21.
			ActivatableButton[] animFrames = new ActivatableButton[22];
			animFrames[0] = frame_00001;
			animFrames[1] = frame_00002;
			animFrames[2] = frame_00003;
			animFrames[3] = frame_00004;
			animFrames[4] = frame_00005;
			animFrames[5] = frame_00006;
			animFrames[6] = frame_00007;
			animFrames[7] = frame_00008;
			animFrames[8] = frame_00009;
			animFrames[9] = frame_00010;
			animFrames[10] = frame_00011;
			animFrames[11] = frame_00012;
			animFrames[12] = frame_00013;
			animFrames[13] = frame_00014;
			animFrames[14] = frame_00015;
			animFrames[15] = frame_00016;
			animFrames[16] = frame_00017;
			animFrames[17] = frame_00018;
			animFrames[18] = frame_00019;
			animFrames[19] = frame_00020;
			animFrames[20] = frame_00021;
			animFrames[21] = frame_00022;
			
			// Frames are passed in array order, which is the numeric order of the image names.
			addElement(new AnimatedControl("UniversalAnimatedControl", 204, 188, animFrames));
		}catch(Exception ex)
		{ex.printStackTrace();}
	}
	
	public String getId() {
		// Returns the shared constant from MenuSetup rather than a literal id.
		return MenuSetup.loaderId;
	}

	
}
