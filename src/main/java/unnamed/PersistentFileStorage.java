/*
 * Lazily created singleton for the persistent storage area. It inherits isReady, so it is always
 * ready, and FileStorage skips the name check and creates the APP_ID folder for it.
 */
package unnamed;

import org.bluray.storage.DataAreaInfo;

public class PersistentFileStorage extends FileStorage
{
    protected static PersistentFileStorage instance = null;

    protected PersistentFileStorage()
    {
        if (AppConfig.isOnPC)
        {
            String osName = System.getProperty("os.name");

            // Case is ignored, so "Mac OS X" matches; a null os.name falls to the C: path.
            if ((osName != null) && (osName.toLowerCase().indexOf("mac") > -1))
            {
                rootPath = "/tmp/bluraydisc";
            }
            else
            {
                rootPath = "c:\\bluraydisc";
            }
        }
        else
        {
            rootPath = System.getProperty("dvb.persistent.root");
        }

        Logger.logPath(rootPath);
    }

    public static PersistentFileStorage getInstance()
    {
        if (instance == null)
        {
            instance = new PersistentFileStorage();
            // orgId is set after construction, so the constructor can log rootPath but must not
            // build paths.
            instance.orgId = AppConfig.ORG_ID;
        }

        return instance;
    }

    public DataAreaInfo getDataAreaInfo()
    {
        if (AppConfig.isOnPC)
        {
            return new FakeDataAreaInfo();
        }

        return storageManager.getPersistentDataAreaInfo();
    }
}
