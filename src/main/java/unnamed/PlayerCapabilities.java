package unnamed;

import org.bluray.system.RegisterAccess;

/**
 * Reads the player status registers (PSRs).
 */
public class PlayerCapabilities
{
    // The register as an unsigned value
    public long getRegister(int psr)
    {
        // The mask keeps all 32 bits unsigned, so a register value of -1 gives 4294967295.
        return RegisterAccess.getInstance().getPSR(psr) & 0xFFFFFFFFL;
    }
}
