// Blu-ray player stand-in: what an xlet learns from the player about itself.
package javax.tv.xlet;

public interface XletContext {
    /** "dvb.org.id" and "dvb.app.id" give the ids as hex strings; unknown keys give null. */
    Object getXletProperty(String key);
}
