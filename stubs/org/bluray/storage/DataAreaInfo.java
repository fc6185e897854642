// Blu-ray player stand-in: free and total bytes of a storage area.
package org.bluray.storage;

public interface DataAreaInfo {
    long getFreeSpace();

    long getTotalSpace();
}
