/*
 * Wraps a playable title with data read once at construction: the duration and entry-mark times in
 * nanoseconds, whether any primary audio stream on the first play item has type "ACOM", and a
 * source id. The remaining fields are stored as given. isOnDisc compares the stored disc index
 * with the current disc's index.
 */
package unnamed;

import java.util.LinkedList;

public class PlaybackItem{
	protected PlayableTitle playlist;
	private long duration;
	private long[] markTimes;
	private byte type;
	private byte sourceId;
	private String name;
	private boolean optional = false;
	protected byte discIndex;
	private int selection;
	private boolean commentaryPresent = false;
	private int markCount;
	public static String EPISODE_NAME_KEY = "episodeName";
	public static final String RECAP_SUFFIX = "_recap"; 
	public static final String SM_SUFFIX = "_SM";
	public static final String LEGACY_RECAP_SUFFIX = "_recap"; 
	public static final String EPL_PREFIX = "EPL_";
	public PlayableTitle getPlaylist(){return playlist;}
	public long getDuration(){return duration;}
	public byte getType(){return type;}
	public byte getSourceId(){return sourceId;}

	public PlaybackItem(PlayableTitle playlist, String name, byte type, byte discIndex)
	{
		this(playlist, name, type, discIndex, false);
	}	
	public PlaybackItem(PlayableTitle playlist, String name, byte type, byte discIndex, boolean optional){
		this.playlist = playlist;
		this.type = type;
		this.discIndex = discIndex;
		this.optional = optional;
		this.name = name;
		init();				
	}
	private void init()
	{
		// With no title, duration, markCount and sourceId stay 0 and markTimes stays null.
		if (playlist == null) return;

		// Converts seconds to nanoseconds through float math, e.g. 90.5 s gives about 90 500 000
		// 000.
		duration = (long)(playlist.getDuration() * 1E09F);
		ChapterMark[] markInfo = playlist.getMarkInfo();
		LinkedList list = new LinkedList();
		for(int i = 0, l = markInfo.length; i < l; i++){
			ChapterMark mark = markInfo[i];
			if("entry-mark".equals(mark.type)){
				list.add(mark);
			}
		}

		int size = list.size();
		markCount = size;
		markTimes = new long[size];
		for(int i = 0; i < size; i++){
			ChapterMark mark = (ChapterMark)list.get(i);
			// Times are relative to the title's in-time, so a mark at 125 s with an in-time of 5 s
			// is stored as 120 s in nanoseconds.
			markTimes[i] = (long)((mark.time_seconds - playlist.getInTime()) * 1E09F);					
		}
		
		if(playlist.getSource().PlayItem != null && playlist.getSource().PlayItem.length > 0)
		{
			try
			{
				// Only the first angle of the first play item is checked. A null anywhere in this
				// chain is caught below and leaves the flag false.
				AudioStream[] as = playlist.getSource().PlayItem[0].Angle[0].PrimaryAudioStream;
				if(as != null)
				{
					for(int i = 0; i < as.length; i++)
					{
						if("ACOM".equals(as[i].streamType))
						{
							commentaryPresent = true;
							break;
						}
					}
				}
			}
			catch(NullPointerException npe)
			{
				commentaryPresent = false;
			}
		}
		
		try
		{
			// A failure here is only printed, leaving sourceId at 0.
			sourceId = SettingsSnapshot.incrementByte(playlist.getId());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	public String getName()
	{
		return name;
	}
	public boolean isOptional()
	{
		return optional;
	}
	public boolean isOnDisc()
	{
		if(discIndex == DiscData.objFromBin.getDiscIndex(AppConfig.DISC_ID)) return true;
		
		return false;
	}
	public byte getDiscIndex(){
		return discIndex;
	}

	public void setSelection(int selection) {
		this.selection = selection;
	}
	public int getSelection() {
		return selection;
	}
	public int getMarkCount(){return markCount;}
	public boolean hasCommentary()
	{
		return commentaryPresent;
	}
}
