package unnamed;

/**
 * Marker Value for entries that carry no data.
 */
public class EmptyValue implements Value {
	//Does not have a long value
}
