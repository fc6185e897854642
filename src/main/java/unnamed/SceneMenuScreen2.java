package unnamed;

public class SceneMenuScreen2 extends LayoutStage{

	public void configureWidgets(){
///////////////////////////////////////**DO NOT EDIT ABOVE THIS LINE**///////////////////////////////////////
	presentation.setEnabled(false);
	{
		ImageLayer layer=(ImageLayer)presentation.findWidget("scenesBlackBackground");

		if (layer!=null)

		{
			layer.setZOrder(-100);
			layer.setPosition(108, 526);
		}
	}
	{
		Container2 episodeGroups=(Container2)presentation.findWidget("episodeGroups");
		if (episodeGroups!=null)
		{
			Button group = (Button)presentation.findWidget("group_1");
			if (group != null)

			{
			group.setPosition(0, 1);
			}
			Button group2 = (Button)presentation.findWidget("group_2");
			if (group2 != null)

			{
			group2.setPosition(155, 0);
			}
			Button group3 = (Button)presentation.findWidget("group_3");
			if (group3 != null)

			{
			group3.setPosition(336, 1);
			}
			Button group4 = (Button)presentation.findWidget("group_4");
			if (group4 != null)

			{
			group4.setPosition(524, 0);
			}
			Button group5 = (Button)presentation.findWidget("group_5");
			if (group5 != null)

			{
			group5.setPosition(726, 0);
			}
			episodeGroups.setSelectedIndex(0);
			episodeGroups.setPosition(548, 564);
		}
	}
	{
		ScrollList scenesList=(ScrollList)presentation.findWidget("scenesList");

		if (scenesList!=null)
		{
			Button scenes = (Button)presentation.findWidget("scenes_1");
			Button scenes2 = (Button)presentation.findWidget("scenes_2");
			Button scenes3 = (Button)presentation.findWidget("scenes_3");
			Button scenes4 = (Button)presentation.findWidget("scenes_4");
			Button scenes5 = (Button)presentation.findWidget("scenes_5");
			Button scenes6 = (Button)presentation.findWidget("scenes_6");
			Button scenes7 = (Button)presentation.findWidget("scenes_7");
			Button scenes8 = (Button)presentation.findWidget("scenes_8");
			Button scenes9 = (Button)presentation.findWidget("scenes_9");
			Button scenes10 = (Button)presentation.findWidget("scenes_10");
			Button scenes11 = (Button)presentation.findWidget("scenes_11");
			Button scenes12 = (Button)presentation.findWidget("scenes_12");
			Button scenes13 = (Button)presentation.findWidget("scenes_13");
			Button scenes14 = (Button)presentation.findWidget("scenes_14");
			Button scenes15 = (Button)presentation.findWidget("scenes_15");
			Button scenes16 = (Button)presentation.findWidget("scenes_16");
			Button scenes17 = (Button)presentation.findWidget("scenes_17");
			Button scenes18 = (Button)presentation.findWidget("scenes_18");
			Button scenes19 = (Button)presentation.findWidget("scenes_19");
			Button scenes20 = (Button)presentation.findWidget("scenes_20");
			Button scenes21 = (Button)presentation.findWidget("scenes_21");
			Button scenes22 = (Button)presentation.findWidget("scenes_22");
			Button scenes23 = (Button)presentation.findWidget("scenes_23");
			scenesList.setSelectedIndex(0);
			scenesList.setEnabled(true);
			scenesList.setPosition(178, 629);
		}
	}
	{
		Button platform=(Button)presentation.findWidget("ss_prev_arrow");

		if (platform!=null)
		{
			platform.setActive(false);
			platform.setPosition(144,689);
		}
	}
	{
		Button platform=(Button)presentation.findWidget("ss_next_arrow");

		if (platform!=null)
		{
			platform.setActive(false);
			platform.setPosition(1738,689);
		}
	}
///////////////////////////////////////**DO NOT EDIT BELOW THIS LINE**///////////////////////////////////////
}


}
