// Blu-ray player stand-in: the register file, 128 player status registers (PSR) and 4096 general purpose registers (GPR).
package org.bluray.system;

public class RegisterAccess {
    private static final RegisterAccess instance = new RegisterAccess();

    private final int[] psr = new int[128];
    private final int[] gpr = new int[4096];

    private RegisterAccess() {
        psr[1] = 1;                 // primary audio stream 1
        psr[2] = 1;                 // subtitle stream 1, display off (bit 31)
        psr[3] = 1;                 // angle 1
        psr[4] = 1;                 // the launcher plays title 1
        psr[5] = 0xFFFF;            // no chapter yet
        psr[6] = 0xFFFF;            // no playlist yet
        psr[16] = lang("eng");      // audio language preference
        psr[17] = lang("eng");      // subtitle language preference
        psr[18] = lang("eng");      // menu language preference
        psr[19] = ('U' << 8) | 'S'; // country
        psr[20] = 1;                // playback region A (1 = A, 2 = B, 4 = C)
        psr[31] = 0x00030200;       // profile 2, version 2.0, not 3D capable (bit 20)
    }

    /** A three-letter ISO 639-2 code packed into 24 bits. */
    private static int lang(String code) {
        return (code.charAt(0) << 16) | (code.charAt(1) << 8) | code.charAt(2);
    }

    public static RegisterAccess getInstance() {
        return instance;
    }

    public synchronized int getPSR(int num) {
        return psr[num];
    }

    /**
     * Unlike the BD-J class, which has no setPSR, this lets any caller write a status register.
     */
    public synchronized void setPSR(int num, int value) {
        psr[num] = value;
    }

    public synchronized int getGPR(int num) {
        return gpr[num];
    }

    public synchronized void setGPR(int num, int value) {
        gpr[num] = value;
    }
}
