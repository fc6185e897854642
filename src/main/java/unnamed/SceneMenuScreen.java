/*
 * Builds a scene-selection screen in one pass of init(): a background panel, a row of five group
 * buttons, a scroll list of 23 scene buttons, and previous and next arrow buttons, added to the
 * screen in that order. Each scene button is made from three 300x226 canvases, one for each of the
 * button's three image arguments. A canvas stacks a scene picture and a number picture offset
 * within it, and the second and third canvases add a highlight layer. Pictures come from
 * ResourceLoader by string key, either singly or as arrays indexed by scene. getId ties the screen
 * to MenuSetup.scenesTimelineId.
 */
package unnamed;

/**
 * No fields are declared, so every widget built in init lives only in the containers it is added
 * to once its local variable goes out of scope.
 */
public class SceneMenuScreen extends BaseScreen{

	/**
	 * Each composite widget is filled completely before it is handed on: the group row gets all
	 * five buttons, and the scroll list gets all 23 scene buttons, before either is added to the
	 * screen.
	 */
	@Override
	public void init(){
		
		// The single try wraps the whole build, so an exception from any load or constructor stops
		// the build at that point. Widgets already passed to add() stay, and the rest are never
		// created. For example, a failure while building scene 12 leaves the background and the
		// group row but no scroll list and no arrows, because scenesList is added only after all
		// 23 buttons are in it.
		try{
		/*
		 * Background
		 */
		
		ImageLayer scenesTemplate = new ImageLayer("scenesBlackBackground", 1704, 364, ResourceLoader.loadImage("en_image_panelSS"));
		// The background is the first of the five add calls on this screen; it is followed by the
		// group row, the scene list, the previous arrow and the next arrow.
		add(scenesTemplate);
		
		/*
		 * Chapter Buttons
		 */
		Container2 episodeGroups = new Container2("episodeGroups", 824,39);
		// Each group button takes four images whose keys share one index: the _n key, then the _s
		// key twice, then the _a key. Sizes are set per button: widths 59, 85, 91, 105 and 98, and
		// heights of 38 or 39.
		Button group_1 = new Button("group_1",59,38,ResourceLoader.loadImage("en_menu_index1_n"), ResourceLoader.loadImage("en_menu_index1_s"), ResourceLoader.loadImage("en_menu_index1_s"), ResourceLoader.loadImage("en_menu_index1_a"));
		// The trailing numbers give each button's position in episodeGroups counted from 0, while
		// the button names count from 1, so group_1 sits at 0 and group_5 at 4.
		episodeGroups.add(group_1); // 0
		Button group_2 = new Button("group_2",85,39,ResourceLoader.loadImage("en_menu_index2_n"), ResourceLoader.loadImage("en_menu_index2_s"), ResourceLoader.loadImage("en_menu_index2_s"), ResourceLoader.loadImage("en_menu_index2_a"));
		episodeGroups.add(group_2); // 1
		Button group_3 = new Button("group_3",91,38,ResourceLoader.loadImage("en_menu_index3_n"), ResourceLoader.loadImage("en_menu_index3_s"), ResourceLoader.loadImage("en_menu_index3_s"), ResourceLoader.loadImage("en_menu_index3_a"));
		episodeGroups.add(group_3); // 2
		// group_4 is the widest of the five at 105 pixels.
		Button group_4 = new Button("group_4",105,39,ResourceLoader.loadImage("en_menu_index4_n"), ResourceLoader.loadImage("en_menu_index4_s"), ResourceLoader.loadImage("en_menu_index4_s"), ResourceLoader.loadImage("en_menu_index4_a"));
		episodeGroups.add(group_4); // 3
		Button group_5 = new Button("group_5",98,39,ResourceLoader.loadImage("en_menu_index5_n"), ResourceLoader.loadImage("en_menu_index5_s"), ResourceLoader.loadImage("en_menu_index5_s"), ResourceLoader.loadImage("en_menu_index5_a"));
		episodeGroups.add(group_5); // 4
		
		// The group row reaches the screen only after all five buttons are in it, so it is never
		// added partly filled.
		add(episodeGroups);
		
		/*
		 * Chapters SS Sub menu
		 */
		ScrollList scenesList = new ScrollList("scenesList", 1560, 226, new ButtonRowLayout(14), new SlideTransition(1.5f, false));
	
		// Every scene block follows one pattern. For scene k (1 to 23), its canvases read element
		// k-1 of the "scenes" array and of the matching "ss_thumbnailNumber_n", "_s" or "_a"
		// array. Each array must therefore hold at least 23 entries; otherwise the index throws,
		// and the catch at the end stops the build. Scene 1 reads index 0.
		Canvas c_scene_1 = new Canvas(300,226);
		// The scene picture is the first layer of each of this button's canvases. Its layer name,
		// like every name passed to addLayer here, is written out by hand and not derived from the
		// scene number.
		c_scene_1.addLayer("layer_35", (Image) ResourceLoader.loadImages("scenes")[0].clone());
		// The number picture is placed at (138, 184) inside the 300x226 canvas. The same offset is
		// repeated in the _s and _a canvases, so moving it means changing all three matching
		// setPosition calls.
		ActivatableButton ss_00_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[0].clone();
		ss_00_n.setPosition(138, 184);
		c_scene_1.addLayer("new_layer", ss_00_n);
		
		// Apart from the number array it reads, the _s canvas differs from the plain one only by a
		// third layer, the en_button_chapHighlight_s picture, added after the scene and number
		// layers.
		Canvas c_scene_1_s = new Canvas(300,226);
		c_scene_1_s.addLayer("layer_36", (Image) ResourceLoader.loadImages("scenes")[0].clone());
		ActivatableButton ss_00_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[0].clone();
		ss_00_s.setPosition(138, 184);
		c_scene_1_s.addLayer("new_layer_1",ss_00_s);
		// The highlight is loaded by one key for every scene, unlike the scene and number
		// pictures, which are picked by index.
		c_scene_1_s.addLayer("new_layer_2", ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		// The _a canvas mirrors the _s canvas, using the _a number array and the
		// en_button_chapHighlight_a key.
		Canvas c_scene_1_a = new Canvas(300,226);
		c_scene_1_a.addLayer("layer_37", (Image) ResourceLoader.loadImages("scenes")[0].clone());
		ActivatableButton ss_00_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[0].clone();
		ss_00_a.setPosition(138, 184);
		c_scene_1_a.addLayer("new_layer_3", ss_00_a);
		c_scene_1_a.addLayer("new_layer_4", ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		// The canvases are passed in the order plain, _s, _a, with the same 300x226 size as each
		// canvas. The id "scenes_1" counts from 1, while the array index for this button is 0.
		Button scene_1 = new Button("scenes_1", 300, 226, c_scene_1, c_scene_1_s, c_scene_1_a);
		// Buttons enter the list in scene order, so scene 1 is added first and scene 23 last.
		scenesList.add(scene_1);
		
		// Scene 2 reads index 1. Its number sits at x = 134, four pixels left of scene 1's 138,
		// with y unchanged at 184.
		Canvas c_scene_2 = new Canvas(300,226);
		c_scene_2.addLayer("layer_38", (Image) ResourceLoader.loadImages("scenes")[1].clone());
		ActivatableButton ss_01_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[1].clone();
		ss_01_n.setPosition(134, 184);
		c_scene_2.addLayer("new_layer_5", ss_01_n);
		
		Canvas c_scene_2_s = new Canvas(300,226);
		c_scene_2_s.addLayer("layer_39", (Image) ResourceLoader.loadImages("scenes")[1].clone());
		ActivatableButton ss_01_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[1].clone();
		ss_01_s.setPosition(134, 184);
		c_scene_2_s.addLayer("new_layer_6", ss_01_s);
		c_scene_2_s.addLayer("new_layer_7",ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_2_a = new Canvas(300,226);
		c_scene_2_a.addLayer("layer_46", (Image) ResourceLoader.loadImages("scenes")[1].clone());
		ActivatableButton ss_01_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[1].clone();
		ss_01_a.setPosition(134, 184);
		c_scene_2_a.addLayer("new_layer_8", ss_01_a);
		c_scene_2_a.addLayer("new_layer_9",ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_2 = new Button("scenes_2", 300, 226, c_scene_2, c_scene_2_s, c_scene_2_a);
		scenesList.add(scene_2);
			
		// Scene 3 reads index 2 and keeps scene 2's offset of (134, 184) in all three canvases.
		Canvas c_scene_3 = new Canvas(300,226);
		c_scene_3.addLayer("layer_47", (Image) ResourceLoader.loadImages("scenes")[2].clone());
		ActivatableButton ss_02_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[2].clone();
		ss_02_n.setPosition(134, 184);
		c_scene_3.addLayer("new_layer_10", ss_02_n);
		
		Canvas c_scene_3_s = new Canvas(300,226);
		c_scene_3_s.addLayer("layer_52", (Image) ResourceLoader.loadImages("scenes")[2].clone());
		ActivatableButton ss_02_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[2].clone();
		ss_02_s.setPosition(134, 184);
		c_scene_3_s.addLayer("new_layer_11", ss_02_s);
		c_scene_3_s.addLayer("new_layer_12", ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_3_a = new Canvas(300,226);
		c_scene_3_a.addLayer("layer_53", (Image) ResourceLoader.loadImages("scenes")[2].clone());
		ActivatableButton ss_02_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[2].clone();
		ss_02_a.setPosition(134, 184);
		c_scene_3_a.addLayer("new_layer_13",ss_02_a);
		c_scene_3_a.addLayer("new_layer_14", ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_3 = new Button("scenes_3", 300, 226, c_scene_3, c_scene_3_s, c_scene_3_a);
		scenesList.add(scene_3);
		
		// Scene 4 reads index 3 and moves the number to x = 133.
		Canvas c_scene_4 = new Canvas(300,226);
		c_scene_4.addLayer("layer_54", (Image) ResourceLoader.loadImages("scenes")[3].clone());
		ActivatableButton ss_03_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[3].clone();
		ss_03_n.setPosition(133, 184);
		c_scene_4.addLayer("new_layer_15",ss_03_n);
		
		Canvas c_scene_4_s = new Canvas(300,226);
		c_scene_4_s.addLayer("layer_55", (Image) ResourceLoader.loadImages("scenes")[3].clone());
		ActivatableButton ss_03_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[3].clone();
		ss_03_s.setPosition(133, 184);
		c_scene_4_s.addLayer("new_layer_16", ss_03_s);
		c_scene_4_s.addLayer("new_layer_17", ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_4_a = new Canvas(300,226);
		c_scene_4_a.addLayer("layer_56", (Image) ResourceLoader.loadImages("scenes")[3].clone());
		ActivatableButton ss_03_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[3].clone();
		ss_03_a.setPosition(133, 184);
		c_scene_4_a.addLayer("new_layer_18",ss_03_a);
		c_scene_4_a.addLayer("new_layer_19", ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_4 = new Button("scenes_4", 300, 226, c_scene_4, c_scene_4_s, c_scene_4_a);
		scenesList.add(scene_4);
		
		// Scene 5 reads index 4, with the number at x = 135.
		Canvas c_scene_5 = new Canvas(300,226);
		c_scene_5.addLayer("layer_57", (Image) ResourceLoader.loadImages("scenes")[4].clone());
		ActivatableButton ss_04_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[4].clone();
		ss_04_n.setPosition(135, 184);
		c_scene_5.addLayer("new_layer_20",ss_04_n);
		
		Canvas c_scene_5_s = new Canvas(300,226);
		c_scene_5_s.addLayer("layer_58", (Image) ResourceLoader.loadImages("scenes")[4].clone());
		ActivatableButton ss_04_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[4].clone();
		ss_04_s.setPosition(135, 184);
		c_scene_5_s.addLayer("new_layer_21", ss_04_s);
		c_scene_5_s.addLayer("new_layer_22", ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_5_a = new Canvas(300,226);
		c_scene_5_a.addLayer("layer_59", (Image) ResourceLoader.loadImages("scenes")[4].clone());
		ActivatableButton ss_04_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[4].clone();
		ss_04_a.setPosition(135, 184);
		c_scene_5_a.addLayer("new_layer_23",ss_04_a);
		c_scene_5_a.addLayer("new_layer_24", ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_5 = new Button("scenes_5", 300, 226, c_scene_5, c_scene_5_s, c_scene_5_a);
		scenesList.add(scene_5);
		
		// Scene 6 reads index 5. It is one of only two scenes whose number sits at y = 183 instead
		// of 184; the other is scene 16. Its x is 133.
		Canvas c_scene_6 = new Canvas(300,226);
		c_scene_6.addLayer("layer_60", (Image) ResourceLoader.loadImages("scenes")[5].clone());
		ActivatableButton ss_05_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[5].clone();
		ss_05_n.setPosition(133, 183);
		c_scene_6.addLayer("new_layer_25",ss_05_n);
		
		
		Canvas c_scene_6_s = new Canvas(300,226);
		c_scene_6_s.addLayer("layer_61", (Image) ResourceLoader.loadImages("scenes")[5].clone());
		ActivatableButton ss_05_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[5].clone();
		ss_05_s.setPosition(133, 183);
		c_scene_6_s.addLayer("new_layer_26", ss_05_s);
		c_scene_6_s.addLayer("new_layer_27", ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_6_a = new Canvas(300,226);
		c_scene_6_a.addLayer("layer_62", (Image) ResourceLoader.loadImages("scenes")[5].clone());
		ActivatableButton ss_05_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[5].clone();
		ss_05_a.setPosition(133, 183);
		c_scene_6_a.addLayer("new_layer_28", ss_05_a);
		c_scene_6_a.addLayer("new_layer_29", ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_6 = new Button("scenes_6", 300, 226, c_scene_6, c_scene_6_s, c_scene_6_a);
		scenesList.add(scene_6);
		
		// Scene 7 reads index 6 and returns to (134, 184).
		Canvas c_scene_7 = new Canvas(300,226);
		c_scene_7.addLayer("layer_63", (Image) ResourceLoader.loadImages("scenes")[6].clone());
		ActivatableButton ss_06_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[6].clone();
		ss_06_n.setPosition(134, 184);
		c_scene_7.addLayer("new_layer_30", ss_06_n);
		
		Canvas c_scene_7_s = new Canvas(300,226);
		c_scene_7_s.addLayer("layer_64", (Image) ResourceLoader.loadImages("scenes")[6].clone());
		ActivatableButton ss_06_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[6].clone();
		ss_06_s.setPosition(134, 184);
		c_scene_7_s.addLayer("new_layer_31", ss_06_s);
		c_scene_7_s.addLayer("new_layer_32", ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_7_a = new Canvas(300,226);
		c_scene_7_a.addLayer("layer_65", (Image) ResourceLoader.loadImages("scenes")[6].clone());
		ActivatableButton ss_06_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[6].clone();
		ss_06_a.setPosition(134, 184);
		c_scene_7_a.addLayer("new_layer_33", ss_06_a);
		c_scene_7_a.addLayer("new_layer_34", ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_7 = new Button("scenes_7", 300, 226, c_scene_7, c_scene_7_s, c_scene_7_a);
		scenesList.add(scene_7);
		
		// Scene 8 reads index 7, with the number at (133, 184).
		Canvas c_scene_8 = new Canvas(300,226);
		c_scene_8.addLayer("layer_66", (Image) ResourceLoader.loadImages("scenes")[7].clone());
		ActivatableButton ss_07_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[7].clone();
		ss_07_n.setPosition(133, 184);
		c_scene_8.addLayer("new_layer_35", ss_07_n);
		
		Canvas c_scene_8_s = new Canvas(300,226);
		c_scene_8_s.addLayer("layer_67", (Image) ResourceLoader.loadImages("scenes")[7].clone());
		ActivatableButton ss_07_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[7].clone();
		ss_07_s.setPosition(133, 184);
		c_scene_8_s.addLayer("new_layer_36", ss_07_s);
		c_scene_8_s.addLayer("new_layer_37", ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_8_a = new Canvas(300,226);
		c_scene_8_a.addLayer("layer_68", (Image) ResourceLoader.loadImages("scenes")[7].clone());
		ActivatableButton ss_07_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[7].clone();
		ss_07_a.setPosition(133, 184);
		c_scene_8_a.addLayer("new_layer_38", ss_07_a);
		c_scene_8_a.addLayer("new_layer_39", ResourceLoader.loadImage("en_button_chapHighlight_a"));

		Button scene_8 = new Button("scenes_8", 300, 226, c_scene_8, c_scene_8_s, c_scene_8_a);
		scenesList.add(scene_8);
		
		// Scene 9 reads index 8 and uses the same offset as scene 8. It is the last scene whose x
		// lies between 133 and 138.
		Canvas c_scene_9 = new Canvas(300,226);
		c_scene_9.addLayer("layer_69", (Image) ResourceLoader.loadImages("scenes")[8].clone());
		ActivatableButton ss_08_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[8].clone();
		ss_08_n.setPosition(133, 184);
		c_scene_9.addLayer("new_layer_40", ss_08_n);
		
		Canvas c_scene_9_s = new Canvas(300,226);
		c_scene_9_s.addLayer("layer_70", (Image) ResourceLoader.loadImages("scenes")[8].clone());
		ActivatableButton ss_08_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[8].clone();
		ss_08_s.setPosition(133, 184);
		c_scene_9_s.addLayer("new_layer_41", ss_08_s);
		c_scene_9_s.addLayer("new_layer_42", ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_9_a = new Canvas(300,226);
		c_scene_9_a.addLayer("layer_71", (Image) ResourceLoader.loadImages("scenes")[8].clone());
		ActivatableButton ss_08_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[8].clone();
		ss_08_a.setPosition(133, 184);
		c_scene_9_a.addLayer("new_layer_43", ss_08_a);
		c_scene_9_a.addLayer("new_layer_44", ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_9 = new Button("scenes_9", 300, 226, c_scene_9, c_scene_9_s, c_scene_9_a);
		scenesList.add(scene_9);
		
		// Scene 10 reads index 9 and drops x to 122. From here to scene 23, every number offset
		// falls between 120 and 129, while scenes 1 to 9 use 133 to 138.
		Canvas c_scene_10 = new Canvas(300,226);		
		c_scene_10.addLayer("layer_72", (Image) ResourceLoader.loadImages("scenes")[9].clone());		
		ActivatableButton ss_09_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[9].clone();
		ss_09_n.setPosition(122, 184);
		c_scene_10.addLayer("new_layer_45",ss_09_n);
		
		Canvas c_scene_10_s = new Canvas(300,226);
		c_scene_10_s.addLayer("layer_73", (Image) ResourceLoader.loadImages("scenes")[9].clone());
		ActivatableButton ss_09_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[9].clone();
		ss_09_s.setPosition(122, 184);
		c_scene_10_s.addLayer("new_layer_46",ss_09_s);
		c_scene_10_s.addLayer("new_layer_47", ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_10_a = new Canvas(300,226);
		c_scene_10_a.addLayer("layer_74", (Image) ResourceLoader.loadImages("scenes")[9].clone());
		ActivatableButton ss_09_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[9].clone();
		ss_09_a.setPosition(122, 184);
		c_scene_10_a.addLayer("new_layer_48",ss_09_a);
		c_scene_10_a.addLayer("new_layer_49",ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_10 = new Button("scenes_10", 300, 226, c_scene_10, c_scene_10_s, c_scene_10_a);
		scenesList.add(scene_10);
		
		// Scene 11 reads index 10 with x = 129, the largest offset among scenes 10 to 23.
		Canvas c_scene_11 = new Canvas(300,226);
		c_scene_11.addLayer("layer_75", (Image) ResourceLoader.loadImages("scenes")[10].clone());			
		ActivatableButton ss_10_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[10].clone();
		ss_10_n.setPosition(129, 184);
		c_scene_11.addLayer("new_layer_50", ss_10_n);
		
		Canvas c_scene_11_s = new Canvas(300,226);
		c_scene_11_s.addLayer("layer_76", (Image) ResourceLoader.loadImages("scenes")[10].clone());
		ActivatableButton ss_10_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[10].clone();
		ss_10_s.setPosition(129, 184);
		c_scene_11_s.addLayer("new_layer_51",ss_10_s);
		c_scene_11_s.addLayer("new_layer_52", ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_11_a = new Canvas(300,226);
		c_scene_11_a.addLayer("layer_77", (Image) ResourceLoader.loadImages("scenes")[10].clone());
		ActivatableButton ss_10_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[10].clone();
		ss_10_a.setPosition(129, 184);
		c_scene_11_a.addLayer("new_layer_53",ss_10_a);
		c_scene_11_a.addLayer("new_layer_54", ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_11 = new Button("scenes_11", 300, 226, c_scene_11, c_scene_11_s, c_scene_11_a);
		scenesList.add(scene_11);
		
		// Scene 12 reads index 11, with the number at x = 124.
		Canvas c_scene_12 = new Canvas(300,226);
		c_scene_12.addLayer("layer_78", (Image) ResourceLoader.loadImages("scenes")[11].clone());			
		ActivatableButton ss_11_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[11].clone();
		ss_11_n.setPosition(124, 184);
		c_scene_12.addLayer("new_layer_55",ss_11_n);
		
		Canvas c_scene_12_s = new Canvas(300,226);
		c_scene_12_s.addLayer("layer_79", (Image) ResourceLoader.loadImages("scenes")[11].clone());
		ActivatableButton ss_11_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[11].clone();
		ss_11_s.setPosition(124, 184);
		c_scene_12_s.addLayer("new_layer_56", ss_11_s);
		c_scene_12_s.addLayer("new_layer_57",ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_12_a = new Canvas(300,226);
		c_scene_12_a.addLayer("layer_80", (Image) ResourceLoader.loadImages("scenes")[11].clone());
		ActivatableButton ss_11_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[11].clone();
		ss_11_a.setPosition(124, 184);
		c_scene_12_a.addLayer("new_layer_58",ss_11_a);
		c_scene_12_a.addLayer("new_layer_59", ResourceLoader.loadImage("en_button_chapHighlight_a"));

		Button scene_12 = new Button("scenes_12", 300, 226, c_scene_12, c_scene_12_s, c_scene_12_a);
		scenesList.add(scene_12);
		
		// Scene 13 reads index 12 and repeats scene 12's offset of (124, 184).
		Canvas c_scene_13 = new Canvas(300,226);
		c_scene_13.addLayer("layer_81", (Image) ResourceLoader.loadImages("scenes")[12].clone());			
		ActivatableButton ss_12_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[12].clone();
		ss_12_n.setPosition(124, 184);
		c_scene_13.addLayer("new_layer_60",ss_12_n);
		
		Canvas c_scene_13_s = new Canvas(300,226);
		c_scene_13_s.addLayer("layer_82", (Image) ResourceLoader.loadImages("scenes")[12].clone());
		ActivatableButton ss_12_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[12].clone();
		ss_12_s.setPosition(124, 184);
		c_scene_13_s.addLayer("new_layer_61", ss_12_s);
		c_scene_13_s.addLayer("new_layer_62", ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_13_a = new Canvas(300,226);
		c_scene_13_a.addLayer("layer_83", (Image) ResourceLoader.loadImages("scenes")[12].clone());
		ActivatableButton ss_12_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[12].clone();
		ss_12_a.setPosition(124, 184);
		c_scene_13_a.addLayer("new_layer_63", ss_12_a);
		c_scene_13_a.addLayer("new_layer_64",ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_13 = new Button("scenes_13", 300, 226, c_scene_13, c_scene_13_s, c_scene_13_a);
		scenesList.add(scene_13);
		
		// Scene 14 reads index 13, with the number at x = 123.
		Canvas c_scene_14 = new Canvas(300,226);			
		c_scene_14.addLayer("layer_84", (Image) ResourceLoader.loadImages("scenes")[13].clone());
		ActivatableButton ss_13_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[13].clone();
		ss_13_n.setPosition(123, 184);
		c_scene_14.addLayer("new_layer_65",ss_13_n);
		
		Canvas c_scene_14_s = new Canvas(300,226);
		c_scene_14_s.addLayer("layer_85", (Image) ResourceLoader.loadImages("scenes")[13].clone());
		ActivatableButton ss_13_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[13].clone();
		ss_13_s.setPosition(123, 184);
		c_scene_14_s.addLayer("new_layer_66", ss_13_s);
		c_scene_14_s.addLayer("new_layer_67", ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_14_a = new Canvas(300,226);
		c_scene_14_a.addLayer("layer_86", (Image) ResourceLoader.loadImages("scenes")[13].clone());
		ActivatableButton ss_13_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[13].clone();
		ss_13_a.setPosition(123, 184);
		c_scene_14_a.addLayer("new_layer_68", ss_13_a);
		c_scene_14_a.addLayer("new_layer_69",ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_14 = new Button("scenes_14", 300, 226, c_scene_14, c_scene_14_s, c_scene_14_a);
		scenesList.add(scene_14);

		// Scene 15 reads index 14 and returns to x = 124.
		Canvas c_scene_15 = new Canvas(300,226);		
		c_scene_15.addLayer("layer_87", (Image) ResourceLoader.loadImages("scenes")[14].clone());
		ActivatableButton ss_14_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[14].clone();
		ss_14_n.setPosition(124, 184);
		c_scene_15.addLayer("new_layer_70",ss_14_n);
		
		Canvas c_scene_15_s = new Canvas(300,226);
		c_scene_15_s.addLayer("layer_88", (Image) ResourceLoader.loadImages("scenes")[14].clone());
		ActivatableButton ss_14_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[14].clone();
		ss_14_s.setPosition(124, 184);
		c_scene_15_s.addLayer("new_layer_71", ss_14_s);
		c_scene_15_s.addLayer("new_layer_72",ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_15_a = new Canvas(300,226);
		c_scene_15_a.addLayer("layer_89", (Image) ResourceLoader.loadImages("scenes")[14].clone());
		ActivatableButton ss_14_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[14].clone();
		ss_14_a.setPosition(124, 184);
		c_scene_15_a.addLayer("new_layer_73", ss_14_a);
		c_scene_15_a.addLayer("new_layer_74", ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_15 = new Button("scenes_15", 300, 226, c_scene_15, c_scene_15_s, c_scene_15_a);
		scenesList.add(scene_15);
		
		// Scene 16 reads index 15. It is the second scene with its number at y = 183, here paired
		// with x = 123.
		Canvas c_scene_16 = new Canvas(300,226);			
		c_scene_16.addLayer("layer_90", (Image) ResourceLoader.loadImages("scenes")[15].clone());
		ActivatableButton ss_15_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[15].clone();
		ss_15_n.setPosition(123, 183);
		c_scene_16.addLayer("new_layer_75",ss_15_n);
		
		Canvas c_scene_16_s = new Canvas(300,226);
		c_scene_16_s.addLayer("layer_91", (Image) ResourceLoader.loadImages("scenes")[15].clone());
		ActivatableButton ss_15_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[15].clone();
		ss_15_s.setPosition(123, 183);
		c_scene_16_s.addLayer("new_layer_76",ss_15_s);
		c_scene_16_s.addLayer("new_layer_77", ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_16_a = new Canvas(300,226);
		c_scene_16_a.addLayer("layer_92", (Image) ResourceLoader.loadImages("scenes")[15].clone());
		ActivatableButton ss_15_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[15].clone();
		ss_15_a.setPosition(123, 183);
		c_scene_16_a.addLayer("new_layer_78",ss_15_a);
		c_scene_16_a.addLayer("new_layer_79",ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_16 = new Button("scenes_16", 300, 226, c_scene_16, c_scene_16_s, c_scene_16_a);
		scenesList.add(scene_16);
		
		// Scene 17 reads index 16, with the number at (124, 184).
		Canvas c_scene_17 = new Canvas(300,226);			
		c_scene_17.addLayer("layer_93", (Image) ResourceLoader.loadImages("scenes")[16].clone());	
		ActivatableButton ss_16_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[16].clone();
		ss_16_n.setPosition(124, 184);
		c_scene_17.addLayer("new_layer_80",ss_16_n);
		
		Canvas c_scene_17_s = new Canvas(300,226);
		c_scene_17_s.addLayer("layer_94", (Image) ResourceLoader.loadImages("scenes")[16].clone());
		ActivatableButton ss_16_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[16].clone();
		ss_16_s.setPosition(124, 184);
		c_scene_17_s.addLayer("new_layer_81",ss_16_s);
		c_scene_17_s.addLayer("new_layer_82",ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_17_a = new Canvas(300,226);
		c_scene_17_a.addLayer("layer_95", (Image) ResourceLoader.loadImages("scenes")[16].clone());
		ActivatableButton ss_16_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[16].clone();
		ss_16_a.setPosition(124, 184);
		c_scene_17_a.addLayer("new_layer_83",ss_16_a);
		c_scene_17_a.addLayer("new_layer_84",ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_17 = new Button("scenes_17", 300, 226, c_scene_17, c_scene_17_s, c_scene_17_a);
		scenesList.add(scene_17);
		
		// Scene 18 reads index 17 at x = 122, an offset shared by scenes 19, 22 and 23.
		Canvas c_scene_18 = new Canvas(300,226);			
		c_scene_18.addLayer("layer_96", (Image) ResourceLoader.loadImages("scenes")[17].clone());	
		ActivatableButton ss_17_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[17].clone();
		ss_17_n.setPosition(122, 184);
		c_scene_18.addLayer("new_layer_85",ss_17_n);
		
		Canvas c_scene_18_s = new Canvas(300,226);
		c_scene_18_s.addLayer("layer_97", (Image) ResourceLoader.loadImages("scenes")[17].clone());
		ActivatableButton ss_17_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[17].clone();
		ss_17_s.setPosition(122, 184);
		c_scene_18_s.addLayer("new_layer_86",ss_17_s);
		c_scene_18_s.addLayer("new_layer_87",ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_18_a = new Canvas(300,226);
		c_scene_18_a.addLayer("layer_98", (Image) ResourceLoader.loadImages("scenes")[17].clone());
		ActivatableButton ss_17_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[17].clone();
		ss_17_a.setPosition(122, 184);
		c_scene_18_a.addLayer("new_layer_88",ss_17_a);
		c_scene_18_a.addLayer("new_layer_89",ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_18 = new Button("scenes_18", 300, 226, c_scene_18, c_scene_18_s, c_scene_18_a);
		scenesList.add(scene_18);
		
		// Scene 19 reads index 18 and keeps scene 18's offset.
		Canvas c_scene_19 = new Canvas(300,226);			
		c_scene_19.addLayer("layer_99", (Image) ResourceLoader.loadImages("scenes")[18].clone());
		ActivatableButton ss_18_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[18].clone();
		ss_18_n.setPosition(122, 184);
		c_scene_19.addLayer("new_layer_90",ss_18_n);
		
		Canvas c_scene_19_s = new Canvas(300,226);
		c_scene_19_s.addLayer("layer_100", (Image) ResourceLoader.loadImages("scenes")[18].clone());
		ActivatableButton ss_18_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[18].clone();
		ss_18_s.setPosition(122, 184);
		c_scene_19_s.addLayer("new_layer_91",ss_18_s);
		c_scene_19_s.addLayer("new_layer_92",ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_19_a = new Canvas(300,226);
		c_scene_19_a.addLayer("layer_101", (Image) ResourceLoader.loadImages("scenes")[18].clone());
		ActivatableButton ss_18_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[18].clone();
		ss_18_a.setPosition(122, 184);
		c_scene_19_a.addLayer("new_layer_93",ss_18_a);
		c_scene_19_a.addLayer("new_layer_94",ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_19 = new Button("scenes_19", 300, 226, c_scene_19, c_scene_19_s, c_scene_19_a);
		scenesList.add(scene_19);
		
		// Scene 20 reads index 19 with x = 120, the smallest number offset in the method.
		Canvas c_scene_20 = new Canvas(300,226);			
		c_scene_20.addLayer("layer_102", (Image) ResourceLoader.loadImages("scenes")[19].clone());
		ActivatableButton ss_19_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[19].clone();
		ss_19_n.setPosition(120, 184);
		c_scene_20.addLayer("new_layer_95",ss_19_n);
		
		Canvas c_scene_20_s = new Canvas(300,226);
		c_scene_20_s.addLayer("layer_103", (Image) ResourceLoader.loadImages("scenes")[19].clone());
		ActivatableButton ss_19_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[19].clone();
		ss_19_s.setPosition(120, 184);
		c_scene_20_s.addLayer("new_layer_96",ss_19_s);
		c_scene_20_s.addLayer("new_layer_97",ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_20_a = new Canvas(300,226);
		c_scene_20_a.addLayer("layer_104", (Image) ResourceLoader.loadImages("scenes")[19].clone());
		ActivatableButton ss_19_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[19].clone();
		ss_19_a.setPosition(120, 184);
		c_scene_20_a.addLayer("new_layer_98",ss_19_a);
		c_scene_20_a.addLayer("new_layer_99",ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_20 = new Button("scenes_20", 300, 226, c_scene_20, c_scene_20_s, c_scene_20_a);
		scenesList.add(scene_20);
		
		// Scene 21 reads index 20, with the number back at x = 124.
		Canvas c_scene_21 = new Canvas(300,226);			
		c_scene_21.addLayer("layer_105", (Image) ResourceLoader.loadImages("scenes")[20].clone());
		ActivatableButton ss_20_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[20].clone();
		ss_20_n.setPosition(124, 184);
		c_scene_21.addLayer("new_layer_100",ss_20_n);
		
		Canvas c_scene_21_s = new Canvas(300,226);
		c_scene_21_s.addLayer("layer_106", (Image) ResourceLoader.loadImages("scenes")[20].clone());
		ActivatableButton ss_20_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[20].clone();
		ss_20_s.setPosition(124, 184);
		c_scene_21_s.addLayer("new_layer_101",ss_20_s);
		c_scene_21_s.addLayer("new_layer_102",ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_21_a = new Canvas(300,226);
		c_scene_21_a.addLayer("layer_109", (Image) ResourceLoader.loadImages("scenes")[20].clone());	
		ActivatableButton ss_20_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[20].clone();
		ss_20_a.setPosition(124, 184);
		c_scene_21_a.addLayer("new_layer_103",ss_20_a);
		c_scene_21_a.addLayer("new_layer_104",ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_21 = new Button("scenes_21", 300, 226, c_scene_21, c_scene_21_s, c_scene_21_a);
		scenesList.add(scene_21);
		
		// Scene 22 reads index 21, with the number at x = 122.
		Canvas c_scene_22 = new Canvas(300,226);			
		c_scene_22.addLayer("layer_110", (Image) ResourceLoader.loadImages("scenes")[21].clone());
		ActivatableButton ss_21_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[21].clone();
		ss_21_n.setPosition(122, 184);
		c_scene_22.addLayer("new_layer_105",ss_21_n);
		
		Canvas c_scene_22_s = new Canvas(300,226);
		c_scene_22_s.addLayer("layer_111", (Image) ResourceLoader.loadImages("scenes")[21].clone());
		ActivatableButton ss_21_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[21].clone();
		ss_21_s.setPosition(122, 184);
		c_scene_22_s.addLayer("new_layer_106",ss_21_s);
		c_scene_22_s.addLayer("new_layer_107",ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_22_a = new Canvas(300,226);
		c_scene_22_a.addLayer("layer_112", (Image) ResourceLoader.loadImages("scenes")[21].clone());
		ActivatableButton ss_21_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[21].clone();
		ss_21_a.setPosition(122, 184);
		c_scene_22_a.addLayer("new_layer_108",ss_21_a);
		c_scene_22_a.addLayer("new_layer_109",ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_22 = new Button("scenes_22", 300, 226, c_scene_22, c_scene_22_s, c_scene_22_a);
		scenesList.add(scene_22);
		
		// Scene 23 reads index 22, the highest index taken from each of the four arrays. Another
		// scene would need a block reading index 23 and arrays long enough to hold it.
		Canvas c_scene_23 = new Canvas(300,226);			
		c_scene_23.addLayer("layer_113", (Image) ResourceLoader.loadImages("scenes")[22].clone());
		ActivatableButton ss_22_n = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_n")[22].clone();
		ss_22_n.setPosition(122, 184);
		c_scene_23.addLayer("new_layer_110",ss_22_n);
		
		Canvas c_scene_23_s = new Canvas(300,226);
		c_scene_23_s.addLayer("layer_114", (Image) ResourceLoader.loadImages("scenes")[22].clone());	
		ActivatableButton ss_22_s = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_s")[22].clone();
		ss_22_s.setPosition(122, 184);
		c_scene_23_s.addLayer("new_layer_111",ss_22_s);
		c_scene_23_s.addLayer("new_layer_112",ResourceLoader.loadImage("en_button_chapHighlight_s"));
		
		Canvas c_scene_23_a = new Canvas(300,226);
		c_scene_23_a.addLayer("layer_115", (Image) ResourceLoader.loadImages("scenes")[22].clone());
		ActivatableButton ss_22_a = (Image) ResourceLoader.loadImages("ss_thumbnailNumber_a")[22].clone();
		ss_22_a.setPosition(122, 184);
		c_scene_23_a.addLayer("new_layer_113",ss_22_a);
		c_scene_23_a.addLayer("new_layer_114",ResourceLoader.loadImage("en_button_chapHighlight_a"));
		
		Button scene_23 = new Button("scenes_23", 300, 226, c_scene_23, c_scene_23_s, c_scene_23_a);
		scenesList.add(scene_23);
		
		
		// The list is added only after all 23 buttons are in it, so the screen never receives a
		// partly filled list.
		add(scenesList);
		
		// The previous arrow is 29x49 and uses the en_image_arrowLt key for all three of its
		// images, loaded by three separate calls.
		Button prevButton = new Button("ss_prev_arrow", 29, 49,
				ResourceLoader.loadImage("en_image_arrowLt"),
				ResourceLoader.loadImage("en_image_arrowLt"),
				ResourceLoader.loadImage("en_image_arrowLt"));
		// The previous arrow is added before the next arrow, after the scene list.
		add(prevButton);
		
		// The third state of the next button is drawn at the button's origin, like the separately
		// loaded copies of its first two states.
		ActivatableButton nextButton = ResourceLoader.loadImage("en_image_arrowRt");
		nextButton.setPosition(0, 0);
		// Unlike the previous arrow, the third image here is the object positioned just above. The
		// first two are separate loadImage calls with the same en_image_arrowRt key.
		Button nextButton_wrapper = new Button("ss_next_arrow", 29, 49,
				ResourceLoader.loadImage("en_image_arrowRt"),
				ResourceLoader.loadImage("en_image_arrowRt"),
				nextButton);
		// The next arrow is the last widget added to the screen.
		add(nextButton_wrapper);
		}catch(Exception e){
			// The stack trace is the only report of a failure. init then returns normally, so its
			// caller gets no sign that the build stopped early.
			e.printStackTrace();
		}
		
	}

	/**
	 * The id is the shared constant MenuSetup.scenesTimelineId, so changing that constant changes
	 * this screen's id as well.
	 */
	@Override
	public String getId() {
		// The value is read on each call rather than stored, so getId reflects the constant's
		// current value.
		return MenuSetup.scenesTimelineId;
	}
}
