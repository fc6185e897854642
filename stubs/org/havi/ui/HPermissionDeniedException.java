// Blu-ray player stand-in: a device used without reserving it.
package org.havi.ui;

public class HPermissionDeniedException extends Exception {
    public HPermissionDeniedException(String s) {
        super(s);
    }
}
