package com.garsatec.playback;

// A playback state; all logic is in MediaInfo.
public abstract class PlaybackState extends unnamed.PlaybackState {
	/**
	 * The name is handed on unchanged; this class adds no state of its own.
	 */
	public PlaybackState(String name) {
		super(name);
	}
}
