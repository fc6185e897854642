/*
 * Checked IOException that FileStorage throws when isReady returns false.
 */
package unnamed;

import java.io.IOException;

public class DeviceNotReadyException extends IOException
{
    private static final long serialVersionUID = -6235201889509807978L;

    public DeviceNotReadyException(String message)
    {
        super(message);
    }
}
