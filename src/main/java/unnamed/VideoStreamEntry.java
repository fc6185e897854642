package unnamed;

import java.io.Serializable;

// The primary video stream of an angle.
public class VideoStreamEntry implements Serializable {
	/**
	 * Kept fixed so serialised disc data stays readable after the class changes.
	 */
	private static final long serialVersionUID = 1L;

	public int videowidth;
	public int videoheight;
	public boolean is43;
	public boolean isHDR;
}
