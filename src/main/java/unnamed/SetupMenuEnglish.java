/*
 * Builds the English setup screen from loaded images: a 1704 by 284 background panel carrying
 * audio and subtitle headers, an audio list of two buttons, a subtitle list of four buttons, and
 * an empty 37 by 39 container named indicator_button. Every button gets three canvases built the
 * same way: two at full button size, each holding a label image at 42, 1 (42, 0 for the second
 * audio button) plus a radio image at the origin, and a third that holds only the label and is
 * itself moved to that offset. A load failure prints its trace and stops the build, keeping
 * whatever was already added.
 */
package unnamed;

public class SetupMenuEnglish extends BaseScreen {
    public void init() {
        try {
            // Background canvas: panel image at the origin, audio header at 39, 39 and subtitle
            // header at 900, 39, all inside one 1704 by 284 canvas.
            Canvas layer_2 = new Canvas(1704, 284);
            Image2 image_panelsettings = ResourceLoader.loadImage("en_image_panelsettings");
            layer_2.addLayer("settings_Background", image_panelsettings);
            ActivatableButton image_audioheader = ResourceLoader.loadImage("en_image_audioheader");
            image_audioheader.setPosition(39, 39);
            layer_2.addLayer("audioheader", image_audioheader);
            ActivatableButton image_subtitlesheader = ResourceLoader.loadImage("en_image_subtitlesheader");
            image_subtitlesheader.setPosition(900, 39);
            layer_2.addLayer("subtitleheader", image_subtitlesheader);
            // Wrapped as the ImageLayer setupbg and added before the lists, so it is the screen's
            // first child.
            ImageLayer layer_5 = new ImageLayer("setupbg", 1704, 284, layer_2);
            this.add(layer_5);
            // Audio list, 660 by 107, holding the two audio stream buttons in add order.
            Container2 c = new Container2("audioList", 660, 107);
            // First canvas: label shifted 42 right and 1 down, with the radio image left at the
            // canvas origin.
            Canvas layer = new Canvas(660, 40);
            ActivatableButton eng_button_setaudio01_n = ResourceLoader.loadImage("en_button_setaudio01_n");
            eng_button_setaudio01_n.setPosition(42, 1);
            layer.addLayer("layer", eng_button_setaudio01_n);
            Image2 en_radio_button_n = ResourceLoader.loadImage("en_radio_button_n");
            layer.addLayer("layer_3", en_radio_button_n);
            // Second canvas repeats that layout with the _s label image; its radio image is again
            // en_radio_button_n.
            Canvas layer_1 = new Canvas(660, 40);
            ActivatableButton eng_button_setaudio01_s = ResourceLoader.loadImage("en_button_setaudio01_s");
            eng_button_setaudio01_s.setPosition(42, 1);
            layer_1.addLayer("layer_1", eng_button_setaudio01_s);
            Image2 en_radio_button_n2 = ResourceLoader.loadImage("en_radio_button_n");
            layer_1.addLayer("layer_4", en_radio_button_n2);
            // Third canvas drops the radio image and is sized as the button minus the label
            // offset, 660 - 42 = 618 wide and 40 - 1 = 39 high; the 42, 1 offset is carried by the
            // canvas rather than by the label.
            Canvas layer_6 = new Canvas(618, 39);
            Image2 eng_button_setaudio01_s2 = ResourceLoader.loadImage("en_button_setaudio01_s");
            layer_6.addLayer("layer_2", eng_button_setaudio01_s2);
            layer_6.setPosition(42, 1);
            // The button is 660 by 40, the same as its first two canvases.
            c.add(new Button("eng_AudioStream1", 660, 40, layer, layer_1, layer_6));
            // The second audio button is 559 by 47 and its label has y offset 0, so its third
            // canvas is 559 - 42 = 517 wide and keeps the full 47 height.
            Canvas layer_7 = new Canvas(559, 47);
            ActivatableButton fre_button_setaudio02_n = ResourceLoader.loadImage("en_button_setaudio02_n");
            fre_button_setaudio02_n.setPosition(42, 0);
            layer_7.addLayer("layer_40", fre_button_setaudio02_n);
            Image2 en_radio_button_n3 = ResourceLoader.loadImage("en_radio_button_n");
            layer_7.addLayer("layer_43", en_radio_button_n3);
            Canvas layer_8 = new Canvas(559, 47);
            ActivatableButton fre_button_setaudio02_s = ResourceLoader.loadImage("en_button_setaudio02_s");
            fre_button_setaudio02_s.setPosition(42, 0);
            layer_8.addLayer("layer_41", fre_button_setaudio02_s);
            Image2 en_radio_button_n4 = ResourceLoader.loadImage("en_radio_button_n");
            layer_8.addLayer("layer_44", en_radio_button_n4);
            Canvas layer_9 = new Canvas(517, 47);
            Image2 fre_button_setaudio02_s2 = ResourceLoader.loadImage("en_button_setaudio02_s");
            layer_9.addLayer("layer_42", fre_button_setaudio02_s2);
            layer_9.setPosition(42, 0);
            c.add(new Button("fra_AudioStream2", 559, 47, layer_7, layer_8, layer_9));
            this.add(c);
            // Subtitle list, 766 by 142, holding four buttons that all follow the three-canvas
            // pattern with the label at 42, 1.
            Container2 c2 = new Container2("subtitleList", 766, 142);
            Canvas layer_10 = new Canvas(197, 39);
            ActivatableButton fre_button_setsubtitle01_n = ResourceLoader.loadImage("en_button_setsubtitle01_n");
            fre_button_setsubtitle01_n.setPosition(42, 1);
            layer_10.addLayer("layer_45", fre_button_setsubtitle01_n);
            Image2 en_radio_button_n5 = ResourceLoader.loadImage("en_radio_button_n");
            layer_10.addLayer("layer_50", en_radio_button_n5);
            Canvas layer_11 = new Canvas(197, 39);
            ActivatableButton fre_button_setsubtitle01_s = ResourceLoader.loadImage("en_button_setsubtitle01_s");
            fre_button_setsubtitle01_s.setPosition(42, 1);
            layer_11.addLayer("layer_48", fre_button_setsubtitle01_s);
            Image2 en_radio_button_n6 = ResourceLoader.loadImage("en_radio_button_n");
            layer_11.addLayer("layer_51", en_radio_button_n6);
            // 197 - 42 = 155 and 39 - 1 = 38 give this third canvas size.
            Canvas layer_12 = new Canvas(155, 38);
            Image2 fre_button_setsubtitle01_s2 = ResourceLoader.loadImage("en_button_setsubtitle01_s");
            layer_12.addLayer("layer_49", fre_button_setsubtitle01_s2);
            layer_12.setPosition(42, 1);
            c2.add(new Button("eng_PGStream1", 197, 39, layer_10, layer_11, layer_12));
            Canvas layer_13 = new Canvas(388, 82);
            ActivatableButton fre_button_setsubtitle02_n = ResourceLoader.loadImage("en_button_setsubtitle02_n");
            fre_button_setsubtitle02_n.setPosition(42, 1);
            layer_13.addLayer("layer_116", fre_button_setsubtitle02_n);
            Image2 en_radio_button_n7 = ResourceLoader.loadImage("en_radio_button_n");
            layer_13.addLayer("layer_119", en_radio_button_n7);
            Canvas layer_14 = new Canvas(388, 82);
            ActivatableButton fre_button_setsubtitle02_s = ResourceLoader.loadImage("en_button_setsubtitle02_s");
            fre_button_setsubtitle02_s.setPosition(42, 1);
            layer_14.addLayer("layer_117", fre_button_setsubtitle02_s);
            Image2 en_radio_button_n8 = ResourceLoader.loadImage("en_radio_button_n");
            layer_14.addLayer("layer_120", en_radio_button_n8);
            // The 388 by 82 button gets a third canvas of 346 by 81.
            Canvas layer_15 = new Canvas(346, 81);
            Image2 fre_button_setsubtitle02_s2 = ResourceLoader.loadImage("en_button_setsubtitle02_s");
            layer_15.addLayer("layer_118", fre_button_setsubtitle02_s2);
            layer_15.setPosition(42, 1);
            c2.add(new Button("eng_SDH_", 388, 82, layer_13, layer_14, layer_15));
            Canvas layer_16 = new Canvas(226, 47);
            ActivatableButton fre_button_setsubtitle03_n = ResourceLoader.loadImage("en_button_setsubtitle03_n");
            fre_button_setsubtitle03_n.setPosition(42, 1);
            layer_16.addLayer("layer_121", fre_button_setsubtitle03_n);
            Image2 en_radio_button_n9 = ResourceLoader.loadImage("en_radio_button_n");
            layer_16.addLayer("layer_124", en_radio_button_n9);
            Canvas layer_17 = new Canvas(226, 47);
            ActivatableButton fre_button_setsubtitle03_s = ResourceLoader.loadImage("en_button_setsubtitle03_s");
            fre_button_setsubtitle03_s.setPosition(42, 1);
            layer_17.addLayer("layer_122", fre_button_setsubtitle03_s);
            Image2 en_radio_button_n10 = ResourceLoader.loadImage("en_radio_button_n");
            layer_17.addLayer("layer_125", en_radio_button_n10);
            // 226 - 42 = 184 and 47 - 1 = 46.
            Canvas layer_18 = new Canvas(184, 46);
            Image2 fre_button_setsubtitle03_s2 = ResourceLoader.loadImage("en_button_setsubtitle03_s");
            layer_18.addLayer("layer_123", fre_button_setsubtitle03_s2);
            layer_18.setPosition(42, 1);
            c2.add(new Button("fra_PGStream2", 226, 47, layer_16, layer_17, layer_18));
            Canvas layer_19 = new Canvas(150, 39);
            ActivatableButton fre_button_setsubnone_n = ResourceLoader.loadImage("en_button_setsubnone_n");
            fre_button_setsubnone_n.setPosition(42, 1);
            layer_19.addLayer("layer_126", fre_button_setsubnone_n);
            Image2 en_radio_button_n11 = ResourceLoader.loadImage("en_radio_button_n");
            layer_19.addLayer("layer_129", en_radio_button_n11);
            Canvas layer_20 = new Canvas(150, 39);
            ActivatableButton fre_button_setsubnone_s = ResourceLoader.loadImage("en_button_setsubnone_s");
            fre_button_setsubnone_s.setPosition(42, 1);
            layer_20.addLayer("layer_127", fre_button_setsubnone_s);
            Image2 en_radio_button_n12 = ResourceLoader.loadImage("en_radio_button_n");
            layer_20.addLayer("layer_130", en_radio_button_n12);
            // 150 - 42 = 108 and 39 - 1 = 38 for the button named none.
            Canvas layer_21 = new Canvas(108, 38);
            Image2 fre_button_setsubnone_s2 = ResourceLoader.loadImage("en_button_setsubnone_s");
            layer_21.addLayer("layer_128", fre_button_setsubnone_s2);
            layer_21.setPosition(42, 1);
            c2.add(new Button("none", 150, 39, layer_19, layer_20, layer_21));
            this.add(c2);
            // Only the id and the 37 by 39 size are set; nothing is added to this container here.
            Container2 c3 = new Container2("indicator_button", 37, 39);
            this.add(c3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns MenuSetup.setupMenuId, the same field SetupMenuFrench returns, so both setup screens
     * report one id.
     */
    public String getId() {
        return MenuSetup.setupMenuId;
    }
}
