/*
 * Lazily created singleton for the binding unit area, rooted at a fixed path on PC or at the
 * bluray.bindingunit.root property on the player. FileStorage appends DISC_ID when scoped and
 * calls isReady before every resolve, so a player that is not ready blocks all the checked path
 * methods.
 */
package unnamed;

import org.bluray.storage.DataAreaInfo;

/**
 * Binding unit storage singleton; unlike PersistentFileStorage it applies the 8.3 name check and reports ready only
 * when the platform storage level allows it.
 */
public class BindingUnitStorage extends FileStorage
{
    protected static BindingUnitStorage instance = null;

    protected BindingUnitStorage()
    {
        if (AppConfig.isOnPC)
        {
            rootPath = "c:\\bluraydisc\\buda";
        }
        else
        {
            rootPath = System.getProperty("bluray.bindingunit.root");
        }
    }

    public static BindingUnitStorage getInstance()
    {
        if (instance == null)
        {
            instance = new BindingUnitStorage();
            instance.orgId = AppConfig.ORG_ID;
        }

        return instance;
    }

    public DataAreaInfo getDataAreaInfo()
    {
        if (AppConfig.isOnPC)
        {
            // A new fixed-size object on each call; see FakeDataAreaInfo.
            return new FakeDataAreaInfo();
        }

        return storageManager.getBindingunitDataAreaInfo();
    }

    public boolean isReady()
    {
        if (AppConfig.isOnPC)
        {
            return true;
        }

        String bdLevel = System.getProperty("bluray.localstorage.level");
        Logger.log("Binding unit level is:" + bdLevel, 40);

        if (bdLevel == null)
        {
            return false;
        }

        // Anything besides null, "-1" and "0" counts as ready, e.g. "1"; on PC it is always ready.
        if ("-1".equals(bdLevel))
        {
            return false;
        }

        if ("0".equals(bdLevel))
        {
            return false;
        }

        return true;
    }
}
