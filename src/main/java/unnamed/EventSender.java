/*
 * Dispatches events by reflection to the controller's public method <sourceId>_<eventName>(Object,
 * Object); e.g. id "app" and event "onAudioFinished" call app_onAudioFinished(context, parameter).
 */
package unnamed;

import java.lang.reflect.Method;

public class EventSender
{
    protected EventController controller;

    public void sendEvent(EventSource source, Object parameter, String eventName)
    {
        // The source doubles as the context argument.
        sendEvent(source, source, parameter, eventName);
    }

    // Invokes the controller's method named "<sourceId>_<eventName>(Object, Object)", if it has one
    public void sendEvent(EventSource source, Object context, Object parameter, String eventName)
    {
        if (controller == null)
        {
            return;
        }

        try
        {
            Object[] objects = {
                context, parameter
            };
            // getMethod sees only public methods, inherited ones included, so handlers must be
            // public.
            Method method = controller.getClass().getMethod(source.getId() + "_" + eventName, new Class[] {
                Object.class, Object.class
            });
            method.invoke(controller, objects);
        }
        catch (NoSuchMethodException e)
        {
        }
        catch (Exception e)
        {
            // Exceptions thrown inside a handler arrive wrapped in InvocationTargetException and
            // are printed, not rethrown.
            e.printStackTrace();
        }
    }

    public void setController(EventController controller)
    {
        this.controller = controller;
    }

    public EventController getController()
    {
        return controller;
    }
}
