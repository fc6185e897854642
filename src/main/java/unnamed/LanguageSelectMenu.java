/*
 * Builds the language selector: a 1063 by 56 container named buttons_1 holding two 508 by 56
 * buttons, eng_US and fra_PF, added in that order. Both buttons follow the same recipe of three
 * separately loaded highlight images.
 */
package unnamed;

public class LanguageSelectMenu extends BaseScreen {
    public void init() {
        try {
            Container2 c = new Container2("buttons_1", 1063, 56);
            // Within each button the first image is made fully transparent (opacity 0.0) and the
            // next two half transparent (0.5), and all three are passed to Button in that order.
            ActivatableButton image_hilight = ResourceLoader.loadImage("image_hilight");
            image_hilight.setOpacity(0.0f);
            ActivatableButton image_hilight2 = ResourceLoader.loadImage("image_hilight");
            image_hilight2.setOpacity(0.5f);
            ActivatableButton image_hilight3 = ResourceLoader.loadImage("image_hilight");
            image_hilight3.setOpacity(0.5f);
            c.add(new Button("eng_US", 508, 56, image_hilight, image_hilight2, image_hilight3));
            ActivatableButton image_hilight4 = ResourceLoader.loadImage("image_hilight");
            image_hilight4.setOpacity(0.0f);
            ActivatableButton image_hilight5 = ResourceLoader.loadImage("image_hilight");
            image_hilight5.setOpacity(0.5f);
            ActivatableButton image_hilight6 = ResourceLoader.loadImage("image_hilight");
            image_hilight6.setOpacity(0.5f);
            c.add(new Button("fra_PF", 508, 56, image_hilight4, image_hilight5, image_hilight6));
            this.add(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return MenuSetup.selectorMenuId;
    }
}
