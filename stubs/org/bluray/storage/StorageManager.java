// Blu-ray player stand-in: the player's storage areas, as folders named by system properties.
package org.bluray.storage;

import java.io.File;

public class StorageManager {
    private static final StorageManager instance = new StorageManager();

    public static StorageManager getInstance() {
        return instance;
    }

    public DataAreaInfo getPersistentDataAreaInfo() {
        return new FolderArea(System.getProperty("dvb.persistent.root"));
    }

    public DataAreaInfo getBindingunitDataAreaInfo() {
        return new FolderArea(System.getProperty("bluray.bindingunit.root"));
    }

    /** The space of the file system holding the folder (0 if the folder is not set or missing). */
    private static class FolderArea implements DataAreaInfo {
        private final File folder;

        FolderArea(String path) {
            folder = new File(String.valueOf(path));
        }

        public long getFreeSpace() {
            return folder.getUsableSpace();
        }

        public long getTotalSpace() {
            return folder.getTotalSpace();
        }
    }
}
