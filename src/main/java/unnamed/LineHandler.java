/*
 * Callback that readDelimited calls once per data line.
 */
package unnamed;

public interface LineHandler {

	void handle(int index, String[] fields);

}
