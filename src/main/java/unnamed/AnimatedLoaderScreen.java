/*
 * Builds the loading screen from two children: a black 1920 by 1080 background layer, then an
 * animated control made of 22 frame images loaded by name in numeric order. Both are added inside
 * one try block, and getId reports the loader id kept in MenuSetup.
 */
package unnamed;

public class AnimatedLoaderScreen extends BaseScreen {
    public void init() {
        try {
            // Black fill sized to the full 1920 by 1080 frame, wrapped in the ImageLayer id
            // drawablecontrol_22, the same id the layout stages look up.
            SolidBackground solidBackground = new SolidBackground(1920, 1080, "#000000");
            this.add(new ImageLayer("drawablecontrol_22", 1920, 1080, solidBackground));
            // Frame names are one-based and zero-padded to five digits, so imageN loads file
            // number N+1; image21, for example, is Loader_00022.
            Image2 image0 = ResourceLoader.loadImage("Loader_00001");
            Image2 image1 = ResourceLoader.loadImage("Loader_00002");
            Image2 image2 = ResourceLoader.loadImage("Loader_00003");
            Image2 image3 = ResourceLoader.loadImage("Loader_00004");
            Image2 image4 = ResourceLoader.loadImage("Loader_00005");
            Image2 image5 = ResourceLoader.loadImage("Loader_00006");
            Image2 image6 = ResourceLoader.loadImage("Loader_00007");
            Image2 image7 = ResourceLoader.loadImage("Loader_00008");
            Image2 image8 = ResourceLoader.loadImage("Loader_00009");
            Image2 image9 = ResourceLoader.loadImage("Loader_00010");
            Image2 image10 = ResourceLoader.loadImage("Loader_00011");
            Image2 image11 = ResourceLoader.loadImage("Loader_00012");
            Image2 image12 = ResourceLoader.loadImage("Loader_00013");
            Image2 image13 = ResourceLoader.loadImage("Loader_00014");
            Image2 image14 = ResourceLoader.loadImage("Loader_00015");
            Image2 image15 = ResourceLoader.loadImage("Loader_00016");
            Image2 image16 = ResourceLoader.loadImage("Loader_00017");
            Image2 image17 = ResourceLoader.loadImage("Loader_00018");
            Image2 image18 = ResourceLoader.loadImage("Loader_00019");
            Image2 image19 = ResourceLoader.loadImage("Loader_00020");
            Image2 image20 = ResourceLoader.loadImage("Loader_00021");
            Image2 image21 = ResourceLoader.loadImage("Loader_00022");
            // Length 22 matches the frame count; slot i holds imageI, so the array order follows
            // the file numbering.
            ActivatableButton[] images = new ActivatableButton[22];
            images[0] = image0;
            images[1] = image1;
            images[2] = image2;
            images[3] = image3;
            images[4] = image4;
            images[5] = image5;
            images[6] = image6;
            images[7] = image7;
            images[8] = image8;
            images[9] = image9;
            images[10] = image10;
            images[11] = image11;
            images[12] = image12;
            images[13] = image13;
            images[14] = image14;
            images[15] = image15;
            images[16] = image16;
            images[17] = image17;
            images[18] = image18;
            images[19] = image19;
            images[20] = image20;
            images[21] = image21;
            // The 204 by 188 control receives the whole frame array; its id is the one
            // AnimatedControlLayout fetches in order to position it.
            AnimatedControl layer = new AnimatedControl("UniversalAnimatedControl", 204, 188, images);
            this.add(layer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return MenuSetup.loaderId;
    }
}
