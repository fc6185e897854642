/*
 * A lazily created singleton that holds registered receivers. dispatch asks each receiver for its
 * codes and calls receive on every receiver that lists the event code.
 */
package unnamed;

import java.util.Vector;

/**
 * Passes int-coded events to the receivers that listen on them.
 */
public class EventDispatcher
{
    private static EventDispatcher instance;

    private Vector receivers = new Vector();

    public static synchronized EventDispatcher getInstance()
    {
        if (instance == null)
        {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void addReceiver(EventReceiver r)
    {
        // null and repeated registrations are ignored.
        if (r != null && !receivers.contains(r))
        {
            receivers.addElement(r);
        }
    }

    // Returns whether any receiver was called
    public boolean dispatch(int code, Object data)
    {
        // Iterates a snapshot, so receivers added during dispatch do not affect the current pass.
        Object[] list = receivers.toArray();
        boolean called = false;
        for (int i = 0; i < list.length; i++)
        {
            EventReceiver r = (EventReceiver) list[i];
            int[] codes = r.listeningOn();
            if (codes == null)
            {
                // A receiver that returns null codes is skipped.
                continue;
            }
            for (int j = 0; j < codes.length; j++)
            {
                if (codes[j] == code)
                {
                    r.receive(code, data);
                    called = true;
                    // Stops after the first match, so a code listed twice still calls the receiver
                    // once. receive's return value is ignored.
                    break;
                }
            }
        }
        return called;
    }
}
