/*
 * Wraps a PlaylistEntry, caching its duration, a resolution constant and the first play item's
 * stream lists at construction, while the other getters read the entry live.
 */
package unnamed;

// Represents a playable title and keeps its source playlist.
public class PlayableTitle extends MediaItem {
	protected PlaylistEntry source;
	protected float duration;
	protected int resolution;
	protected AudioStream[] audioStreams;
	protected SubtitleStream[] subtitleStreams;

	public PlayableTitle(PlaylistEntry pe) {
		source = pe;
		// pe must be non-null, because its PlayItem is read here before any check; only the first
		// play item's first angle feeds the resolution and the streams.
		if (pe.PlayItem != null && pe.PlayItem.length > 0 && pe.PlayItem[0] != null) {
			resolution = LocalStorageCache.getInstance().getVideoResolutionConstant(pe.PlayItem[0].Angle[0].PrimaryVideoStream.videowidth,
					pe.PlayItem[0].Angle[0].PrimaryVideoStream.videoheight, pe.PlayItem[0].Angle[0].PrimaryVideoStream.is43);
			audioStreams = source.PlayItem[0].Angle[0].PrimaryAudioStream;
			subtitleStreams = source.PlayItem[0].Angle[0].PGtextSTStream;
		}
		if (pe != null) {
			duration = pe.duration;
		}
		// Null stream lists become empty arrays, so the stream getters never return null.
		if (audioStreams == null) {
			audioStreams = new AudioStream[0];
		}
		if (subtitleStreams == null) {
			subtitleStreams = new SubtitleStream[0];
		}
	}
	public int getId() {
		return source.id;
	}
	public String getName() {
		return source.name;
	}
	public float getFrameRate() {
		return source.framerate;
	}
	public int getResolution() {
		return resolution;
	}
	public ChapterMark[] getMarkInfo() {
		return source.Mark;
	}
	/**
	 * Like getOutTime and isHdr, this indexes PlayItem[0] directly and needs a non-empty PlayItem
	 * array.
	 */
	public float getInTime() {
		return source.PlayItem[0].IN_time_seconds;
	}
	public float getOutTime() {
		return source.PlayItem[0].OUT_time_seconds;
	}
	public float getDuration() {
		return duration;
	}
	public PlaylistEntry getSource() {
		return source;
	}
	public boolean isHdr() {
		return source.PlayItem[0].Angle[0].PrimaryVideoStream.isHDR;
	}
	public AudioStream[] getAudioStreams() {
		return audioStreams;
	}
	public SubtitleStream[] getSubtitleStreams() {
		return subtitleStreams;
	}
}
