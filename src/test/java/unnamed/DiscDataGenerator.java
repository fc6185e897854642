/*
 * Builds thirteen playlists in memory and writes them twice. They go as a serialised DiscData
 * under BDMV/JAR/00001 and as player.properties lines with id, whole seconds and mark seconds.
 * main only picks the root directory. playlist gives every entry one full-length 1080p play item
 * and entry marks. feature extends that with scene marks and audio and subtitle streams.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * Writes the test disc: BDMV/JAR/00001/bluray_project.bin (a serialised DiscData) and the player
 * stand-in's disc description player.properties, with the same playlist ids, lengths and marks.
 */
public class DiscDataGenerator {

	/**
	 * BookmarkTest expects a bookmarks file named with this id in lowercase.
	 */
	public static final String DISC_ID = "0123456789ABCDEF0123456789ABCDEF";
	public static final String FILE_NAME = "bluray_project.bin";

	/**
	 * 23 scenes of 300 s make a 6900 s feature with marks at 0, 300 … 6600.
	 */
	public static final int FEATURE_SCENES = 23;
	public static final float SCENE_SECONDS = 300f;

	public static void main(String[] args) throws IOException {
		// Defaults to the relative "disc" directory, which DiscPlayer.start loads.
		write(new File(args.length > 0 ? args[0] : "disc"));
	}

	public static void write(File discRoot) throws IOException {
		// Ids run 1 to 13 in array order; id 2 is the feature that BookmarkTest expects in
		// MAIN_FEATURE.
		PlaylistEntry[] pls = new PlaylistEntry[] {
			playlist(1, "TMPL Main Menu", 60f, new float[] { 0f, 10f }),
			feature(2, "FPL_MainFeature"),
			playlist(3, "Logo", 10f, new float[] { 0f }),
			playlist(4, "MPAA", 10f, new float[] { 0f }),
			playlist(5, "FBI_01", 15f, new float[] { 0f }),
			playlist(6, "FBI_02", 15f, new float[] { 0f }),
			playlist(7, "SF_ForcedTrailers_0", 120f, new float[] { 0f }),
			playlist(8, "SF_ForcedTrailers_1", 120f, new float[] { 0f }),
			playlist(9, "Error Region Code", 30f, new float[] { 0f }),
			playlist(10, "eng_Warning", 20f, new float[] { 0f }),
			playlist(11, "fra_Warning", 20f, new float[] { 0f }),
			playlist(12, "AssetLoader", 5f, new float[] { 0f }),
			playlist(13, "SUS_BKG", 120f, new float[] { 0f }),
		};

		DiscEntry disc = new DiscEntry();
		disc.discId = DISC_ID;
		disc.PlayList = pls;

		// Keyed by playlist name, so two playlists with the same name would keep only the later
		// one.
		HashMap map = new HashMap();
		for (int i = 0; i < pls.length; i++) {
			map.put(pls[i].name, pls[i]);
		}

		DiscData data = new DiscData();
		data.Disc = new DiscEntry[] { disc };
		data.DiscPls = new HashMap[] { map };
		// A separate HashMap holding the same entry objects as the per-disc map.
		data.plMap = new HashMap(map);

		File resourcesDir = new File(discRoot, "BDMV/JAR/00001");
		// Creates missing parent directories; the result is not checked, so a failure shows up
		// when the file is opened.
		resourcesDir.mkdirs();
		// Closed in finally even when writeObject throws.
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(resourcesDir, FILE_NAME)));
		try {
			out.writeObject(data);
		} finally {
			out.close();
		}

		StringBuffer props = new StringBuffer("# Blu-ray player stand-in's disc description, written by DiscDataGenerator\n");
		props.append("disc.id=").append(DISC_ID).append('\n');
		props.append("xlets=com.garsatec.radius.MenuXlet/7fff5555/4001,com.garsatec.radius.TitleBoundXlet/7fff5555/4002/title\n");
		for (int i = 0; i < pls.length; i++) {
			props.append("# ").append(pls[i].name).append('\n');
			// The cast drops fractions; every duration here is whole.
			props.append("playlist.").append(pls[i].id).append(".seconds=").append((int) pls[i].duration).append('\n');
			props.append("playlist.").append(pls[i].id).append(".marks=");
			for (int m = 0; m < pls[i].Mark.length; m++) {
				// Commas go only between values, so the menu playlist gives "0,10".
				props.append(m > 0 ? "," : "").append((int) pls[i].Mark[m].time_seconds);
			}
			props.append('\n');
		}
		FileOutputStream desc = new FileOutputStream(new File(discRoot, "player.properties"));
		try {
			desc.write(props.toString().getBytes("ISO-8859-1"));
		} finally {
			desc.close();
		}
	}

	// one play item from 0 to the end, 1080p video, entry marks at the given seconds
	private static PlaylistEntry playlist(int id, String name, float seconds, float[] marks) {
		PlaylistEntry pl = new PlaylistEntry();
		pl.id = id;
		pl.name = name;
		pl.duration = seconds;
		// The same frame rate for every playlist.
		pl.framerate = 23.976f;

		pl.Mark = new ChapterMark[marks.length];
		for (int i = 0; i < marks.length; i++) {
			pl.Mark[i] = new ChapterMark();
			pl.Mark[i].type = "entry-mark";
			pl.Mark[i].time_seconds = marks[i];
		}

		VideoStreamEntry video = new VideoStreamEntry();
		video.videowidth = 1920;
		video.videoheight = 1080;
		AngleEntry angle = new AngleEntry();
		angle.PrimaryVideoStream = video;
		PlayItemEntry item = new PlayItemEntry();
		item.IN_time_seconds = 0f;
		// The one play item spans the whole playlist, so its OUT time equals the duration.
		item.OUT_time_seconds = seconds;
		item.Angle = new AngleEntry[] { angle };
		pl.PlayItem = new PlayItemEntry[] { item };
		return pl;
	}

	// the feature: one entry mark per scene, English and French audio, three subtitle streams
	private static PlaylistEntry feature(int id, String name) {
		float[] marks = new float[FEATURE_SCENES];
		for (int i = 0; i < marks.length; i++) {
			marks[i] = i * SCENE_SECONDS;
		}
		PlaylistEntry pl = playlist(id, name, FEATURE_SCENES * SCENE_SECONDS, marks);
		// Streams are attached to the angle that playlist already created.
		AngleEntry angle = pl.PlayItem[0].Angle[0];
		angle.PrimaryAudioStream = new AudioStream[] {
			audio(1, "eng"),
			audio(2, "fra"),
		};
		angle.PGtextSTStream = new SubtitleStream[] {
			subtitle(1, "eng", "NOR"),
			subtitle(2, "eng", "SDH"),
			subtitle(3, "fra", "NOR"),
		};
		return pl;
	}

	private static AudioStream audio(int number, String lang) {
		AudioStream a = new AudioStream();
		a.number = number;
		// For example "eng_ADLG_AC3".
		a.name = lang + "_ADLG_AC3";
		a.language = lang;
		a.streamType = "ADLG";
		a.streamLanguageRegion = "DM";
		a.audioCodecType = "AC3";
		return a;
	}

	private static SubtitleStream subtitle(int number, String lang, String setting) {
		SubtitleStream s = new SubtitleStream();
		s.number = number;
		// For example "fra_SDLG_NOR"; the setting separates the two English tracks.
		s.name = lang + "_SDLG_" + setting;
		s.language = lang;
		s.streamType = "SDLG";
		s.streamLanguageRegion = "DM";
		s.subtitleStreamSetting = setting;
		return s;
	}
}
