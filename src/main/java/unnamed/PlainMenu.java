/*
 * IntroMenuScreen subclass that reuses the superclass's main container unchanged.
 */
package unnamed;

public class PlainMenu extends IntroMenuScreen
{
	protected Container2 getMainContainer() {
		return super. getMainContainer();
	}
}
