/*
 * Runs a setup menu in which the user picks an audio stream, a subtitle stream and, for commentary
 * audio, a commentary subtitle stream from lists of buttons. On load it looks up the lists, builds
 * stream descriptors from the button IDs, marks the buttons of the currently playing streams with
 * indicators and shows or hides the commentary lists according to the AppContext. OK presses and
 * stream changes reported from outside the menu move the indicators, skins and focus, and store
 * the ID of each activated button in fields that the other methods read. Arrow keys are resolved
 * through one NavigationBuilder for the audio and subtitle lists and one per commentary type.
 * onLoad must run before the other handlers, because the stream lists, maps and controls they use
 * are filled there.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Public methods named after a control and an event, such as audioList_onOK, are the entry points,
 * and the protected init and update helpers hold the logic they share.
 */
public class AudioSubtitleMenu extends NavigableMenuBase {

	/**
	 * Both lists are looked up by ID in initControls and stay null when the presentation has no
	 * such control.
	 */
	protected Container2 audioList;
	protected Container2 subtitleList;

	/**
	 * Holds every commentary subtitle list. Its current control is set to the list being shown,
	 * which lets onAudioChangeFromRemote tell whether the shown list is still the active one.
	 */
	protected Container2 commentarySubtitlesContainer;
	/**
	 * Maps a commentary type (null, "ACT", "DIR", "PRO" or "WRI") to its list control, and the
	 * loops read it by index through keyAt and valueAt. A value is null when the presentation
	 * lacks that list, so every loop checks for null.
	 */
	protected IndexedMap commentarySubtitleLists = new IndexedMap();

	/**
	 * Holds one builder per commentary type under the same keys as commentarySubtitleLists,
	 * including the null key that HashMap allows. onLoad and UpdateNavBuilders fetch a builder for
	 * every key of that map, so a key added there needs a builder here as well.
	 */
	protected HashMap commentaryNavBuilders = generateCommMap();

	/**
	 * Runs from a field initializer, so it executes during construction before any constructor
	 * body, and subclass fields are not yet set if a subclass overrides it.
	 */
	protected HashMap generateCommMap() {
		HashMap m = new HashMap();
		m.put(null, new NavigationBuilder());
		m.put("PRO", new NavigationBuilder());
		m.put("DIR", new NavigationBuilder());
		m.put("WRI", new NavigationBuilder());
		m.put("ACT", new NavigationBuilder());

		return m;
	}

	/**
	 * Stays null when the menu has no commentary container or none of the commentary lists exists.
	 * Several methods return early on null, and the remote-change handlers read null as "menu
	 * never loaded".
	 */
	private ArrayList commentarySubtitleStreamProperties;

	protected String activatedAudioButtonID; // the ID of the currently activated audio button
	/**
	 * Holds one AudioStream for each audio button except "none", built on the first load only, and
	 * is passed to AppContext.findActiveAudioStream to find the playing stream.
	 */
	private ArrayList audioStreamProperties;
	/**
	 * Maps each AudioStream back to its button ID. A lookup yields an ID only when the stream
	 * returned by findActiveAudioStream equals one of these keys.
	 */
	private HashMap audioStreamPropertiesMap;

	protected String activatedSubtitleButtonID; // the ID of the currently activated subtitle button
	/**
	 * Holds one SubtitleStream per subtitle button, the "none" button included, built on the first
	 * load only.
	 */
	private ArrayList subtitleStreamProperties;
	private HashMap subtitleStreamPropertiesMap; // maps subtitle stream properties to button IDs

	protected String activatedCommentarySubtitleButtonID; // the ID of the currently activated commentary subtitle button
	private HashMap commentarySubtitleStreamPropertiesMap; // maps commentary subtitle stream properties to button IDs

	/**
	 * Navigation grid over the audio and subtitle lists together, used for arrow keys outside the
	 * commentary lists.
	 */
	protected NavigationBuilder navBuilder = new NavigationBuilder();

	/**
	 * Optional layer, looked up after onInit, that is shown only while the first audio button is
	 * selected.
	 */
	ImageLayer atmosInfo;

	/**
	 * Set when init found no button to indicate. The OK handlers then indicate the first pick
	 * themselves and clear the flag.
	 */
	protected boolean nothingIndicated_audio = false;
	protected boolean nothingIndicated_subtitle = false;

	/**
	 * initIndicatorImage runs before the base onInit. atmosInfo may come back null, and the
	 * selection handlers check for that.
	 */
	public void setupMenu_onInit(Object sender, Object args) {
		NavigationHelper.initIndicatorImage(presentation);
		onInit(sender, args);
		atmosInfo = (ImageLayer) presentation.findControl("atmosInfo");
	}

	public void setupMenu_onLoad(Object sender, Object args) {
		onLoad(sender, args);
	}

	/**
	 * Both a selection change and a fresh selection run the same visibility check for atmosInfo.
	 */
	public void audioList_onSelectionChange(Object sender, Object args) {
		onSelectionChange(sender, args);
	}

	public void audioList_onSelection(Object sender, Object args) {
		onSelectionChange(sender, args);
	}

	public void audioList_onUnSelection(Object sender, Object args) {
		onUnSelection(sender, args);
	}

	/**
	 * Uses the selected index of audioList, so atmosInfo is shown for index 0 and hidden for any
	 * other index, for example 2.
	 */
	protected void onSelectionChange(Object sender, Object args) {
		if (atmosInfo != null)
			if (audioList.getSelectedIndex() == 0)
				atmosInfo.setVisible(true);
			else
				atmosInfo.setVisible(false);
	}

	/**
	 * Leaving the audio list always hides atmosInfo.
	 */
	protected void onUnSelection(Object sender, Object args) {
		if (atmosInfo != null)
			atmosInfo.setVisible(false);
	}

	/**
	 * The order matters here. Builders are cleared so a repeated load starts from empty grids.
	 * initControls must run before the property init that reads the lists, and the property init
	 * must run before initAudio and initSubtitle, which look up the maps. Audio and subtitle
	 * descriptors are built on the first load only, while commentary descriptors are rebuilt on
	 * each load.
	 */
	protected void onLoad(Object sender, Object args) {
		navBuilder.clear();
		((NavigationBuilder) commentaryNavBuilders.get(null)).clear();
		((NavigationBuilder) commentaryNavBuilders.get("ACT")).clear();
		((NavigationBuilder) commentaryNavBuilders.get("DIR")).clear();
		((NavigationBuilder) commentaryNavBuilders.get("PRO")).clear();
		((NavigationBuilder) commentaryNavBuilders.get("WRI")).clear();

		// Looks up the lists again on every load, so the other steps see the controls of the
		// current presentation.
		initControls();

		initMenuParameters();

		initAudioStreamProperties();
		initSubtitleStreamProperties();
		initCommentarySubtitleStreamProperties();

		initAudio();
		initSubtitle();
		initCommentarySubtitle();

		// show/hide the commentary subtitles lists
		if (AppContext.getInstance().id().equals("ACOM") || AppContext.getInstance().getProperty("subType").equals("SCOM")) {
			if (commentarySubtitlesContainer != null) {
				commentarySubtitlesContainer.setVisible(true);
				// format the active commentary list correctly
				UpdateCommentaryVisibility(false);
				// getActiveCommentaryList is null for "SCOM" with the subtitle flag off.
				if (getActiveCommentaryList() != null)
					NavigationHelper.applyNormalSkin((Button) getActiveCommentaryList().getCurrentControl());
			}
		} else {
			// hide it
			if (commentarySubtitlesContainer != null) {
				commentarySubtitlesContainer.setVisible(false);
			}
		}

		// The parent's opening logic runs before the builders are filled, and the builders are
		// filled afterwards from the lists as they stand then.
		openFromParent(sender, args);

		// prepare navBuilder for navigation in the audio table
		if (audioList != null)
			navBuilder.addContainer(audioList);

		// prepare navBuilder for navigation in the subtitles table
		if (subtitleList != null)
			navBuilder.addContainer(subtitleList);

		// build only after both lists were added
		navBuilder.build();

		// prepare commentaryNavBuilders for navigation in the commentary subtitle tables
		for (int i = 0; i < commentarySubtitleLists.size(); i++) {
			Container2 v = (Container2) commentarySubtitleLists.valueAt(i);
			String k = (String) commentarySubtitleLists.keyAt(i);

			if (v != null) { // the list may be missing from this menu
				v.updateLayout();

				NavigationBuilder n = (NavigationBuilder) commentaryNavBuilders.get(k);

				n.addContainer(v);
				n.build();
			}
		}

		// OverrideNavigation runs after every builder is built, so a subclass can adjust the grids
		// before they are rebuilt around the focused control.
		OverrideNavigation();
		UpdateNavBuilders();
	}

	public void OverrideNavigation() {
		// hook for subclasses to override the navigation
	}

	/**
	 * Rebuilds every builder around the current control of getMainContainer(). That value is
	 * dereferenced directly, so one of the lists must be selected when this runs.
	 */
	public void UpdateNavBuilders() {
		// give the current control of the main container to the builders for rebuilding
		navBuilder.rebuild(getMainContainer().getCurrentControl());

		// Runs for every commentary type, also those whose list is missing and whose builder was
		// only cleared in onLoad.
		for (int i = 0; i < commentarySubtitleLists.size(); i++) {
			String k = (String) commentarySubtitleLists.keyAt(i);

			NavigationBuilder n = (NavigationBuilder) commentaryNavBuilders.get(k);
			n.rebuild(getMainContainer().getCurrentControl());
		}
	}

	/**
	 * Gets the button ID of the playing audio stream through the map. When a button is found, the
	 * audio list becomes the active container with that button current and indicated. Otherwise
	 * nothingIndicated_audio tells audioList_onOK to indicate the first pick.
	 */
	protected void initAudio() {
		activatedAudioButtonID = (String) audioStreamPropertiesMap.get(AppContext.getInstance().findActiveAudioStream(audioStreamProperties));
		Control currentActivatedAudio = getCurrentAudioActivatedButton();

		if (currentActivatedAudio != null) {
			Container2 u = currentActivatedAudio.getParentContainer();
			if (u != null) {
				presentation.setActiveContainer(u);
				u.setCurrentControl(currentActivatedAudio);
			}
			NavigationHelper.applyNormalSkin((Button) currentActivatedAudio);
			NavigationHelper.setIndicator((Button) currentActivatedAudio, true);
		} else {
			nothingIndicated_audio = true;
		}
	}

	/**
	 * When no subtitle stream is active, the ID keeps its earlier value. Focus moves to the
	 * subtitle button only when the menu has no audio list, so the audio list keeps focus when
	 * both exist.
	 */
	protected void initSubtitle() {
		SubtitleStream e = AppContext.getInstance().findActiveSubtitleStream(subtitleStreamProperties);
		if (e != null) {
			activatedSubtitleButtonID = (String) subtitleStreamPropertiesMap.get(e);
		}
		Control currentActivatedSubtitle = getCurrentSubtitleActivatedButton();

		if (currentActivatedSubtitle != null) {

			if (audioList == null) { // menus without an audio list focus the subtitle list
				Container2 u = currentActivatedSubtitle.getParentContainer();

				if (u != null) {
					presentation.setActiveContainer(u);
					u.setCurrentControl(currentActivatedSubtitle);
				}
			}

			NavigationHelper.applyNormalSkin((Button) currentActivatedSubtitle);
			NavigationHelper.setIndicator((Button) currentActivatedSubtitle, true);
		} else {
			nothingIndicated_subtitle = true;
		}
	}

	/**
	 * The ID is cleared first so a value from an earlier load or pick does not survive when no
	 * commentary stream is active or the menu has no commentary container.
	 */
	protected void initCommentarySubtitle() {
		activatedCommentarySubtitleButtonID = null;

		// Without the container there are no commentary streams to map, and the ID stays null.
		if (commentarySubtitlesContainer == null)
			return;

		SubtitleStream e = AppContext.getInstance().findActiveSubtitleStream(commentarySubtitleStreamProperties);
		if (e != null) {
			activatedCommentarySubtitleButtonID = (String) commentarySubtitleStreamPropertiesMap.get(e);
		}

		// update the visibility
		UpdateCommentaryVisibility(false);
	}

	/**
	 * Each non-"none" audio button becomes an AudioStream named by the lower-cased part of its ID
	 * before the first "_". For example, "English_main" gives the name "english". An ID without
	 * "_" is used whole, while an empty ID or one made only of underscores makes nextToken throw
	 * NoSuchElementException.
	 */
	private void initAudioStreamProperties() { // populate when the user first enters the menu

		if (audioStreamProperties == null) {
			audioStreamProperties = new ArrayList();
			audioStreamPropertiesMap = new HashMap();

			if (audioList != null) {

				LinkedList aLL = audioList.getControls();
				for (Iterator iter = aLL.iterator(); iter.hasNext();) {
					Control b = (Control) iter.next();

					String k = b.getId();

					// The "none" audio button gets no stream descriptor, so the map never yields
					// its ID.
					if (!k.equals("none")) {
						// the stream name is the part of the ID before the first "_"
						StringTokenizer tokenizer = new StringTokenizer(k, "_", false);
						String s = tokenizer.nextToken();

						AudioStream sp = new AudioStream(k, s.toLowerCase());

						audioStreamProperties.add(sp);

						audioStreamPropertiesMap.put(sp, k);
					}
				}
			}
		}
	}

	/**
	 * Built once, like the audio properties, but the "none" button is included so that a "none"
	 * subtitle stream can map to its button. subtitleList is dereferenced without a check, so it
	 * must exist here.
	 */
	private void initSubtitleStreamProperties() {
		if (subtitleStreamProperties == null) {
			subtitleStreamProperties = new ArrayList();

			LinkedList sLL = subtitleList.getControls();
			subtitleStreamPropertiesMap = new HashMap();

			for (Iterator iter = sLL.iterator(); iter.hasNext();) {
				Control b = (Control) iter.next();

				String k = b.getId();

				// the stream name is the part of the ID before the first "_"
				StringTokenizer tokenizer = new StringTokenizer(k, "_", false);
				String s = tokenizer.nextToken();

				SubtitleStream sp = new SubtitleStream(k, s.toLowerCase());
				subtitleStreamProperties.add(sp);

				subtitleStreamPropertiesMap.put(sp, b.getId());
			}
		}
	}

	/**
	 * Rebuilt on every load. Both collections are reset to null and created only when the first
	 * existing list is found, so they stay null if every commentary list is missing. The buttons
	 * of all commentary lists go into one list and one map.
	 */
	private void initCommentarySubtitleStreamProperties() {

		if (commentarySubtitlesContainer == null) {
			return; // this menu has no commentary subtitles
		}

		commentarySubtitleStreamProperties = null;
		commentarySubtitleStreamPropertiesMap = null;

		// collect the streams of every commentary list that exists
		for (int i = 0; i < commentarySubtitleLists.size(); i++) {
			Container2 v = (Container2) commentarySubtitleLists.valueAt(i);

			if (v != null) {
				if (commentarySubtitleStreamProperties == null) {
					commentarySubtitleStreamProperties = new ArrayList();
					commentarySubtitleStreamPropertiesMap = new HashMap();
				}

				LinkedList cSLL = v.getControls();
				for (Iterator iter = cSLL.iterator(); iter.hasNext();) {
					Control b = (Control) iter.next();

					String k = b.getId();

					// the stream name is the part of the ID before the first "_"
					StringTokenizer tokenizer = new StringTokenizer(k, "_", false);

					// The same naming rule as for audio applies, so an ID such as "English_dir"
					// names the stream "english".
					String s = tokenizer.nextToken();

					SubtitleStream sp = new SubtitleStream(k, s.toLowerCase());

					commentarySubtitleStreamProperties.add(sp);
					commentarySubtitleStreamPropertiesMap.put(sp, b.getId());

				}
			}
		}
	}

	// returns "PRO", "DIR", "WRI", "ACT" or null
	protected String getActiveCommentaryType() {
		// With no commentary descriptors there is no commentary type, and the generic list under
		// the null key is not chosen here either.
		if (commentarySubtitleStreamProperties == null)
			return null;

		// the active audio stream decides; if it is no commentary track, the active
		// commentary subtitle stream does
		StreamEntry s = AppContext.getInstance().findActiveAudioStream(audioStreamProperties);
		// With no matching audio stream, the subtitle fallback is tried as well.
		if (s == null || s.commentaryType == null) {
			s = AppContext.getInstance().findActiveSubtitleStream(commentarySubtitleStreamProperties);
		}

		// A null result selects the generic "comm_subtitleList" entry, because that list is stored
		// under the null key.
		return (s != null) ? s.commentaryType : null;
	}

	// returns the active commentary list, or null if there is none
	protected Container2 getActiveCommentaryList() {
		// Returns a list only when the app id is "ACOM", or when the subType is "SCOM" and the
		// subtitle flag is on. For example, "SCOM" with the flag off gives null. The list is then
		// looked up by the active commentary type and may itself be null if that list is missing.
		if (AppContext.getInstance().id().equals("ACOM") || (AppContext.getInstance().getProperty("subType").equals("SCOM") && AppContext.getInstance().getSubtitleFlag()) ) {
			return (Container2) commentarySubtitleLists.getValue(getActiveCommentaryType());
		} else {
			return null;
		}
	}

	protected Control getCurrentAudioActivatedButton() {
		// Both getters resolve the stored ID through the presentation on each call, so they follow
		// any change to the ID fields at once.
		return presentation.findControl(activatedAudioButtonID);
	}

	protected Control getCurrentSubtitleActivatedButton() {
		return presentation.findControl(activatedSubtitleButtonID);
	}

	// returns the activated button of the active commentary list
	protected Control getCurrentCommentarySubtitleActivatedButton() {
		// When the control of the stored ID is not in the active list, for example a "DIR" button
		// while the "ACT" list is active, this returns the first indicated button of the active
		// list, or its last button if none is indicated. Without an active list the stored control
		// is returned as is.
		Control c = presentation.findControl(activatedCommentarySubtitleButtonID);
		if (getActiveCommentaryList() != null) {
			final LinkedList list = getActiveCommentaryList().getControls();
			if (!list.contains(c)) {
				for (int i = 0; i < list.size(); i++) {
					Control b = (Control) list.get(i);
					if (NavigationHelper.hasIndicator((Button) b)) { return b; }
				}
				return (Control) list.getLast();
			}
		}
		return c;

	}

	/**
	 * Clears the indicator and skin of the current subtitle button, then initSubtitle derives and
	 * indicates the button again from the stream the AppContext reports as active.
	 */
	protected void resetCurrentSubtitleActivatedButton() {
		Control currentActivatedSubtitle = getCurrentSubtitleActivatedButton();
		if (currentActivatedSubtitle != null) {
			NavigationHelper.applyNormalSkin((Button) currentActivatedSubtitle);
			NavigationHelper.setIndicator((Button) currentActivatedSubtitle, false);
		}
		initSubtitle();
	}

	/**
	 * Clears the indicator of every button in every existing commentary list.
	 * activatedCommentarySubtitleButtonID is left unchanged.
	 */
	protected void resetCurrentCommentarySubtitleActivatedButton() {
		for (int h = 0; h < commentarySubtitleLists.size(); h++) {

			Container2 c = (Container2) commentarySubtitleLists.valueAt(h);

			if (c != null) {
				LinkedList l = c.getControls();

				for (int i = 0; i < l.size(); i++) {
					Control j = (Control) l.get(i);

					if (NavigationHelper.hasIndicator((Button) j)) {
						NavigationHelper.setIndicator((Button) j, false);
						NavigationHelper.applyNormalSkin((Button) j);
					}
				}
			}
		}
	}

	/**
	 * Returns the first control whose lower-cased ID contains "none", so "comm_None_2" matches. It
	 * returns null for a null list or when no ID matches.
	 */
	protected Control getNoneButtonFromCommentarySubtitleList(Container2 l) {
		if (l != null) {
			for (int i = 0; i < l.getControls().size(); i++) {
				if (l.getControlAt(i).getId().toLowerCase().indexOf("none") > -1) {
					return l.getControlAt(i);
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Uses the same "none" rule as getNoneButtonFromCommentarySubtitleList, applied to
	 * subtitleList.
	 */
	protected Control getNoneButtonFromSubtitleList() {
		if (subtitleList != null) {
			for (int i = 0; i < subtitleList.getControls().size(); i++) {
				if (subtitleList.getControlAt(i).getId().toLowerCase().indexOf("none") > -1) {
					return subtitleList.getControlAt(i);
				}
			}
			return null;
		} else {
			return null;
		}
	}

	// shows only the active commentary list and resets the indicators of the commentary subtitle buttons
	protected void UpdateCommentaryVisibility(final boolean uiReact) {
		// uiReact also moves the selection to the indicated button

		if (commentarySubtitleStreamProperties == null)
			return;

		// Read before the loop clears the indicators, because the fallback in
		// getCurrentCommentarySubtitleActivatedButton picks an indicated button, and reading it
		// after the clear would give a different result.
		Control curComSubActiveButton = getCurrentCommentarySubtitleActivatedButton();
		final Container2 active = getActiveCommentaryList();
		// Only the active list stays visible, and every list loses its indicators before the
		// active one is marked again.
		for (int i = 0; i < commentarySubtitleLists.size(); i++) {
			Container2 c = (Container2) commentarySubtitleLists.valueAt(i);
			if (c != null) {
				boolean b = (c == active);
				c.setVisible(b);

				LinkedList ll = c.getControls();

				// reset all buttons
				for (int j = 0; j < ll.size(); j++) {
					Control ab = (Control) ll.get(j);

					if (NavigationHelper.hasIndicator((Button) ab)) {
						NavigationHelper.setIndicator((Button) ab, false);
					}
				}

				if (b) {
					// If the activated button belongs to another list, the "none" button of the
					// shown list is indicated instead. With uiReact it is also selected.
					if (ll.indexOf(curComSubActiveButton) <= -1) {
						// the activated button is not in this list, indicate its "none" button
						Control ca = getNoneButtonFromCommentarySubtitleList(c);
						if (uiReact)
							c.setCurrentControl(ca);
						NavigationHelper.setIndicator((Button) ca, true);
						NavigationHelper.applyNormalSkin((Button) ca);
					}

					// Records the shown list as the container's current control, which
					// onAudioChangeFromRemote compares with getActiveCommentaryList.
					commentarySubtitlesContainer.setCurrentControl(c);

					// set indicator for the active commentary button
					if (c.getControls().contains(curComSubActiveButton)) {
						if (uiReact)
							c.setCurrentControl(curComSubActiveButton);
						NavigationHelper.setIndicator((Button) curComSubActiveButton, true);

						// The normal skin is applied only when the button is not the list's
						// current control, so a focused button keeps its focused skin.
						if (curComSubActiveButton != c.getCurrentControl())
							NavigationHelper.applyNormalSkin((Button) curComSubActiveButton);
					}
				}
			}
		}
	}

	/**
	 * Looks up every control by ID and refills the commentary map from empty, so a reload holds no
	 * controls from an earlier presentation. The keys used here must match those of
	 * commentaryNavBuilders.
	 */
	protected void initControls() {
		audioList = (Container2) presentation.findControl("audioList");
		subtitleList = (Container2) presentation.findControl("subtitleList");
		commentarySubtitlesContainer = (Container2) presentation.findControl("commentarySubtitleContainer");

		commentarySubtitleLists.clear();
		// commentary type -> commentary subtitle list
		commentarySubtitleLists.putEntry(null, presentation.findControl("comm_subtitleList"));
		commentarySubtitleLists.putEntry("ACT", presentation.findControl("comm_subtitleList_ACT"));
		commentarySubtitleLists.putEntry("DIR", presentation.findControl("comm_subtitleList_DIR"));
		commentarySubtitleLists.putEntry("PRO", presentation.findControl("comm_subtitleList_PRO"));
		commentarySubtitleLists.putEntry("WRI", presentation.findControl("comm_subtitleList_WRI"));
	}

	protected void adjustArrowsVisibility(Control prevCt, Control newCt, Container2 parentCt) {
		// hook for subclasses
	}

	public void setupMenu_onPrimaryAudioChange(Object sender, Object args) {
		onAudioChangeFromRemote();
	}

	/**
	 * A subtitle stream change and a subtitle flag change are handled the same way, because the
	 * flag also decides whether an "SCOM" commentary list is shown.
	 */
	public void setupMenu_onSubtitleChange(Object sender, Object args) {
		onSubtitleChangeFromRemote();
	}

	public void setupMenu_onSubtitleFlagChange(Object sender, Object args) {
		onSubtitleChangeFromRemote();
	}

	/**
	 * Syncs the menu after the audio stream changed outside it. It first shows, switches or hides
	 * the commentary lists, then moves the commentary activation, then moves the audio indicator.
	 * b records whether focus sat in the commentary container when it was hidden, so focus can go
	 * back to the audio list.
	 */
	private void onAudioChangeFromRemote() {
		boolean b = false;
		if (commentarySubtitleStreamProperties != null) { // null while the menu was never opened

			// && binds tighter than ||, so this reads as: id "ACOM", or subType "SCOM" with the
			// subtitle flag on.
			if (AppContext.getInstance().id().equals("ACOM") || AppContext.getInstance().getProperty("subType").equals("SCOM") && AppContext.getInstance().getSubtitleFlag()) {
				if (!this.commentarySubtitlesContainer.isVisible()) {
					// the commentary menu isn't visible, turn it on
					showCommentarySubtitle(false, false);
					// The container is shown without moving focus or animating, and it is marked
					// as not selected.
					commentarySubtitlesContainer.setSelectedState(false);
				} else if (commentarySubtitlesContainer.getCurrentControl() != getActiveCommentaryList()) {
					// the shown list isn't the new active commentary list
					UpdateCommentaryVisibility(true);
				}
			} else { // otherwise hide it
				if (this.commentarySubtitlesContainer.isVisible()) {
					hideCommentarySubtitle(false);

					// if the commentary list was active the audio list must become active again
					b = commentarySubtitlesContainer == presentation.getActiveContainer();
				}
			}
			// The old commentary button gets the focused skin only when the container is active
			// and that button is current in the active list. Otherwise it gets the normal skin.
			// Then the ID is switched to the playing stream's button.
			if (this.commentarySubtitlesContainer.isVisible()) {
				SubtitleStream e = AppContext.getInstance().findActiveSubtitleStream(commentarySubtitleStreamProperties);
				if (e != null) {
					String c = (String) commentarySubtitleStreamPropertiesMap.get(e);

					Control s = getCurrentCommentarySubtitleActivatedButton();

					if (s != null) {
						if (getActiveCommentaryList() != null && (getActiveCommentaryList() != null && (commentarySubtitlesContainer == presentation
						.getActiveContainer() && getActiveCommentaryList().getCurrentControl() == s))) {
							NavigationHelper.applyFocusedSkin((Button) s);
						} else {
							NavigationHelper.applyNormalSkin((Button) s);
						}
					}

					activatedCommentarySubtitleButtonID = c;

					ActivatableButton currentActivatedSubtitle = getCurrentCommentarySubtitleActivatedButton();

					// only activate a button that is in the active commentary list
					if (currentActivatedSubtitle != null && getActiveCommentaryList() != null && getActiveCommentaryList().getControls().contains(currentActivatedSubtitle)) {
						NavigationHelper.applySkin((Button) currentActivatedSubtitle, "activateSkin");
						if (!currentActivatedSubtitle.isVisible())
							currentActivatedSubtitle.setVisible(true);
						currentActivatedSubtitle.setActivated(true);
					}
				}
			}
		}

		// The new ID is computed first but stored only after the old button, found through the old
		// ID, has lost its indicator.
		String str = (String) audioStreamPropertiesMap.get(AppContext.getInstance().findActiveAudioStream(audioStreamProperties));

		Control s = getCurrentAudioActivatedButton();

		if (s != null) {
			if (audioList != null && (audioList == presentation.getActiveContainer()
					&& audioList.getCurrentControl() == s))
				NavigationHelper.applyFocusedSkin((Button) s);
			else
				NavigationHelper.applyNormalSkin((Button) s);

			NavigationHelper.setIndicator((Button) s, false);
		}

		activatedAudioButtonID = str;

		s = getCurrentAudioActivatedButton();

		if (s != null) {
			NavigationHelper.applySkin((Button) s, "activateSkin");
			NavigationHelper.setIndicator((Button) s, true);
			s.setActivated(true);
		}

		// Focus returns to the audio list, on the newly activated button, only when the hidden
		// commentary container held it.
		if (b) {
			presentation.setActiveContainer(this.audioList);
			this.audioList.setCurrentControl(s);
		}

		ScreenRefresher.getInstance().refresh();
	}

	/**
	 * Mirrors onAudioChangeFromRemote for subtitles. The regular subtitle indicator moves first,
	 * and subT keeps the new button so focus can land on it if the commentary container is hidden
	 * while it held focus.
	 */
	private void onSubtitleChangeFromRemote() {
		SubtitleStream e = AppContext.getInstance().findActiveSubtitleStream(subtitleStreamProperties);
		Control subT = null;
		if (e != null) {
			String str = (String) subtitleStreamPropertiesMap.get(e);

			Control s = getCurrentSubtitleActivatedButton();

			if (s != null) {
				if (subtitleList != null && (subtitleList == presentation.getActiveContainer() && subtitleList.getCurrentControl() == s))
					NavigationHelper.applyFocusedSkin((Button) s);
				else
					NavigationHelper.applyNormalSkin((Button) s);

				NavigationHelper.setIndicator((Button) s, false);
			}

			activatedSubtitleButtonID = str;

			s = getCurrentSubtitleActivatedButton();

			if (s != null) {
				NavigationHelper.applySkin((Button) s, "activateSkin");
				NavigationHelper.setIndicator((Button) s, true);

				if (!s.isVisible())
					s.setVisible(true);

				s.setActivated(true);
				subT = s;
			}
		}

		boolean b = false;
		if (commentarySubtitleStreamProperties != null) { // null while the menu was never opened

			// The same precedence as in onAudioChangeFromRemote applies: "ACOM", or "SCOM" with
			// the subtitle flag on.
			if (AppContext.getInstance().id().equals("ACOM") || AppContext.getInstance().getProperty("subType").equals("SCOM") && AppContext.getInstance().getSubtitleFlag()) {
				if (!this.commentarySubtitlesContainer.isVisible()) {
					// the commentary menu isn't visible, turn it on
					showCommentarySubtitle(false, false);

				} else {
					UpdateCommentaryVisibility(false);
				}
			} else { // otherwise hide it
				if (this.commentarySubtitlesContainer.isVisible()) {
					hideCommentarySubtitle(false);
					// if the commentary list was active the subtitle list must become active again
					b = presentation.getActiveContainer() == this.commentarySubtitlesContainer;

				}
			}

			// e is reused for the active commentary subtitle stream, which is looked up among the
			// commentary descriptors.
			e = AppContext.getInstance().findActiveSubtitleStream(commentarySubtitleStreamProperties);

			// Runs only for a non-null stream, and then only when the container is visible or the
			// stream name contains "none". For example, with the container hidden and a commentary
			// stream named "none" playing, its button is still indicated.
			if ((this.commentarySubtitlesContainer.isVisible() || (e != null && e.name.toLowerCase().indexOf("none") >= 0)) && e != null) {
				String str = (String) commentarySubtitleStreamPropertiesMap.get(e);

				Control s = getCurrentCommentarySubtitleActivatedButton();

				if (s != null) {

					if (getActiveCommentaryList() != null && (commentarySubtitlesContainer == presentation.getActiveContainer() && getActiveCommentaryList().getCurrentControl() == s)) {
						NavigationHelper.applyFocusedSkin((Button) s);
					} else {
						NavigationHelper.applyNormalSkin((Button) s);
					}
					NavigationHelper.setIndicator((Button) s, false);
				}

				activatedCommentarySubtitleButtonID = str;

				ActivatableButton currentActivatedSubtitle = getCurrentCommentarySubtitleActivatedButton();
				if (currentActivatedSubtitle != null) {
					NavigationHelper.applySkin((Button) currentActivatedSubtitle, "activateSkin");
					NavigationHelper.setIndicator((Button) currentActivatedSubtitle, true);

					currentActivatedSubtitle.setActivated(true);
				}
			}
			// b can only be true here when the commentary container was hidden in this call.
			if (b) {
				presentation.setActiveContainer(this.subtitleList);
				if (subT != null)
					this.subtitleList.setCurrentControl(subT);
			}
		}

		ScreenRefresher.getInstance().refresh();
	}

	/**
	 * Handles OK on an audio button. com is true when the app id is "ACOM", and newButton is the
	 * button at the selected index.
	 */
	public void audioList_onOK(Object sender, Object args) {
		boolean com = AppContext.getInstance().id().equals("ACOM");
		Control newButton = audioList.getControlAt(audioList.getSelectedIndex());

		Control currentActivated = getCurrentAudioActivatedButton();

		// Re-pressing the activated button only refreshes its activated state. The indicator
		// branches below do not run for it.
		if (currentActivated != null && newButton.getId().equals(currentActivated.getId())) { // user selected an already activated button
			NavigationHelper.adjustActivatedState((Button) newButton, true);// just re-activate it
		}

		// The indicator moves from the old button to the new one.
		if (currentActivated != null && !newButton.getId().equals(currentActivated.getId())) { // user picked a new button
			NavigationHelper.setIndicator((Button) newButton, true, true);
			NavigationHelper.setIndicator((Button) currentActivated, false, true);

		} else if (nothingIndicated_audio) { // if nothing had an indicator, indicate the new selection
			NavigationHelper.setIndicator((Button) newButton, true);
			nothingIndicated_audio = false;
		}

		// keep this flag up to date
		activatedAudioButtonID = newButton.getId();

		// With no audio button active before (nothingIndicated_audio), there is no old button to
		// reset.
		if (currentActivated != null && !newButton.getId().equals(currentActivated.getId())) { // user selected a new audio

			// The old button drops to the normal skin only when a different button was picked.
			NavigationHelper.applyFocusedSkin(newButton);

			NavigationHelper.applyNormalSkin(currentActivated);

			ScreenRefresher.getInstance().refresh();

		}

		NavigationHelper.applyFocusedSkin(newButton);

		// wasCom is true when the picked button's ID contains "ACOM".
		boolean wasCom = newButton.getId().indexOf("ACOM") >= 0;

		// activatedAudioButtonID already holds newButton's ID, so the last clause compares
		// newButton with the previous button. The stream is switched unless an "ACOM" button is
		// re-pressed while the app id is "ACOM". For example, with com true, switching from one
		// "ACOM" button to another runs this block, and re-pressing the same one does not.
		if (!wasCom || (!com && wasCom) || currentActivated == null || !(activatedAudioButtonID.equals(currentActivated.getId()))) {
			NavigationHelper.selectStreamOption(newButton, currentActivated, false);
			// The commentary indicators are cleared and derived again. For a commentary audio
			// button, the subtitle indicator is re-derived as well.
			resetCurrentCommentarySubtitleActivatedButton();
			initCommentarySubtitle();
			if (wasCom) {
				resetCurrentSubtitleActivatedButton();
			}

		}

		// A non-commentary audio button hides the commentary lists and moves focus to the
		// activated subtitle button, if that button has a parent container.
		if (newButton.getId().indexOf("ACOM") < 0) {

			resetCurrentSubtitleActivatedButton();
			resetCurrentCommentarySubtitleActivatedButton();
			hideCommentarySubtitle(true);

			Control su = getCurrentSubtitleActivatedButton();
			if (su != null) {
				Container2 t = su.getParentContainer();
				if (t != null) {
					presentation.setActiveContainer(t);
					if (su != null) {
						t.setCurrentControl(su);
					}
				}
			}

		} else {
			// Shows the commentary lists with animation and moves focus into them.
			showCommentarySubtitle(true, true);
		}

		ScreenRefresher.getInstance().refresh();

		// update the builders
		UpdateNavBuilders();
	}

	/**
	 * If hidden, the container is made visible, its lists are updated and it fades in. animate
	 * decides whether the animation plays. With is true, the selection moves to the activated or
	 * "none" button and the container becomes active.
	 */
	protected void showCommentarySubtitle(boolean is, boolean animate) {
		if (commentarySubtitlesContainer != null) {

			if (!commentarySubtitlesContainer.isVisible()) {
				commentarySubtitlesContainer.setVisible(true);
				UpdateCommentaryVisibility(is);

				final LinkedList lst = new LinkedList();
				lst.add(commentarySubtitlesContainer);

				MenuAnimations.setOpacity(commentarySubtitlesContainer, false);
				MenuAnimations.animateListWithFlag(lst, true, 0.3f, animate);

			} else {
				UpdateCommentaryVisibility(is);
			}

			if (is) {
				final Control s = getCurrentCommentarySubtitleActivatedButton();

				if (s != null) {
					if (!getActiveCommentaryList().getControls().contains(s)) {
						// the active button is not in the active commentary list - select its "none" button
						Control none = getNoneButtonFromCommentarySubtitleList(getActiveCommentaryList());

						getActiveCommentaryList().setCurrentControl(none);
						NavigationHelper.setIndicator((Button) none, true, true);
					} else {
						getActiveCommentaryList().setCurrentControl(s);
					}
				}

				presentation.setActiveContainer(commentarySubtitlesContainer);
			}
		}
	}

	/**
	 * setNone is passed as the animate flag of animateListWithFlag, and the container is hidden at
	 * once either way.
	 */
	protected void hideCommentarySubtitle(boolean setNone) {
		if (commentarySubtitlesContainer != null) {
			final LinkedList lst = new LinkedList();
			lst.add(commentarySubtitlesContainer);
			MenuAnimations.animateListWithFlag(lst, false, 0.3f, setNone);

			commentarySubtitlesContainer.setVisible(false);
		}
	}

	/**
	 * Picking a regular subtitle first moves the commentary indicator to the "none" button of the
	 * active commentary list, if there is one. The new subtitle button then gets the indicator and
	 * focused skin, the stream is switched, and every commentary indicator is cleared.
	 */
	public void subtitleList_onOK(Object sender, Object args) {

		Control none = getNoneButtonFromCommentarySubtitleList(getActiveCommentaryList());
		if (none != null) {

			Control s = getCurrentCommentarySubtitleActivatedButton();

			if (s != null) {
				NavigationHelper.applyNormalSkin((Button) s);
				NavigationHelper.setIndicator((Button) s, false, true);
			}

			NavigationHelper.applyNormalSkin((Button) none);
			NavigationHelper.setIndicator((Button) none, true, true);
			ScreenRefresher.getInstance().refresh();
		}

		Control newButton = subtitleList.getControlAt(subtitleList.getSelectedIndex());

		Control currentActivated = getCurrentSubtitleActivatedButton();

		// Re-pressing the activated subtitle button only refreshes its activated state.
		if (currentActivated != null && newButton.getId().equals(currentActivated.getId())) { // user selected an already activated button
			NavigationHelper.adjustActivatedState((Button) newButton, true);// just re-activate it
		}

		if (currentActivated != null && !newButton.getId().equals(currentActivated.getId())) { // user picked a new button
			NavigationHelper.setIndicator((Button) newButton, true, true);
			NavigationHelper.setIndicator((Button) currentActivated, false, true);
			NavigationHelper.applyNormalSkin(currentActivated);

		} else if (nothingIndicated_subtitle) { // if nothing had an indicator, indicate the new selection
			NavigationHelper.setIndicator((Button) newButton, true, true);
			nothingIndicated_subtitle = false;
		}

		// keep this flag up to date
		activatedSubtitleButtonID = newButton.getId();

		NavigationHelper.applyFocusedSkin(newButton);

		ScreenRefresher.getInstance().refresh();

		// currentActivated still points to the previous button, because it was read before
		// activatedSubtitleButtonID was replaced.
		NavigationHelper.selectStreamOption(newButton, currentActivated, true);

		resetCurrentCommentarySubtitleActivatedButton();

		UpdateNavBuilders();
	}

	/**
	 * Mirrors subtitleList_onOK. The regular subtitle indicator moves to subtitleList's "none"
	 * button, and the sender, the pressed commentary list, supplies the new button.
	 */
	public void comm_subtitleList_onOK(Object sender, Object args) {

		Control none = getNoneButtonFromSubtitleList();
		if (none != null) {

			Control s = getCurrentSubtitleActivatedButton();

			if (s != null) {
				NavigationHelper.applyNormalSkin((Button) s);
				NavigationHelper.setIndicator((Button) s, false, true);
			}

			NavigationHelper.applyNormalSkin((Button) none);
			NavigationHelper.setIndicator((Button) none, true, true);
			ScreenRefresher.getInstance().refresh();
		}

		Container2 csl = (Container2) sender;

		Control newButton = csl.getControlAt(csl.getSelectedIndex());

		// Read before the ID is replaced, so selectStreamOption receives the previous commentary
		// button.
		Control currentActivated = getCurrentCommentarySubtitleActivatedButton();

		// Every commentary indicator is cleared before only the new button is indicated.
		resetCurrentCommentarySubtitleActivatedButton();

		if (newButton != null) {
			NavigationHelper.applyNormalSkin((Button) newButton);
			NavigationHelper.setIndicator((Button) newButton, true);
		}

		ScreenRefresher.getInstance().refresh();

		NavigationHelper.selectStreamOption(newButton, currentActivated, true);

		// Stored after selectStreamOption, so the stored ID is updated only after the stream
		// switch has been requested.
		activatedCommentarySubtitleButtonID = newButton.getId();

		UpdateNavBuilders();
	}

	// all commentary lists share the same handler
	public void comm_subtitleList_PRO_onOK(Object sender, Object args) {
		comm_subtitleList_onOK(sender, args);
	}

	public void comm_subtitleList_DIR_onOK(Object sender, Object args) {
		comm_subtitleList_onOK(sender, args);
	}

	public void comm_subtitleList_WRI_onOK(Object sender, Object args) {
		comm_subtitleList_onOK(sender, args);
	}

	public void comm_subtitleList_ACT_onOK(Object sender, Object args) {
		comm_subtitleList_onOK(sender, args);
	}

	/**
	 * Refreshes the selected button of the main container when the menu gains focus.
	 */
	public void setupMenu_onFocus(Object sender, Object args) {
		NavigationHelper.refreshButton((Button) getMainContainer().getControlAt(getMainContainer().getSelectedIndex()), sender, args, presentation);
	}

	public void setupMenu_onKeyPressed(Object sender, Object args) {
		onKeyPressed(sender, args);
	}

	// returns the control navigated to, or null for no navigation
	// direction: the key code of the arrow pressed
	public Control navigateToControl(Control currentControl, int direction) {

		// The commentary handling below applies only while the commentary container is visible.
		// Otherwise only the audio and subtitle grid is used.
		if (commentarySubtitlesContainer != null && commentarySubtitlesContainer.isVisible()) {

			Container2 activeCommentaryList = getActiveCommentaryList();

			// currentActivated is the focused control of the active list, not the button holding
			// the indicator.
			Control currentActivated = (activeCommentaryList != null) ? activeCommentaryList.getCurrentControl() : null;

			// navigation builder of the active commentary list
			NavigationBuilder commentaryNavBuilder = (NavigationBuilder) commentaryNavBuilders.get(getActiveCommentaryType());

			// The entry arrow moves focus from the audio list into the commentary lists only when
			// the audio list's current control lies on the edge that navBuilder reports for that
			// arrow. Focus then lands on the last control of the active list.
			if (NavigationHelper.isMatchingArrow(NavigationSettings.SU_CommentarySubtitle_Entry, direction)) {
				if (!commentarySubtitlesContainer.isSelected()) {
					boolean b = false;
					switch (direction) {
					case KeyEvent.VK_LEFT:
						b = navBuilder.isLeftEdge(audioList.getCurrentControl());
						break;
					case KeyEvent.VK_UP:
						b = navBuilder.isTopEdge(audioList.getCurrentControl());
						break;
					case KeyEvent.VK_RIGHT:
						b = navBuilder.isRightEdge(audioList.getCurrentControl());
						break;
					case KeyEvent.VK_DOWN:
						b = navBuilder.isRightEdge(audioList.getCurrentControl());
						break;
					}
					// moved into the commentary lists
					if (b) {
						presentation.setActiveContainer(commentarySubtitlesContainer);
						activeCommentaryList.setCurrentControl(activeCommentaryList.getControlAt(activeCommentaryList.getControls().size() - 1));
						UpdateNavBuilders();
						return commentarySubtitlesContainer.getCurrentControl();
					}

				}
			} else if (NavigationHelper.isMatchingArrow(NavigationHelper.oppositeDirection(NavigationSettings.SU_CommentarySubtitle_Entry), direction)) { // return to the audio list

				// The opposite arrow leaves the commentary lists when the commentary builder
				// reports an edge. Focus goes back to the activated audio button, and null is
				// returned when there is none.
				if (commentarySubtitlesContainer.isSelected()) {
					boolean b = false;

					switch (direction) {
					case KeyEvent.VK_UP:
						b = commentaryNavBuilder.isLeftEdge(currentActivated);
						break;
					case KeyEvent.VK_LEFT:
						b = commentaryNavBuilder.isLeftEdge(currentActivated);
						break;
					case KeyEvent.VK_RIGHT:
						b = commentaryNavBuilder.isRightEdge(currentActivated);
						break;
					case KeyEvent.VK_DOWN:
						b = commentaryNavBuilder.isBottomEdge(currentActivated);
						break;
					}

					if (b) {
						Control ca = getCurrentAudioActivatedButton();

						if (ca != null) {
							presentation.setActiveContainer(ca.getParentContainer());
							ca.getParentContainer().setCurrentControl(ca);
							UpdateNavBuilders();
							return ca;
						}
						return null;
					}

				}
			}

			// While the commentary container is selected, this branch always returns the active
			// list, so the base navigation never runs. At a left or right edge nt stays null and
			// the selection does not move.
			if (commentarySubtitlesContainer.isSelected()) {
				// navigate inside the commentary lists

				Control nt = null; // normal transitions
				boolean b = false; // is this a "wrap through" transition?

				switch (direction) {
				case KeyEvent.VK_LEFT:
					b = commentaryNavBuilder.isLeftEdge(currentActivated);
					break;
				case KeyEvent.VK_RIGHT:
					b = commentaryNavBuilder.isRightEdge(currentActivated);
					break;
				default:
					break;
				}

				if (!b) { // if not a "wrap through" transition - do a regular navigation transition
					switch (direction) {
					case KeyEvent.VK_UP:
						nt = commentaryNavBuilder.getControlAbove();
						break;
					case KeyEvent.VK_DOWN:
						nt = commentaryNavBuilder.getControlBelow();
						break;
					case KeyEvent.VK_LEFT:
						nt = commentaryNavBuilder.getControlLeft();
						break;
					case KeyEvent.VK_RIGHT:
						nt = commentaryNavBuilder.getControlRight();
						break;
					}
				}

				if (nt != null) {
					activeCommentaryList.setCurrentControl(nt);
				}
				return activeCommentaryList;
			}

		}

		// In the audio and subtitle grid, left and right at an edge return navBuilder's edge
		// target. Otherwise the neighbour is offered to subtitleList and then audioList, and the
		// list whose setCurrentControl accepts it is returned. If neither accepts, control falls
		// through to the base navigation.
		switch (direction) {
		case KeyEvent.VK_LEFT: {

			if (navBuilder.isLeftEdge(((Container2) currentControl).getCurrentControl())) {

				return navBuilder.getEdgeTarget();
			} else {
				Control c = navBuilder.getControlLeft();
				if (c != null) {

					if (subtitleList.setCurrentControl(c))
						return subtitleList;
					else if (audioList.setCurrentControl(c))
						return audioList;
				}
			}
		}
			break;
		case KeyEvent.VK_RIGHT:

			if (navBuilder.isRightEdge(((Container2) currentControl).getCurrentControl())) {

				return navBuilder.getEdgeTarget();
			} else {
				Control c = navBuilder.getControlRight();
				if (c != null) {
					if (subtitleList.setCurrentControl(c))
						return subtitleList;
					else if (audioList.setCurrentControl(c))
						return audioList;
				}
			}
			break;
		// The equality checks also count a list as the owner when the neighbour is already its
		// current control.
		case KeyEvent.VK_UP: {
			Control c = navBuilder.getControlAbove();
			if (c != null) {
				if (subtitleList.setCurrentControl(c) || subtitleList.getCurrentControl() == c)
					return subtitleList;
				else if (audioList.setCurrentControl(c) || audioList.getCurrentControl() == c) { // re-establishes the active audio button when going up from the first
					// subtitle entry
					return audioList;
				}
			}
		}
		break;
		case KeyEvent.VK_DOWN: {
			// Down at the bottom edge closes the menu. Otherwise the neighbour below is returned
			// directly, without being placed in a list.
			if (navBuilder.isBottomEdge(((Container2) currentControl).getCurrentControl())) {
				closeMenu();
				return currentControl;
			} else {
				return navBuilder.getControlBelow();
			}
		}
		}

		return super.navigateToControl(currentControl, direction);
	}

	/**
	 * Opens the previous menu only when this menu has a parent.
	 */
	protected void onLeftPressed() {
		if (presentation.getParentMenu() != null) {
			AppNavigator.getInstance().openPreviousMenu(presentation, presentation, null, false);
		}
	}

	public void setupMenu_onUnload(Object sender, Object args) {
		onUnload(sender, args);
	}

	/**
	 * Checks the lists in a fixed order: audio, then subtitle, then the commentary container, for
	 * which the active commentary list is returned and may be null. The result is null when
	 * nothing is selected.
	 */
	protected Container2 getMainContainer() {
		if (audioList != null && audioList.isSelected())
			return audioList;

		if (subtitleList != null && subtitleList.isSelected())
			return subtitleList;

		if (commentarySubtitlesContainer != null && commentarySubtitlesContainer.isSelected())
			return getActiveCommentaryList();

		return null;
	}

	/**
	 * In large draw mode the root container runs this menu's own exit animation and the screen is
	 * updated. Otherwise the base animation is used.
	 */
	protected void applyExitAnimation() {
		if (AppConfig.USE_LARGE_DRAWMODE) {
			prepareforIntroExitAnimation(presentation.rootContainer, false);
			MenuAnimations.animateList(presentation.rootContainer, false);
			ScreenRefresher.getInstance().update(false, null, 0, null);
		} else {
			super.applyExitAnimation();
		}
	}

	protected void openFromParent(Object sender, Object args) {
		super.openFromParent(sender, args);
	}
}
