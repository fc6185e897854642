// Blu-ray player stand-in: title changes; PSR4 holds the current title.
package player;

import java.util.Vector;

import org.bluray.net.BDLocator;
import org.bluray.system.RegisterAccess;
import org.bluray.ti.Title;
import org.bluray.ti.selection.TitleContext;

/**
 * Starting a title (on its own thread, as a player does) destroys the title-bound xlets while PSR4
 * still holds the old title, sets PSR4 to the new title and starts new instances of them.
 */
public class Titles implements TitleContext {
    private static final Titles context = new Titles();
    private static Vector titleBound = new Vector();

    public static TitleContext getContext() {
        return context;
    }

    static synchronized void setTitleBoundApps(Vector apps) {
        titleBound = apps;
    }

    public void start(Title title, boolean restart) {
        startTitle(((BDLocator) title.getLocator()).getTitleNumber(), restart);
    }

    /** On its own thread; the remote's Top Menu key starts title 0 this way. */
    static void startTitle(final int number, final boolean restart) {
        new Thread("title-change") {
            public void run() {
                change(number, restart);
            }
        }.start();
    }

    private static synchronized void change(int number, boolean restart) {
        RegisterAccess registers = RegisterAccess.getInstance();
        if (!restart && registers.getPSR(4) == number) {
            return;
        }
        for (int i = 0; i < titleBound.size(); i++) {
            ((XletApp) titleBound.elementAt(i)).destroy();
        }
        registers.setPSR(4, number);
        for (int i = 0; i < titleBound.size(); i++) {
            ((XletApp) titleBound.elementAt(i)).restart();
        }
    }
}
