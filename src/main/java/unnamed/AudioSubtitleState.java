/*
 * Chooses the default audio and subtitle languages for the main feature and writes them into the
 * state parameters and AppContext. updateState takes the preferred languages from LanguageManager
 * and applies the "cat"/"spa", zho-region and Japanese rules against the MAIN_FEATURE media. It
 * stores the results under the four audio keys and the subtitle keys, then lets the streams
 * MediaSelector reports as current overwrite them. getPlaylist returns null and onEntry returns
 * false, so the state plays no media of its own.
 */
package unnamed;

import com.garsatec.playback.SubtitleSelector;
import java.util.HashMap;

public class AudioSubtitleState extends SubtitleSelector
{

	private static final String ENG = "eng";
	/**
	 * Language LanguageManager returns for code 0xFFFFFF; a best-language result equal to it is
	 * replaced with ENG.
	 */
	private String  invalidStreamValue;


  public AudioSubtitleState( final String name )
  {
    super( name );
		invalidStreamValue = LanguageManager.getInstance().getLanguageForCode(0xFFFFFF);
	}

	protected PlayableTitle getPlaylist()
	{
		return null;
	}

	public boolean isValid()
	{
		return true;
	}

	protected boolean onEntry()
	{
		return false;
	}

	protected void updateState(HashMap stateParams)
	{
		super.updateState(stateParams);

		String bestPrimaryAudioLang = LanguageManager.getInstance().getBestAudioLanguage(true);
		String bestPrimaryAudioLangAlt = LanguageManager.getInstance().getBestAudioLanguage(false);
		if (bestPrimaryAudioLang.equals(invalidStreamValue))
		{
			bestPrimaryAudioLang = ENG;
		}

		String bestSubtitleLang = LanguageManager.getInstance().getBestSubtitleLanguage(true);
		String bestSubtitleLangAlt = LanguageManager.getInstance().getBestSubtitleLanguage(false);
		if (bestSubtitleLang.equals(invalidStreamValue))
		{
			bestSubtitleLang = ENG;
		}

		// After this step the subtitle language equals the audio language; only the "cat" rule,
		// the Japanese override and the actual-stream adjustment can separate them again.
		if (!bestPrimaryAudioLang.equals(bestSubtitleLang))
		{
			//Takes priority in the selection of the primary audio language
			bestSubtitleLang = bestPrimaryAudioLang;
		}

		MediaInfo mainFeatureMedia = AppContext.getInstance().getState("MAIN_FEATURE");

		// With a secondary audio preference of "cat", audio becomes "cat" only if the feature has
		// a cat audio stream with region DM; otherwise it becomes "spa", as it also does when
		// there is no feature media.
		if ("cat".equals(bestPrimaryAudioLangAlt))
		{
			if (mainFeatureMedia == null || !mainFeatureMedia.hasAudioStreamWithRegion(bestPrimaryAudioLangAlt, "DM"))
			{
				bestPrimaryAudioLang = "spa";
			}
			else
			{
				bestPrimaryAudioLang = bestPrimaryAudioLangAlt;
			}
		}
		// When the feature has no DM-region audio stream in the chosen language, the language of
		// its current audio stream is used instead, if there is one.
		if (mainFeatureMedia != null && !mainFeatureMedia.hasAudioStreamWithRegion(bestPrimaryAudioLang, "DM"))
		{
			StreamEntry currentAudioStream = mainFeatureMedia.getCurrentAudioStreamObject();
			if (currentAudioStream != null)
			{
				bestPrimaryAudioLang = currentAudioStream.language;
			}
		}

		if ("cat".equals(bestSubtitleLangAlt))
		{
			if (mainFeatureMedia == null || !mainFeatureMedia.hasSubtitleStreamWithRegion(bestSubtitleLangAlt, "DM"))
			{
				bestSubtitleLang = "spa";
			}
			else
			{
				bestSubtitleLang = bestSubtitleLangAlt;
			}
		}
		boolean englishSubsFlag = getDefaultSubtitleFlag();
		// A "YES" japaneseTitle parameter or a Japanese menu forces English audio, Japanese
		// subtitles and subFlag true.
		if ("YES".equals(stateParams.get("japaneseTitle")) || (PlaybackSettings.CURRENT_MENU_LANGUAGE == Language.JAPANESE))
		{
			bestPrimaryAudioLang = "eng";
			bestSubtitleLang = "jpn";
			englishSubsFlag = true;
		}

		stateParams.put("ADLG", bestPrimaryAudioLang);
		stateParams.put("ACOM", bestPrimaryAudioLang);
		stateParams.put("ATRI", bestPrimaryAudioLang);
		stateParams.put("ADES", bestPrimaryAudioLang);

		stateParams.put("SDLG", bestSubtitleLang);
		stateParams.put("SCOM", bestSubtitleLang);
		stateParams.put("STRI", bestSubtitleLang);

		// For zho the region is TM when the player region is AppConfig.REGION_C or a zho TM stream
		// exists, else CAN if a zho CAN stream exists, else SM; without feature media the
		// getLanguageRegion result is kept.
		String lang = AppContext.getInstance().getLanguageRegion(bestPrimaryAudioLang);
		if ("zho".equalsIgnoreCase(bestPrimaryAudioLang))
		{
			if (mainFeatureMedia != null)
			{
				if (LanguageManager.getInstance().getRegionCode() == AppConfig.REGION_C)
					lang = "TM";
				else if (mainFeatureMedia.hasAudioStreamWithRegion("zho", "TM"))
					lang = "TM";
				else if (mainFeatureMedia.hasAudioStreamWithRegion("zho", "CAN"))
					lang = "CAN";
				else
					lang = "SM";
			}
		}

		AppContext.getInstance().setLanguageRegion("ADLG", lang);
		AppContext.getInstance().setLanguageRegion("ACOM", lang);
		AppContext.getInstance().setLanguageRegion("ATRI", lang);
		AppContext.getInstance().setLanguageRegion("ADES", lang);

		// Same zho rule, checked against subtitle streams; the result goes into stateParams as
		// SREG rather than into AppContext.
		lang = AppContext.getInstance().getLanguageRegion(bestSubtitleLang);
		if ("zho".equalsIgnoreCase(bestSubtitleLang))
		{
			if (mainFeatureMedia != null)
			{
				if (LanguageManager.getInstance().getRegionCode() == AppConfig.REGION_C)
					lang = "TM";
				else if (mainFeatureMedia.hasSubtitleStreamWithRegion("zho", "TM"))
					lang = "TM";
				else if (mainFeatureMedia.hasSubtitleStreamWithRegion("zho", "CAN"))
					lang = "CAN";
				else
					lang = "SM";
			}
		}

		stateParams.put("SREG", lang);

		AppContext.getInstance().setCodecType("ADLG", "DTS");
		AppContext.getInstance().setCodecType("ACOM", "DTS");
		AppContext.getInstance().setCodecType("ATRI", "DTS");
		AppContext.getInstance().setCodecType("ADES", "DTS");

		stateParams.put("subType", "SDLG");
		stateParams.put("audioSetting", "ADLG");
		stateParams.put("subFlag", "" + englishSubsFlag);
		stateParams.put("subSetting", "NOR");
		stateParams.put("lastStream", "audio");

		AppContext.getInstance().setStateFlag("MAIN_FEATURE", true);

		// Must run last: it overwrites the computed values with those of the streams actually
		// selected, including the DTS codec set above.
		adjustStreamSettingsBasedonActualStreams(stateParams);

		Logger.log("end of init", 50);
	}


	/**
	 * Each half runs only when MediaSelector has a current stream of that kind; otherwise the
	 * values computed in updateState stay.
	 */
	private void adjustStreamSettingsBasedonActualStreams(HashMap stateParams)
	{
		AudioStream audio = MediaSelector.getCurrentAudioStream();
		if (audio != null)
		{
			String stream = audio.language;
			stateParams.put("ADLG", stream);
			stateParams.put("ACOM", stream);
			stateParams.put("ATRI", stream);
			stateParams.put("ADES", stream);
			String region = audio.streamLanguageRegion;
			AppContext.getInstance().setLanguageRegion("ADLG", region);
			AppContext.getInstance().setLanguageRegion("ACOM", region);
			AppContext.getInstance().setLanguageRegion("ATRI", region);
			AppContext.getInstance().setLanguageRegion("ADES", region);
			stream = audio.audioCodecType;
			AppContext.getInstance().setCodecType("ADLG", stream);
			AppContext.getInstance().setCodecType("ACOM", stream);
			AppContext.getInstance().setCodecType("ATRI", stream);
			AppContext.getInstance().setCodecType("ADES", stream);
		}
		StreamEntry subtitle = MediaSelector.getCurrentSubsStream();
		if (subtitle != null)
		{
			String stream = subtitle.language;
			stateParams.put("SDLG", stream);
			stateParams.put("SCOM", stream);
			stateParams.put("STRI", stream);
			stateParams.put("SREG", subtitle.streamLanguageRegion);
		}
	}

	protected boolean getDefaultSubtitleFlag()
	{
		return false;
	}

}
