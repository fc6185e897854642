// Blu-ray player stand-in: the player's test log, printed to standard output.
package org.dvb.test;

import java.io.IOException;

public class DVBTest {
    public static void log(String id, int no) throws IOException {
        System.out.println("DVBTest " + no + ": " + id);
    }
}
