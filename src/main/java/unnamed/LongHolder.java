/*
 * A Value holding a single long, read and written through getValue and setValue.
 */
package unnamed;

public class LongHolder implements Value {
	long value;

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}
}
