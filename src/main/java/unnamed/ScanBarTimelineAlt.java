/*
 * Creates the scan bar screen: a 1883 by 65 timelineContainer that receives, in this order, the
 * 1595 by 53 panel, the 1454 by 17 progress bar, the 119 by 53 duration text, the 144 by 65 marker
 * plate and the 144 by 65 current time text. The two texts begin as 00:00:00, are centred both
 * ways, and sit in ImageLayers with the ids duration and currentTime.
 */
package unnamed;

public class ScanBarTimelineAlt extends BaseScreen {
    public void init() {
        try {
            Container2 timelineContainer = new Container2("timelineContainer", 1883, 65);
            Image2 image_panelScanBar = ResourceLoader.loadImage("image_panelScanBar");
            timelineContainer.add(new ImageLayer("tmbg", 1595, 53, image_panelScanBar));
            ProgressBar progress = new ProgressBar("progress", 1454, 17, ResourceLoader.loadImage("image_progressBar"));
            timelineContainer.add(progress);
            TextControl2 duration = new TextControl2("00:00:00", FontLoader.loadFont("scanbarfont"), 119, 53);
            duration.setHorizontalAlignment(TextControl2.CENTER);
            duration.setVerticalAlignment(TextControl2.MIDDLE);
            timelineContainer.add(new ImageLayer("duration", 119, 53, duration));
            Image2 image_currentTimePlate = ResourceLoader.loadImage("image_currentTimePlate");
            // The plate and the current time text are both sized 144 by 65.
            timelineContainer.add(new ImageLayer("timeline_marker", 144, 65, image_currentTimePlate));
            TextControl2 currentTime = new TextControl2("00:00:00", FontLoader.loadFont("scanbarfont"), 144, 65);
            currentTime.setHorizontalAlignment(TextControl2.CENTER);
            currentTime.setVerticalAlignment(TextControl2.MIDDLE);
            timelineContainer.add(new ImageLayer("currentTime", 144, 65, currentTime));
            this.add(timelineContainer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return MenuSetup.timelineId;
    }
}
