/*
 * A Value holding a stream type string that is fixed at construction and read through a getter.
 */
package unnamed;

public class StreamTypeValue implements Value {
	protected String streamType;
	
	public StreamTypeValue(String tempStreamType) {
		super();
		streamType = tempStreamType;
	}

	public String getStreamType() {
		return streamType;
	}

}
