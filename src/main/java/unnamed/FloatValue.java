/*
 * A Value wrapping one float, stored in a public mutable field.
 */
package unnamed;

public class FloatValue implements Value {
	public float value;

	//Constructors
	public FloatValue(float flt) {
		value = flt;
	}
}
