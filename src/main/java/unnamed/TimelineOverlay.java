package unnamed;

public class TimelineOverlay extends LayoutStage {

	public void configureWidgets() {
		// /////////////////////////////////////**DO NOT EDIT ABOVE THIS
		// LINE**///////////////////////////////////////
		{
			Container2 timelineContainer = (Container2) presentation
					.findWidget("timelineContainer");
			if (timelineContainer != null) {
				{
					ImageLayer bg = (ImageLayer) presentation
							.findWidget("tmbg");

					if (bg != null) {
						bg.setPosition(144, 6);
					}
				}
				{
					ProgressBar pb = (ProgressBar) presentation
							.findWidget("progress");
					if (pb != null) {
						pb.setProgress(0);
						pb.setPosition(166, 24);
					}
				}

				{
					ImageLayer iml = (ImageLayer) presentation
							.findWidget("duration");
					if (iml != null) {
						iml.setZOrder(99);
						iml.setPosition(1616, 6);
					}
				}
				{
					ImageLayer ml = (ImageLayer) presentation
							.findWidget("timeline_marker");
					if (ml != null) {
						ml.setZOrder(100);
						ml.setPosition(94, 0);
					}
				}
				{
					ImageLayer iml = (ImageLayer) presentation
							.findWidget("currentTime");
					if (iml != null) {
						iml.setZOrder(101);
						iml.setPosition(94, 0);
					}
				}

				timelineContainer.setPosition(13, 910);
			}
		}
		// /////////////////////////////////////**DO NOT EDIT BELOW THIS
		// LINE**///////////////////////////////////////
	}

}
