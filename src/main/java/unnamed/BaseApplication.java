/*
 * Application base that is its own event controller, so its handlers are named app_<event>.
 */
package unnamed;

public abstract class BaseApplication extends EventSender
    implements EventController, EventSource
{
    public BaseApplication()
    {
        controller = this;
    }

    public String getId()
    {
        return "app";
    }
}
