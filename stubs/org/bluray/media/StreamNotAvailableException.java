// Blu-ray player stand-in: a stream number the playlist cannot have.
package org.bluray.media;

public class StreamNotAvailableException extends Exception {
    public StreamNotAvailableException(String s) {
        super(s);
    }
}
