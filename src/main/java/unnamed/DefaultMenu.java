/*
 * Specializes BdLiveMessagesMenu only to report no main container.
 */
package unnamed;

public class DefaultMenu extends BdLiveMessagesMenu
{

	protected Container2 getMainContainer() {
		return null;
	}
}
