/*
 * Plays the main feature title and keeps resume, played-feature and stream choices in Preferences.
 * onEntry publishes any saved resume time as mediaTime and loads the chapter start mark.
 * onPresented records which feature ran. onExit clears the resume time on completion or saves
 * mediaTime otherwise. The stream-change hooks persist new audio and subtitle choices and, while
 * subType is ACOM, also the previous stream as the commentary choice.
 */
package unnamed;

import com.garsatec.playback.SubtitleSelector;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeatureState extends SubtitleSelector
{

	public static HashMap featureTimes;

	public FeatureState(String name)
	{
		super(name);
		if (PlaybackSettings.CAN_PLAY_3D && MenuNames.MAIN_FEATURE_MENU.equals(PlaybackSettings.FEATURE_NAME_3D))
		{
			requiredTitle = 1;
		}
		else
		{
			requiredTitle = 1;
		}
		if (featureTimes == null)
		{
			featureTimes = new HashMap();
		}
	} // end constructor


	protected PlayableTitle getPlaylist()
	{
		return MediaSelector.findTitleMedia(MediaSelector.getCurrentTitle());
	}

	public boolean isValid()
	{
		return true;
	}

	protected boolean onEntry()
	{
		long ptime = Preferences.getResumeTime();
		// A saved time is published unless skipResume is set, in which case zero is published and
		// the flag is cleared, so only a single resume is skipped.
		if (ptime > 0)
		{
			if (NavigationHelper.skipResume)
			{
				ptime = 0;
				NavigationHelper.skipResume = false;
			}
			AppContext.getInstance().putValue("mediaTime", new Long(ptime));
		}
		MediaSelector.resumeFlag = false;
		Preferences.setResumeEnabled(false);
		setChapterPoint();
		return super.onEntry();
	}

	private void setChapterPoint()
	{
		Object startMarkObject = AppContext.getInstance().getValue("startMark");
		if (startMarkObject != null)
		{
			// Concatenating with "" accepts any stored object whose text is an integer.
			startMark = Integer.parseInt("" + startMarkObject);
		}
		else
		{
			startMark = 0;
		}
	}


	protected void onMarkReached(int markId)
	{
	}

	protected void onPresented()
	{
		Preferences.setFeaturePlayed(true);
		// Remember which feature has been played
		Preferences.setPlayedFeatureId((short) getPlaylist().getId());
	}

	protected void onExit()
	{
		if (isCompleted)
		{
			Preferences.setResumeTime(0);
			NavigationHelper.setFeatureCompleted(true);
		}
		else
		{
			Preferences.setResumeTime(mediaTime);
		}
	}

	protected void onSubtitleChanged(int previousStream)
	{
		Preferences.setSubtitleStream(subtitleSet);
		if ("ACOM".equals(AppContext.getInstance().getStringValue("subType")))
			Preferences.setCommentarySubtitleStream(previousStream);
	}

	protected void onSubtitleFlagChanged(boolean Flag)
	{
		Preferences.setSubtitleFlag(AppContext.getInstance().getSubtitleFlag());
		if ("ACOM".equals(AppContext.getInstance().getStringValue("subType")))
			Preferences.setCommentarySubtitleFlag(Flag);
	}

	/**
	 * Keeps the subtitle streams in the audio language. For "cat" audio at most one stream is
	 * returned: the last cat stream, or without one the first spa stream. E.g. streams spa, eng,
	 * spa give the first spa for cat audio and just eng for eng audio.
	 */
	protected List checkSubsLanguage(String audioLanguage, List subsStreams)
	{
		SubtitleStream allowedSpa = null;
		List l = new ArrayList();

		for (int j = 0; j < subsStreams.size(); j++)
		{
			if (((SubtitleStream) subsStreams.get(j)).language.equals(audioLanguage)
					&& ((SubtitleStream) subsStreams.get(j)).language.equals("cat"))
			{
				allowedSpa = (SubtitleStream) subsStreams.get(j);
			}
			else if (((SubtitleStream) subsStreams.get(j)).language.equals("spa")
					&& audioLanguage.equals("cat") && allowedSpa == null)
			{
				allowedSpa = (SubtitleStream) subsStreams.get(j);
			}
			else if (((SubtitleStream) subsStreams.get(j)).language.equals(audioLanguage))
			{
				if (audioLanguage.equals("cat") && allowedSpa != null)
					allowedSpa = null;
				l.add((SubtitleStream) subsStreams.get(j));
			}
		}

		if (allowedSpa != null)
			l.add(allowedSpa);

		return l;
	}

	protected void onPrimaryAudioChanged(int previousStream)
	{
		Preferences.setAudioStream((byte) audioSet);
		if ("ACOM".equals(AppContext.getInstance().getStringValue("subType")))
			Preferences.setCommentaryAudioStream((byte) previousStream);
	}

	public void playlist_onMediaEnd(Object source, Object eventArgs)
	{
		PlaybackSettings.PREVIOUS_STATE_IS_FEATURE = true;
		super.playlist_onMediaEnd(source, eventArgs);
	}

}
