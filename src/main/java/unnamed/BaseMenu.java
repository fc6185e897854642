/*
 * Abstract tiered menu whose init step adds nothing and hands straight to the parent's onInit.
 */
package unnamed;

public abstract class BaseMenu extends TieredMenu
{


    protected void onInit(Object source, Object event)
    {
        super.onInit(source, event);
    }

}
