/*
 * Sets project defaults on the inherited PlaybackSettings statics: no previews button and English
 * as the only project language.
 */
package unnamed;

import java.util.ArrayList;

public class ProjectDefaults extends PlaybackSettings {

	public static void init() {

		//
		// Project Specific Defaults
		//
		PlaybackSettings.previewsButtonID = null;

		PlaybackSettings.projectsLanguages = new ArrayList();
	    PlaybackSettings.projectsLanguages.add("eng");
	}
}
