/*
 * Builds the scene selection screen: init loads artwork through ResourceLoader, wraps it in
 * ImageLayer, Container2, Canvas and Button objects, and adds them to the screen in a fixed
 * sequence. That sequence is background, then a container of five group buttons, then a ScrollList
 * of 23 scene buttons, then previous and next arrow buttons. Each scene button is built from three
 * 300 by 226 canvases. Each canvas holds a cloned scene picture and a cloned, positioned number
 * image, and two of the three also hold a highlight image. The whole build runs inside one try
 * block, so a failed load stops it at that point and leaves only the children already added. getId
 * reports MenuSetup.scenesTimelineId as this screen's identifier.
 */
package unnamed;

/**
 * BaseScreen subclass that declares no fields of its own, so everything init sets up lives in the
 * children it passes to add rather than in this object.
 */
public class SceneSelectScreen extends BaseScreen {
	
	
	/**
	 * Top-level children reach this screen through this.add in the order background, group
	 * container, scroll list, previous arrow, next arrow. Nested children (group buttons, scene
	 * buttons, canvas layers) go into their parent first, and the parent is added to the screen
	 * only once it is complete.
	 */
	public void init() {
		// Any exception from a load, a cast, a clone or an array index lands in the catch at the
		// end. Children already passed to this.add stay on the screen, so a missing scene resource
		// leaves the background and group buttons in place without the scroll list or either
		// arrow.
		try {
			// Scratch references reused by every scene block below. Reassigning a local variable
			// leaves objects already passed to addLayer or to a Button constructor untouched.
			Image2 im = null;
			Canvas canv = null;
			
			// The background is the first child added to the screen. It comes from loadImage as a
			// single Image2, unlike the scene art, which is taken from the arrays that loadImages
			// returns.
			Image2 scenesBlackBackground = ResourceLoader.loadImage("en_image_panelss");
			// Wraps the background under the name scenesBlackBackground with the numbers 1704 and
			// 364, whose meaning is set by ImageLayer.
			ImageLayer scenesBlackBackground_img = new ImageLayer("scenesBlackBackground",1704,364,scenesBlackBackground);
			this.add(scenesBlackBackground_img);
			
			// Holds the five group buttons. They are added to this container, not to the screen,
			// and the container reaches the screen only after all five are in it.
			Container2 episodeGroups_cont = new Container2("episodeGroups",824,39);
			// Each group button takes four images: normal from the _n resource, selected and
			// pressed both from the _s resource, and active from the _a resource.
			Image2 group_1_normal = ResourceLoader.loadImage("en_menu_index1_n");
			Image2 group_1_selected = ResourceLoader.loadImage("en_menu_index1_s");
			// Pressed reuses the _s resource name but is loaded by its own loadImage call rather
			// than reusing the selected variable.
			Image2 group_1_pressed = ResourceLoader.loadImage("en_menu_index1_s");
			Image2 group_1_active = ResourceLoader.loadImage("en_menu_index1_a");
			// Eight-argument Button form: id, two numbers that differ per group (59,38 here, 85,39
			// for group 2, 105,39 for group 4), then the four state images in normal, selected,
			// pressed, active order.
			Button group_1_b = new Button("group_1",59,38,group_1_normal,group_1_selected,group_1_pressed,group_1_active);
			// Buttons enter the container in group order, 1 through 5.
			episodeGroups_cont.add(group_1_b);
			
			Image2 group_2_normal = ResourceLoader.loadImage("en_menu_index2_n");
			Image2 group_2_selected = ResourceLoader.loadImage("en_menu_index2_s");
			Image2 group_2_pressed = ResourceLoader.loadImage("en_menu_index2_s");
			Image2 group_2_active = ResourceLoader.loadImage("en_menu_index2_a");
			Button group_2_b = new Button("group_2",85,39,group_2_normal,group_2_selected,group_2_pressed,group_2_active);
			episodeGroups_cont.add(group_2_b);
			
			Image2 group_3_normal = ResourceLoader.loadImage("en_menu_index3_n");
			Image2 group_3_selected = ResourceLoader.loadImage("en_menu_index3_s");
			Image2 group_3_pressed = ResourceLoader.loadImage("en_menu_index3_s");
			Image2 group_3_active = ResourceLoader.loadImage("en_menu_index3_a");
			Button group_3_b = new Button("group_3",91,38,group_3_normal,group_3_selected,group_3_pressed,group_3_active);
			episodeGroups_cont.add(group_3_b);
			
			Image2 group_4_normal = ResourceLoader.loadImage("en_menu_index4_n");
			Image2 group_4_selected = ResourceLoader.loadImage("en_menu_index4_s");
			Image2 group_4_pressed = ResourceLoader.loadImage("en_menu_index4_s");
			Image2 group_4_active = ResourceLoader.loadImage("en_menu_index4_a");
			Button group_4_b = new Button("group_4",105,39,group_4_normal,group_4_selected,group_4_pressed,group_4_active);
			episodeGroups_cont.add(group_4_b);
			
			Image2 group_5_normal = ResourceLoader.loadImage("en_menu_index5_n");
			Image2 group_5_selected = ResourceLoader.loadImage("en_menu_index5_s");
			Image2 group_5_pressed = ResourceLoader.loadImage("en_menu_index5_s");
			Image2 group_5_active = ResourceLoader.loadImage("en_menu_index5_a");
			// Last of the five groups. A sixth would need four more loadImage calls and its own
			// add before the container is added to the screen on the next step.
			Button group_5_b = new Button("group_5",98,39,group_5_normal,group_5_selected,group_5_pressed,group_5_active);
			episodeGroups_cont.add(group_5_b);
			
			// Added only after all five group buttons are inside it.
			this.add(episodeGroups_cont);
			
			// The 226 here equals the height of every scene canvas below. ButtonRowLayout gets 14
			// and SlideTransition gets 1.5f and false. The list is filled with all 23 scene
			// buttons before it is added to the screen.
			ScrollList group1_scl = new ScrollList("scenesList",1560,226,new ButtonRowLayout(14),new SlideTransition(1.5f,false));
			
			//scene 1
			canv = new Canvas(300,226);
			// Scene picture at index 0 of the scenes array. Scene n always reads index n-1 from
			// scenes and from the _n, _s and _a number arrays, so all four arrays need at least 23
			// entries. Otherwise the index 22 lookups in scene 23 throw, and the scroll list is
			// never added.
			canv.addLayer("layer_35",(Image2)ResourceLoader.loadImages("scenes")[0].clone());
			
			// The normal canvas gets the _n number image, and the pressed and active canvases use
			// the _s and _a arrays at the same index. setPosition is called on the clone, not on
			// the element of the array that loadImages returned.
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[0].clone();
			// Number offset 138,184 inside the 300 by 226 canvas. The same offset repeats in all
			// three state canvases of a scene, so editing it in one state alone would place the
			// number differently in that state.
			im.setPosition(138,184);
			canv.addLayer("new_layer",im);
			
			// Second state canvas: the same scene picture, the _s number image at the same offset,
			// and a highlight layer added last.
			Canvas canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_36",(Image2)ResourceLoader.loadImages("scenes")[0].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[0].clone();
			im.setPosition(138,184);
			canv_pressed.addLayer("new_layer_1",im);
			// The highlight comes straight from loadImage, with no clone and no setPosition call,
			// and is added after the picture and the number.
			canv_pressed.addLayer("new_layer_2",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			// Third state canvas, built the same way as the pressed one but with the _a number and
			// highlight resources.
			Canvas canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_37",(Image2)ResourceLoader.loadImages("scenes")[0].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[0].clone();
			im.setPosition(138,184);
			canv_active.addLayer("new_layer_3",im);
			canv_active.addLayer("new_layer_4",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			// Six-argument Button form. canv, canv_pressed and canv_active fill the slots where
			// the arrow buttons below pass their normal, selected and active images, and 300 and
			// 226 match the canvas size. The id scenes_1 counts from 1, while the array index
			// counts from 0.
			Button b3 = new Button("scenes_1",300,226,canv,canv_pressed,canv_active);
			// Scene buttons are added in scene order, so the k-th add call on the list carries
			// scenes_k.
			group1_scl.add(b3);
			
			//scene 2
			canv = new Canvas(300,226);
			// Scene 2 repeats the scene 1 structure with index 1 and its own layer names for each
			// of the three canvases.
			canv.addLayer("layer_38",(Image2)ResourceLoader.loadImages("scenes")[1].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[1].clone();
			// Offset 134,184. Scenes 2, 3 and 7 share this position.
			im.setPosition(134,184);
			canv.addLayer("new_layer_5",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_39",(Image2)ResourceLoader.loadImages("scenes")[1].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[1].clone();
			im.setPosition(134,184);
			canv_pressed.addLayer("new_layer_6",im);
			canv_pressed.addLayer("new_layer_7",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_46",(Image2)ResourceLoader.loadImages("scenes")[1].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[1].clone();
			im.setPosition(134,184);
			canv_active.addLayer("new_layer_8",im);
			canv_active.addLayer("new_layer_9",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			// Reuses b3. The scenes_1 Button is unaffected because it was already passed to the
			// list's add.
			b3 = new Button("scenes_2",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 3
			canv = new Canvas(300,226);
			// Index 2 for scene 3, following the n-1 rule.
			canv.addLayer("layer_47",(Image2)ResourceLoader.loadImages("scenes")[2].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[2].clone();
			im.setPosition(134,184);
			canv.addLayer("new_layer_10",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_52",(Image2)ResourceLoader.loadImages("scenes")[2].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[2].clone();
			im.setPosition(134,184);
			canv_pressed.addLayer("new_layer_11",im);
			canv_pressed.addLayer("new_layer_12",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_53",(Image2)ResourceLoader.loadImages("scenes")[2].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[2].clone();
			im.setPosition(134,184);
			canv_active.addLayer("new_layer_13",im);
			canv_active.addLayer("new_layer_14",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_3",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 4
			canv = new Canvas(300,226);
			canv.addLayer("layer_54",(Image2)ResourceLoader.loadImages("scenes")[3].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[3].clone();
			// Offset 133,184, also used by scenes 8 and 9. Scene 6 uses x 133 with y 183.
			im.setPosition(133,184);
			canv.addLayer("new_layer_15",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_55",(Image2)ResourceLoader.loadImages("scenes")[3].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[3].clone();
			im.setPosition(133,184);
			canv_pressed.addLayer("new_layer_16",im);
			canv_pressed.addLayer("new_layer_17",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_56",(Image2)ResourceLoader.loadImages("scenes")[3].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[3].clone();
			im.setPosition(133,184);
			canv_active.addLayer("new_layer_18",im);
			canv_active.addLayer("new_layer_19",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_4",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 5
			canv = new Canvas(300,226);
			canv.addLayer("layer_57",(Image2)ResourceLoader.loadImages("scenes")[4].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[4].clone();
			im.setPosition(135,184);
			canv.addLayer("new_layer_20",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_58",(Image2)ResourceLoader.loadImages("scenes")[4].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[4].clone();
			im.setPosition(135,184);
			canv_pressed.addLayer("new_layer_21",im);
			canv_pressed.addLayer("new_layer_22",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_59",(Image2)ResourceLoader.loadImages("scenes")[4].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[4].clone();
			im.setPosition(135,184);
			canv_active.addLayer("new_layer_23",im);
			canv_active.addLayer("new_layer_24",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_5",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 6
			canv = new Canvas(300,226);
			canv.addLayer("layer_60",(Image2)ResourceLoader.loadImages("scenes")[5].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[5].clone();
			// Scene 6 lowers y to 183, as scene 16 does. Every other scene uses 184.
			im.setPosition(133,183);
			canv.addLayer("new_layer_25",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_61",(Image2)ResourceLoader.loadImages("scenes")[5].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[5].clone();
			im.setPosition(133,183);
			canv_pressed.addLayer("new_layer_26",im);
			canv_pressed.addLayer("new_layer_27",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_62",(Image2)ResourceLoader.loadImages("scenes")[5].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[5].clone();
			im.setPosition(133,183);
			canv_active.addLayer("new_layer_28",im);
			canv_active.addLayer("new_layer_29",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_6",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 7
			canv = new Canvas(300,226);
			canv.addLayer("layer_63",(Image2)ResourceLoader.loadImages("scenes")[6].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[6].clone();
			im.setPosition(134,184);
			canv.addLayer("new_layer_30",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_64",(Image2)ResourceLoader.loadImages("scenes")[6].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[6].clone();
			im.setPosition(134,184);
			canv_pressed.addLayer("new_layer_31",im);
			canv_pressed.addLayer("new_layer_32",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_65",(Image2)ResourceLoader.loadImages("scenes")[6].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[6].clone();
			im.setPosition(134,184);
			canv_active.addLayer("new_layer_33",im);
			canv_active.addLayer("new_layer_34",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_7",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 8
			canv = new Canvas(300,226);
			canv.addLayer("layer_66",(Image2)ResourceLoader.loadImages("scenes")[7].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[7].clone();
			im.setPosition(133,184);
			canv.addLayer("new_layer_35",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_67",(Image2)ResourceLoader.loadImages("scenes")[7].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[7].clone();
			im.setPosition(133,184);
			canv_pressed.addLayer("new_layer_36",im);
			canv_pressed.addLayer("new_layer_37",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_68",(Image2)ResourceLoader.loadImages("scenes")[7].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[7].clone();
			im.setPosition(133,184);
			canv_active.addLayer("new_layer_38",im);
			canv_active.addLayer("new_layer_39",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_8",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 9
			canv = new Canvas(300,226);
			canv.addLayer("layer_69",(Image2)ResourceLoader.loadImages("scenes")[8].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[8].clone();
			im.setPosition(133,184);
			canv.addLayer("new_layer_40",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_70",(Image2)ResourceLoader.loadImages("scenes")[8].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[8].clone();
			im.setPosition(133,184);
			canv_pressed.addLayer("new_layer_41",im);
			canv_pressed.addLayer("new_layer_42",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_71",(Image2)ResourceLoader.loadImages("scenes")[8].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[8].clone();
			im.setPosition(133,184);
			canv_active.addLayer("new_layer_43",im);
			canv_active.addLayer("new_layer_44",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_9",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 10
			canv = new Canvas(300,226);
			canv.addLayer("layer_72",(Image2)ResourceLoader.loadImages("scenes")[9].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[9].clone();
			// From scene 10 on, x sits between 120 and 129 (122 here) instead of the 133 to 138
			// used by scenes 1 to 9.
			im.setPosition(122,184);
			canv.addLayer("new_layer_45",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_73",(Image2)ResourceLoader.loadImages("scenes")[9].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[9].clone();
			im.setPosition(122,184);
			canv_pressed.addLayer("new_layer_46",im);
			canv_pressed.addLayer("new_layer_47",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_74",(Image2)ResourceLoader.loadImages("scenes")[9].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[9].clone();
			im.setPosition(122,184);
			canv_active.addLayer("new_layer_48",im);
			canv_active.addLayer("new_layer_49",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_10",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 11
			canv = new Canvas(300,226);
			canv.addLayer("layer_75",(Image2)ResourceLoader.loadImages("scenes")[10].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[10].clone();
			// x 129 for scene 11, the largest offset among scenes 10 to 23.
			im.setPosition(129,184);
			canv.addLayer("new_layer_50",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_76",(Image2)ResourceLoader.loadImages("scenes")[10].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[10].clone();
			im.setPosition(129,184);
			canv_pressed.addLayer("new_layer_51",im);
			canv_pressed.addLayer("new_layer_52",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_77",(Image2)ResourceLoader.loadImages("scenes")[10].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[10].clone();
			im.setPosition(129,184);
			canv_active.addLayer("new_layer_53",im);
			canv_active.addLayer("new_layer_54",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_11",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 12
			canv = new Canvas(300,226);
			canv.addLayer("layer_78",(Image2)ResourceLoader.loadImages("scenes")[11].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[11].clone();
			// Scenes 12, 13, 15, 17 and 21 all use x 124.
			im.setPosition(124,184);
			canv.addLayer("new_layer_55",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_79",(Image2)ResourceLoader.loadImages("scenes")[11].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[11].clone();
			im.setPosition(124,184);
			canv_pressed.addLayer("new_layer_56",im);
			canv_pressed.addLayer("new_layer_57",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_80",(Image2)ResourceLoader.loadImages("scenes")[11].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[11].clone();
			im.setPosition(124,184);
			canv_active.addLayer("new_layer_58",im);
			canv_active.addLayer("new_layer_59",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_12",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 13
			canv = new Canvas(300,226);
			canv.addLayer("layer_81",(Image2)ResourceLoader.loadImages("scenes")[12].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[12].clone();
			im.setPosition(124,184);
			canv.addLayer("new_layer_60",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_82",(Image2)ResourceLoader.loadImages("scenes")[12].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[12].clone();
			im.setPosition(124,184);
			canv_pressed.addLayer("new_layer_61",im);
			canv_pressed.addLayer("new_layer_62",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_83",(Image2)ResourceLoader.loadImages("scenes")[12].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[12].clone();
			im.setPosition(124,184);
			canv_active.addLayer("new_layer_63",im);
			canv_active.addLayer("new_layer_64",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_13",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 14
			canv = new Canvas(300,226);
			canv.addLayer("layer_84",(Image2)ResourceLoader.loadImages("scenes")[13].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[13].clone();
			im.setPosition(123,184);
			canv.addLayer("new_layer_65",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_85",(Image2)ResourceLoader.loadImages("scenes")[13].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[13].clone();
			im.setPosition(123,184);
			canv_pressed.addLayer("new_layer_66",im);
			canv_pressed.addLayer("new_layer_67",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_86",(Image2)ResourceLoader.loadImages("scenes")[13].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[13].clone();
			im.setPosition(123,184);
			canv_active.addLayer("new_layer_68",im);
			canv_active.addLayer("new_layer_69",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_14",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 15
			canv = new Canvas(300,226);
			canv.addLayer("layer_87",(Image2)ResourceLoader.loadImages("scenes")[14].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[14].clone();
			im.setPosition(124,184);
			canv.addLayer("new_layer_70",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_88",(Image2)ResourceLoader.loadImages("scenes")[14].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[14].clone();
			im.setPosition(124,184);
			canv_pressed.addLayer("new_layer_71",im);
			canv_pressed.addLayer("new_layer_72",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_89",(Image2)ResourceLoader.loadImages("scenes")[14].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[14].clone();
			im.setPosition(124,184);
			canv_active.addLayer("new_layer_73",im);
			canv_active.addLayer("new_layer_74",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_15",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 16
			canv = new Canvas(300,226);
			canv.addLayer("layer_90",(Image2)ResourceLoader.loadImages("scenes")[15].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[15].clone();
			// Scene 16: x 123 and y 183. Like every scene, all three of its canvases repeat the
			// same offset.
			im.setPosition(123,183);
			canv.addLayer("new_layer_75",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_91",(Image2)ResourceLoader.loadImages("scenes")[15].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[15].clone();
			im.setPosition(123,183);
			canv_pressed.addLayer("new_layer_76",im);
			canv_pressed.addLayer("new_layer_77",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_92",(Image2)ResourceLoader.loadImages("scenes")[15].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[15].clone();
			im.setPosition(123,183);
			canv_active.addLayer("new_layer_78",im);
			canv_active.addLayer("new_layer_79",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_16",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 17
			canv = new Canvas(300,226);
			canv.addLayer("layer_93",(Image2)ResourceLoader.loadImages("scenes")[16].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[16].clone();
			im.setPosition(124,184);
			canv.addLayer("new_layer_80",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_94",(Image2)ResourceLoader.loadImages("scenes")[16].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[16].clone();
			im.setPosition(124,184);
			canv_pressed.addLayer("new_layer_81",im);
			canv_pressed.addLayer("new_layer_82",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_95",(Image2)ResourceLoader.loadImages("scenes")[16].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[16].clone();
			im.setPosition(124,184);
			canv_active.addLayer("new_layer_83",im);
			canv_active.addLayer("new_layer_84",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_17",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 18
			canv = new Canvas(300,226);
			canv.addLayer("layer_96",(Image2)ResourceLoader.loadImages("scenes")[17].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[17].clone();
			im.setPosition(122,184);
			canv.addLayer("new_layer_85",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_97",(Image2)ResourceLoader.loadImages("scenes")[17].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[17].clone();
			im.setPosition(122,184);
			canv_pressed.addLayer("new_layer_86",im);
			canv_pressed.addLayer("new_layer_87",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_98",(Image2)ResourceLoader.loadImages("scenes")[17].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[17].clone();
			im.setPosition(122,184);
			canv_active.addLayer("new_layer_88",im);
			canv_active.addLayer("new_layer_89",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_18",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 19
			canv = new Canvas(300,226);
			canv.addLayer("layer_99",(Image2)ResourceLoader.loadImages("scenes")[18].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[18].clone();
			im.setPosition(122,184);
			canv.addLayer("new_layer_90",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_100",(Image2)ResourceLoader.loadImages("scenes")[18].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[18].clone();
			im.setPosition(122,184);
			canv_pressed.addLayer("new_layer_91",im);
			canv_pressed.addLayer("new_layer_92",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_101",(Image2)ResourceLoader.loadImages("scenes")[18].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[18].clone();
			im.setPosition(122,184);
			canv_active.addLayer("new_layer_93",im);
			canv_active.addLayer("new_layer_94",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_19",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 20
			canv = new Canvas(300,226);
			canv.addLayer("layer_102",(Image2)ResourceLoader.loadImages("scenes")[19].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[19].clone();
			// x 120 for scene 20, the smallest offset of all 23 scenes.
			im.setPosition(120,184);
			canv.addLayer("new_layer_95",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_103",(Image2)ResourceLoader.loadImages("scenes")[19].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[19].clone();
			im.setPosition(120,184);
			canv_pressed.addLayer("new_layer_96",im);
			canv_pressed.addLayer("new_layer_97",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_104",(Image2)ResourceLoader.loadImages("scenes")[19].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[19].clone();
			im.setPosition(120,184);
			canv_active.addLayer("new_layer_98",im);
			canv_active.addLayer("new_layer_99",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_20",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 21
			canv = new Canvas(300,226);
			canv.addLayer("layer_105",(Image2)ResourceLoader.loadImages("scenes")[20].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[20].clone();
			im.setPosition(124,184);
			canv.addLayer("new_layer_100",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_106",(Image2)ResourceLoader.loadImages("scenes")[20].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[20].clone();
			im.setPosition(124,184);
			canv_pressed.addLayer("new_layer_101",im);
			canv_pressed.addLayer("new_layer_102",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			// The active canvas of scene 21 reads index 20, the same as its normal and pressed
			// canvases.
			canv_active.addLayer("layer_109",(Image2)ResourceLoader.loadImages("scenes")[20].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[20].clone();
			im.setPosition(124,184);
			canv_active.addLayer("new_layer_103",im);
			canv_active.addLayer("new_layer_104",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_21",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 22
			canv = new Canvas(300,226);
			canv.addLayer("layer_110",(Image2)ResourceLoader.loadImages("scenes")[21].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[21].clone();
			im.setPosition(122,184);
			canv.addLayer("new_layer_105",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_111",(Image2)ResourceLoader.loadImages("scenes")[21].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[21].clone();
			im.setPosition(122,184);
			canv_pressed.addLayer("new_layer_106",im);
			canv_pressed.addLayer("new_layer_107",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_112",(Image2)ResourceLoader.loadImages("scenes")[21].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[21].clone();
			im.setPosition(122,184);
			canv_active.addLayer("new_layer_108",im);
			canv_active.addLayer("new_layer_109",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			b3 = new Button("scenes_22",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			//scene 23
			canv = new Canvas(300,226);
			// Index 22 for scene 23, the highest index read from any of the four arrays.
			canv.addLayer("layer_113",(Image2)ResourceLoader.loadImages("scenes")[22].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_n")[22].clone();
			im.setPosition(122,184);
			canv.addLayer("new_layer_110",im);
			
			canv_pressed = new Canvas(300,226);
			canv_pressed.addLayer("layer_114",(Image2)ResourceLoader.loadImages("scenes")[22].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_s")[22].clone();
			im.setPosition(122,184);
			canv_pressed.addLayer("new_layer_111",im);
			canv_pressed.addLayer("new_layer_112",ResourceLoader.loadImage("en_button_chapHighlight_s"));
			
			canv_active = new Canvas(300,226);
			canv_active.addLayer("layer_115",(Image2)ResourceLoader.loadImages("scenes")[22].clone());
			
			im = (Image2)ResourceLoader.loadImages("ss_thumbnailNumber_a")[22].clone();
			im.setPosition(122,184);
			canv_active.addLayer("new_layer_113",im);
			canv_active.addLayer("new_layer_114",ResourceLoader.loadImage("en_button_chapHighlight_a"));

			// Last scene button. A 24th scene would need index 23 in every array and a new block
			// placed before the list is added to the screen.
			b3 = new Button("scenes_23",300,226,canv,canv_pressed,canv_active);
			group1_scl.add(b3);
			
			// Reached only after all 23 scene buttons are built. An exception in any scene block
			// skips this line and both arrows.
			this.add(group1_scl);
			// Each arrow loads one resource three times, once per state, through separate
			// loadImage calls.
			Image2 ss_prev_arrow_normal = ResourceLoader.loadImage("en_image_arrowlt");
			Image2 ss_prev_arrow_selected = ResourceLoader.loadImage("en_image_arrowlt");
			Image2 ss_prev_arrow_active = ResourceLoader.loadImage("en_image_arrowlt");
			// Both arrows pass 29 and 49 and use the six-argument form, which has no separate
			// pressed image.
			Button ss_prev_arrow_b = new Button("ss_prev_arrow",29,49,ss_prev_arrow_normal,ss_prev_arrow_selected,ss_prev_arrow_active);
			// Added to the screen after the scroll list.
			this.add(ss_prev_arrow_b);
			// Next arrow, loaded the same way from the arrowrt resource.
			Image2 ss_next_arrow_normal = ResourceLoader.loadImage("en_image_arrowrt");
			Image2 ss_next_arrow_selected = ResourceLoader.loadImage("en_image_arrowrt");
			Image2 ss_next_arrow_active = ResourceLoader.loadImage("en_image_arrowrt");
			// The next arrow's active image is drawn at the button's origin, like its normal and
			// selected images.
			ss_next_arrow_active.setPosition(0,0);
			Button ss_next_arrow_b = new Button("ss_next_arrow",29,49,ss_next_arrow_normal,ss_next_arrow_selected,ss_next_arrow_active);
			// Last child added. Reaching this line means the whole build finished without an
			// exception.
			this.add(ss_next_arrow_b);
		}
		catch (Exception err) {
			// Failures are only printed here, and init returns normally either way, so a caller
			// cannot tell a partial screen from a complete one by the return.
			err.printStackTrace();
		}
		
	}

	/**
	 * Identifies this screen to code that looks screens up by id.
	 */
	@Override
	public String getId() {
		// Reads a static field of MenuSetup and depends on nothing built in init, so it returns
		// the same value whether or not init has run or failed.
		return MenuSetup.scenesTimelineId;
	}

}
