/*
 * Creates the language selector screen: one 1063 by 56 container, buttons_1, with the 508 by 56
 * buttons eng_US then fra_PF. Each button is built from three loads of image_hilight.
 */
package unnamed;

public class LanguageSelectMenuAlt extends BaseScreen {
    public void init() {
        try {
            Container2 c = new Container2("buttons_1", 1063, 56);
            // For each button, the first highlight copy gets opacity 0.0 and the second and third
            // get 0.5, and Button takes them in that order.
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
