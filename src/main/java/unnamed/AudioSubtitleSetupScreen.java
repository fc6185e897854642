package unnamed;

public class AudioSubtitleSetupScreen extends LayoutStage{

	public void configureWidgets(){
///////////////////////////////////////**DO NOT EDIT ABOVE THIS LINE**///////////////////////////////////////
presentation.setSelectedIndex(0);
	{
		ImageLayer image=(ImageLayer)presentation.findWidget("setupbg");
		if (image!=null)
		{
			image.setActive(false);
			image.setZOrder(1);
			image.setPosition(108, 606);
		}
	}
	{
		Container2 audioList=(Container2)presentation.findWidget("audioList");
		if (audioList!=null)
		{
			Button audioStream = (Button)presentation.findWidget("eng_AudioStream1");
			Button audioStream2 = (Button)presentation.findWidget("fra_AudioStream2");
			if (audioStream2 != null)

			{
			audioStream2.setPosition(0, 60);
			}
			audioList.setEnabled(true);
			audioList.setZOrder(2);
			audioList.setPosition(146, 714);
		}
	}
	{
		Container2 subtitleList=(Container2)presentation.findWidget("subtitleList");
		if (subtitleList!=null)
		{
			Button audioStream = (Button)presentation.findWidget("eng_PGStream1");
			Button audioStream2 = (Button)presentation.findWidget("eng_SDH_");
			if (audioStream2 != null)

			{
			audioStream2.setPosition(0, 60);
			}
			Button audioStream3 = (Button)presentation.findWidget("fra_PGStream2");
			if (audioStream3 != null)

			{
			audioStream3.setPosition(540, 0);
			}
			Button button = (Button)presentation.findWidget("none");
			if (button != null)

			{
			button.setPosition(540, 60);
			}

			subtitleList.setEnabled(true);
			subtitleList.setZOrder(2);
			subtitleList.setPosition(1007, 714);
		}
	}
	{
		Container2 button=(Container2)presentation.findWidget("indicator_button");
		if (button!=null)
		{
			button.setVisible(false);
			button.setPosition(0, 715);
			button.setAlpha(0.0F);
			button.setImage("en_radio_button_n_on");
		}
	}
///////////////////////////////////////**DO NOT EDIT BELOW THIS LINE**///////////////////////////////////////
}


}
