// Blu-ray player stand-in: the disc's fonts, listed in <bluray.vfs.root>/BDMV/AUXDATA/dvb.fontindex.
package org.dvb.ui;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FontFactory {
    private final File folder;
    private final String index;

    /** Reads the font index (XML: <font> entries with <name> and <filename>). */
    public FontFactory() throws FontFormatException, IOException {
        folder = new File(System.getProperty("bluray.vfs.root"), "BDMV" + File.separator + "AUXDATA");
        InputStream in = new FileInputStream(new File(folder, "dvb.fontindex"));
        try {
            byte[] data = new byte[in.available()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            index = new String(data, 0, n, "UTF-8");
        } finally {
            in.close();
        }
    }

    /** The indexed font of that name, from its font file, in the style and size asked for. */
    public Font createFont(String name, int style, int size)
            throws FontNotAvailableException, FontFormatException, IOException {
        int at = index.indexOf("<name>" + name + "</name>");
        if (at < 0) {
            throw new FontNotAvailableException(name);
        }
        int start = index.lastIndexOf("<font>", at);
        int end = index.indexOf("</font>", at);
        String entry = index.substring(start < 0 ? 0 : start, end < 0 ? index.length() : end);
        int f = entry.indexOf("<filename>");
        if (f < 0) {
            throw new FontNotAvailableException(name);
        }
        String file = entry.substring(f + 10, entry.indexOf("</filename>", f)).trim();
        InputStream in = new FileInputStream(new File(folder, file));
        try {
            // Any style and size is derived from the named file here, while a player matches the
            // index's style and size entries and throws FontNotAvailableException when none fits.
            return Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(style, (float) size);
        } finally {
            in.close();
        }
    }
}
