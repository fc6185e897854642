// Blu-ray player stand-in: the vendor register reader, over the player's register file.
package com.vpf;

import org.bluray.system.RegisterAccess;

public class wtk {
    private static final wtk instance = new wtk();

    public static wtk getInstance() {
        return instance;
    }

    public int getPSR(int num) {
        return RegisterAccess.getInstance().getPSR(num);
    }
}
