package unnamed;

import java.util.Vector;

/**
 * Passes player events to a screen's controller as "playbackListener_<event>": onMediaStart,
 * onMediaPresented and onRateChangeEvent (data: the Float rate).
 */
public class PlaybackListener implements EventSource
{
    // the attached listeners
    private static Vector listeners = new Vector();

    private String id;
    private BaseScreen presentation;

    public PlaybackListener(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }

    /**
     * Attaching again only replaces the screen; the list holds each listener once.
     */
    public void attach(BaseScreen presentation)
    {
        this.presentation = presentation;
        if (!listeners.contains(this))
        {
            listeners.addElement(this);
        }
    }

    public void detach()
    {
        // Once detached, fire() no longer reaches this listener.
        listeners.removeElement(this);
        presentation = null;
    }

    // Sends the event to every attached screen
    public static void fire(String event, Object data)
    {
        // Works on a copy, so a listener may attach or detach during an event.
        Object[] list = listeners.toArray();
        for (int i = 0; i < list.length; i++)
        {
            PlaybackListener l = (PlaybackListener) list[i];
            BaseScreen s = l.presentation;
            if (s != null)
            {
                // The listener is the sender, so the controller sees the event under this
                // listener's id.
                s.sendEvent(l, data, event);
            }
        }
    }
}
