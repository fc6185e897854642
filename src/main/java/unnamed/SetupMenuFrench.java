/*
 * Builds the French setup screen with the same structure as the English one but with fr_ images
 * and its own sizes: a 1704 by 284 background with headers, a two-button audio list, a four-button
 * subtitle list and an empty 37 by 39 indicator_button container. Each button has two full-size
 * canvases holding a label and a radio image, and a third canvas holding only the label, moved by
 * the label's offset and shrunk by it. The label offset is 41, 1 for most buttons, but 42, 0 for
 * the second audio button and 42, 1 for the third subtitle button.
 */
package unnamed;

public class SetupMenuFrench extends BaseScreen {
    public void init() {
        try {
            // Background canvas: panel at the origin, audio header at 39, 39, subtitle header at
            // 900, 39.
            Canvas layer_22 = new Canvas(1704, 284);
            Image2 image_panelsettings = ResourceLoader.loadImage("fr_image_panelsettings");
            layer_22.addLayer("settings_Background", image_panelsettings);
            ActivatableButton image_audioheader = ResourceLoader.loadImage("fr_image_audioheader");
            image_audioheader.setPosition(39, 39);
            layer_22.addLayer("audioheader", image_audioheader);
            ActivatableButton image_subtitlesheader = ResourceLoader.loadImage("fr_image_subtitlesheader");
            image_subtitlesheader.setPosition(900, 39);
            layer_22.addLayer("subtitleheader", image_subtitlesheader);
            // Added to the screen first, as the ImageLayer setupbg.
            ImageLayer layer_25 = new ImageLayer("setupbg", 1704, 284, layer_22);
            this.add(layer_25);
            // Audio list, 665 by 107; its first button is 5 wider than the matching English one.
            Container2 c = new Container2("audioList", 665, 107);
            // The label is placed at 41, 1 and the radio image stays at the origin.
            Canvas layer = new Canvas(665, 40);
            ActivatableButton fre_button_setaudio01_n = ResourceLoader.loadImage("fr_button_setaudio01_n");
            fre_button_setaudio01_n.setPosition(41, 1);
            layer.addLayer("layer", fre_button_setaudio01_n);
            Image2 fr_radio_button_n = ResourceLoader.loadImage("fr_radio_button_n");
            layer.addLayer("layer_3", fr_radio_button_n);
            // Second canvas: same layout with the _s label and another fr_radio_button_n.
            Canvas layer_1 = new Canvas(665, 40);
            ActivatableButton fre_button_setaudio01_s = ResourceLoader.loadImage("fr_button_setaudio01_s");
            fre_button_setaudio01_s.setPosition(41, 1);
            layer_1.addLayer("layer_1", fre_button_setaudio01_s);
            Image2 fr_radio_button_n2 = ResourceLoader.loadImage("fr_radio_button_n");
            layer_1.addLayer("layer_4", fr_radio_button_n2);
            // Third canvas: 665 - 41 = 624 wide and 40 - 1 = 39 high, with the canvas itself moved
            // to 41, 1.
            Canvas layer_26 = new Canvas(624, 39);
            Image2 fre_button_setaudio01_s2 = ResourceLoader.loadImage("fr_button_setaudio01_s");
            layer_26.addLayer("layer_2", fre_button_setaudio01_s2);
            layer_26.setPosition(41, 1);
            c.add(new Button("eng_AudioStream1", 665, 40, layer, layer_1, layer_26));
            // The second audio button uses offset 42, 0, giving a third canvas of 559 - 42 = 517
            // by 47.
            Canvas layer_27 = new Canvas(559, 47);
            ActivatableButton fre_button_setaudio02_n = ResourceLoader.loadImage("fr_button_setaudio02_n");
            fre_button_setaudio02_n.setPosition(42, 0);
            layer_27.addLayer("layer_40", fre_button_setaudio02_n);
            Image2 fr_radio_button_n3 = ResourceLoader.loadImage("fr_radio_button_n");
            layer_27.addLayer("layer_43", fr_radio_button_n3);
            Canvas layer_28 = new Canvas(559, 47);
            ActivatableButton fre_button_setaudio02_s = ResourceLoader.loadImage("fr_button_setaudio02_s");
            fre_button_setaudio02_s.setPosition(42, 0);
            layer_28.addLayer("layer_41", fre_button_setaudio02_s);
            Image2 fr_radio_button_n4 = ResourceLoader.loadImage("fr_radio_button_n");
            layer_28.addLayer("layer_44", fr_radio_button_n4);
            Canvas layer_29 = new Canvas(517, 47);
            Image2 fre_button_setaudio02_s2 = ResourceLoader.loadImage("fr_button_setaudio02_s");
            layer_29.addLayer("layer_42", fre_button_setaudio02_s2);
            layer_29.setPosition(42, 0);
            c.add(new Button("fra_AudioStream2", 559, 47, layer_27, layer_28, layer_29));
            this.add(c);
            // Subtitle list, 766 by 141, holding four buttons in add order.
            Container2 c2 = new Container2("subtitleList", 766, 141);
            Canvas layer_30 = new Canvas(203, 39);
            ActivatableButton fre_button_setsubtitle01_n = ResourceLoader.loadImage("fr_button_setsubtitle01_n");
            fre_button_setsubtitle01_n.setPosition(41, 1);
            layer_30.addLayer("layer_45", fre_button_setsubtitle01_n);
            Image2 fr_radio_button_n5 = ResourceLoader.loadImage("fr_radio_button_n");
            layer_30.addLayer("layer_50", fr_radio_button_n5);
            Canvas layer_31 = new Canvas(203, 39);
            ActivatableButton fre_button_setsubtitle01_s = ResourceLoader.loadImage("fr_button_setsubtitle01_s");
            fre_button_setsubtitle01_s.setPosition(41, 1);
            layer_31.addLayer("layer_48", fre_button_setsubtitle01_s);
            Image2 fr_radio_button_n6 = ResourceLoader.loadImage("fr_radio_button_n");
            layer_31.addLayer("layer_51", fr_radio_button_n6);
            // 203 - 41 = 162 and 39 - 1 = 38.
            Canvas layer_32 = new Canvas(162, 38);
            Image2 fre_button_setsubtitle01_s2 = ResourceLoader.loadImage("fr_button_setsubtitle01_s");
            layer_32.addLayer("layer_49", fre_button_setsubtitle01_s2);
            layer_32.setPosition(41, 1);
            c2.add(new Button("eng_PGStream1", 203, 39, layer_30, layer_31, layer_32));
            Canvas layer_33 = new Canvas(377, 81);
            ActivatableButton fre_button_setsubtitle02_n = ResourceLoader.loadImage("fr_button_setsubtitle02_n");
            fre_button_setsubtitle02_n.setPosition(41, 1);
            layer_33.addLayer("layer_116", fre_button_setsubtitle02_n);
            Image2 fr_radio_button_n7 = ResourceLoader.loadImage("fr_radio_button_n");
            layer_33.addLayer("layer_119", fr_radio_button_n7);
            Canvas layer_34 = new Canvas(377, 81);
            ActivatableButton fre_button_setsubtitle02_s = ResourceLoader.loadImage("fr_button_setsubtitle02_s");
            fre_button_setsubtitle02_s.setPosition(41, 1);
            layer_34.addLayer("layer_117", fre_button_setsubtitle02_s);
            Image2 fr_radio_button_n8 = ResourceLoader.loadImage("fr_radio_button_n");
            layer_34.addLayer("layer_120", fr_radio_button_n8);
            // The 377 by 81 button gets a third canvas of 336 by 80.
            Canvas layer_35 = new Canvas(336, 80);
            Image2 fre_button_setsubtitle02_s2 = ResourceLoader.loadImage("fr_button_setsubtitle02_s");
            layer_35.addLayer("layer_118", fre_button_setsubtitle02_s2);
            layer_35.setPosition(41, 1);
            c2.add(new Button("eng_SDH_", 377, 81, layer_33, layer_34, layer_35));
            Canvas layer_36 = new Canvas(226, 47);
            // This button alone in the list uses x offset 42, so its third canvas is 226 - 42 =
            // 184 by 46.
            ActivatableButton fre_button_setsubtitle03_n = ResourceLoader.loadImage("fr_button_setsubtitle03_n");
            fre_button_setsubtitle03_n.setPosition(42, 1);
            layer_36.addLayer("layer_121", fre_button_setsubtitle03_n);
            Image2 fr_radio_button_n9 = ResourceLoader.loadImage("fr_radio_button_n");
            layer_36.addLayer("layer_124", fr_radio_button_n9);
            Canvas layer_37 = new Canvas(226, 47);
            ActivatableButton fre_button_setsubtitle03_s = ResourceLoader.loadImage("fr_button_setsubtitle03_s");
            fre_button_setsubtitle03_s.setPosition(42, 1);
            layer_37.addLayer("layer_122", fre_button_setsubtitle03_s);
            Image2 fr_radio_button_n10 = ResourceLoader.loadImage("fr_radio_button_n");
            layer_37.addLayer("layer_125", fr_radio_button_n10);
            Canvas layer_38 = new Canvas(184, 46);
            Image2 fre_button_setsubtitle03_s2 = ResourceLoader.loadImage("fr_button_setsubtitle03_s");
            layer_38.addLayer("layer_123", fre_button_setsubtitle03_s2);
            layer_38.setPosition(42, 1);
            c2.add(new Button("fra_PGStream2", 226, 47, layer_36, layer_37, layer_38));
            Canvas layer_39 = new Canvas(172, 39);
            ActivatableButton fre_button_setsubnone_n = ResourceLoader.loadImage("fr_button_setsubnone_n");
            fre_button_setsubnone_n.setPosition(41, 1);
            layer_39.addLayer("layer_126", fre_button_setsubnone_n);
            Image2 fr_radio_button_n11 = ResourceLoader.loadImage("fr_radio_button_n");
            layer_39.addLayer("layer_129", fr_radio_button_n11);
            Canvas layer_40 = new Canvas(172, 39);
            ActivatableButton fre_button_setsubnone_s = ResourceLoader.loadImage("fr_button_setsubnone_s");
            fre_button_setsubnone_s.setPosition(41, 1);
            layer_40.addLayer("layer_127", fre_button_setsubnone_s);
            Image2 fr_radio_button_n12 = ResourceLoader.loadImage("fr_radio_button_n");
            layer_40.addLayer("layer_130", fr_radio_button_n12);
            // 172 - 41 = 131 and 39 - 1 = 38 for the button named none.
            Canvas layer_41 = new Canvas(131, 38);
            Image2 fre_button_setsubnone_s2 = ResourceLoader.loadImage("fr_button_setsubnone_s");
            layer_41.addLayer("layer_128", fre_button_setsubnone_s2);
            layer_41.setPosition(41, 1);
            c2.add(new Button("none", 172, 39, layer_39, layer_40, layer_41));
            this.add(c2);
            // Created with only an id and size; no children are added here.
            Container2 c3 = new Container2("indicator_button", 37, 39);
            this.add(c3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns MenuSetup.setupMenuId, the same field SetupMenuEnglish returns.
     */
    public String getId() {
        return MenuSetup.setupMenuId;
    }
}
