package unnamed;

public class LanguageMenuScreenAlt extends LayoutStage{

	public void configureWidgets(){
///////////////////////////////////////**DO NOT EDIT ABOVE THIS LINE**///////////////////////////////////////
	presentation.setEnabled(false);
	presentation.setBackground("image_susbg");
	presentation.setSelectedIndex(0);
	{
		Container2 buttons=(Container2)presentation.findWidget("buttons_1");
		if (buttons!=null)
		{
			Button buttonEng = (Button)presentation.findWidget("eng_US");
			Button buttonFra = (Button)presentation.findWidget("fra_PF");
			if (buttonFra != null)

			{
			buttonFra.setPosition(555, 0);
			}

			buttons.setPosition(429, 511);
		}
	}
///////////////////////////////////////**DO NOT EDIT BELOW THIS LINE**///////////////////////////////////////
}


}
