// Blu-ray player stand-in: a playlist the disc does not have.
package org.bluray.media;

public class InvalidPlayListException extends Exception {
    public InvalidPlayListException(String s) {
        super(s);
    }
}
