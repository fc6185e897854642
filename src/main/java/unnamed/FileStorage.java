/*
 * Resolves relative file names under a storage root chosen by each subclass. Every public path
 * method except getBasePath first calls resolveFile, which checks readiness and the 8.3 name rule
 * and may create the app folder. Each of these methods then builds rootPath/orgId, with APP_ID or
 * DISC_ID appended when scoped. rootPath comes from the subclass constructor and orgId is set by
 * each getInstance, so both must be in place before any path is built.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

import org.bluray.storage.DataAreaInfo;
import org.bluray.storage.StorageManager;

/**
 * Base for storage roots whose paths are rootPath/orgId, plus APP_ID for PersistentFileStorage or DISC_ID for
 * BindingUnitStorage when scoped to the app.
 */
public abstract class FileStorage
{
    protected String rootPath;
    /**
     * Taken at construction; subclasses use it for their DataAreaInfo when not on PC.
     */
    protected StorageManager storageManager = StorageManager.getInstance();
    protected String orgId;

    /**
     * Checks readiness and the name before building the path, so a failing check leaves no folder
     * created; when scoped on PersistentFileStorage, it creates the APP_ID folder.
     */
    public File resolveFile(String relativeFilePath, boolean willScopeToApp)
        throws InvalidFileNameException, DeviceNotReadyException
    {
        // Wrapped in a File only so validateName sees the last element, e.g. "save/game01.dat" is
        // checked as "game01.dat".
        File f = new File(relativeFilePath);
        checkReady(f);

        String path = rootPath + File.separator + orgId;

        if (willScopeToApp)
        {
            if (this instanceof PersistentFileStorage)
            {
                path = path + File.separator + AppConfig.APP_ID;
                File appIdFolder = new File(path);

                if (!appIdFolder.exists())
                {
                    appIdFolder.mkdirs();
                }
            }
            else if (this instanceof BindingUnitStorage)
            {
                // No folder is created for the disc scope; createFile makes missing parents later.
                path = path + File.separator + AppConfig.DISC_ID;
            }
        }

        Logger.log(File.separator + relativeFilePath, 40);

        // E.g. scoped on PersistentFileStorage with "a.txt" gives rootPath/orgId/APP_ID/a.txt.
        return new File(path, relativeFilePath);
    }

    private void checkReady(File f)
        throws InvalidFileNameException, DeviceNotReadyException
    {
        // Readiness is tested first, so a device that is not ready reports that even for a bad
        // name.
        if (!isReady())
        {
            throw new DeviceNotReadyException("Device not ready or unavailable");
        }

        validateName(f);
    }

    /**
     * PersistentFileStorage skips this check. Only the last path element is checked, as tokens split on dots: at most
     * 8 characters, then at most 3, and a third token is illegal, so "a.b.c" fails while
     * "abcdefgh.txt" passes.
     */
    private void validateName(File f)
    {
        if (this instanceof PersistentFileStorage)
        {
            return;
        }

        String name = f.getName();

        if (name == null)
        {
            return;
        }

        // Empty tokens are skipped, so "abc..txt" passes as "abc" and "txt", and a name with no
        // dot is only held to 8 characters.
        StringTokenizer tokens = new StringTokenizer(name, ".", false);

        for (int i = 0; tokens.hasMoreTokens(); i++)
        {
            if (i == 0)
            {
                if (tokens.nextToken().length() > 8)
                {
                    throw new InvalidFileNameException("Filename length should be less than or equal 8 characters");
                }
            }
            else if (i == 1)
            {
                if (tokens.nextToken().length() > 3)
                {
                    throw new InvalidFileNameException("Extension length should be less than or equal 3 characters");
                }
            }
            else
            {
                throw new InvalidFileNameException("Illegal filename");
            }
        }
    }

    /**
     * An existing file is returned untouched; creation errors are logged and swallowed, so the
     * returned File may not exist and callers need to check exists().
     */
    public File createFile(String relativeFilePath, boolean willScopeToApp)
        throws InvalidFileNameException, DeviceNotReadyException
    {
        File f = resolveFile(relativeFilePath, willScopeToApp);

        if (!f.exists())
        {
            try
            {
                if (!f.getParentFile().exists())
                {
                    f.getParentFile().mkdirs();
                }

                f.createNewFile();
            }
            catch (Exception e)
            {
                Logger.log("Create File Exception: " + e.toString(), 100);
                e.printStackTrace();
            }
        }

        return f;
    }

    /**
     * InvalidFileNameException passes through unchecked; append false truncates an existing file,
     * while true writes after its end. The caller owns and must close the writer.
     */
    public FileWriter openWriter(String filename, boolean willScopeToApp, boolean append)
        throws IOException
    {
        // Called only for its checks and PersistentFileStorage folder creation; the writer path is rebuilt by hand,
        // so it must stay in line with resolveFile.
        resolveFile(filename, willScopeToApp);
        String path = rootPath + File.separator + orgId;

        if (willScopeToApp)
        {
            if (this instanceof PersistentFileStorage)
            {
                path = path + File.separator + AppConfig.APP_ID;
            }
            else if (this instanceof BindingUnitStorage)
            {
                path = path + File.separator + AppConfig.DISC_ID;
            }
        }

        Logger.logPath(path);

        // Apart from the APP_ID folder made by resolveFile, no folders are created here, so
        // FileWriter throws if the parent is missing.
        return new FileWriter(path + File.separator + filename, append);
    }

    /**
     * Always scoped to the app.
     */
    public File getFile(String relativeFilepath)
        throws InvalidFileNameException, DeviceNotReadyException
    {
        return resolveFile(relativeFilepath, true);
    }

    /**
     * Same checks and side effects as resolveFile, but returns the joined path string, e.g.
     * rootPath/orgId/DISC_ID/name on BindingUnitStorage when scoped.
     */
    public String getPath(String filename, boolean willScopeToApp)
        throws InvalidFileNameException, DeviceNotReadyException
    {
        resolveFile(filename, willScopeToApp);

        String path = rootPath + File.separator + orgId;

        if (willScopeToApp)
        {
            if (this instanceof PersistentFileStorage)
            {
                path = path + File.separator + AppConfig.APP_ID;
            }
            else if (this instanceof BindingUnitStorage)
            {
                path = path + File.separator + AppConfig.DISC_ID;
            }
        }

        Logger.logPath(path);

        return path + File.separator + filename;
    }

    public abstract DataAreaInfo getDataAreaInfo();

    /**
     * Skips the readiness and name checks and creates nothing, so it works even when isReady is
     * false.
     */
    public String getBasePath(boolean willScopeToApp)
    {
        String path = rootPath + File.separator + orgId;

        if (willScopeToApp)
        {
            if (this instanceof PersistentFileStorage)
            {
                path = path + File.separator + AppConfig.APP_ID;
            }
            else if (this instanceof BindingUnitStorage)
            {
                path = path + File.separator + AppConfig.DISC_ID;
            }
        }

        return path;
    }

    /**
     * BindingUnitStorage overrides this; PersistentFileStorage inherits it and is always ready.
     */
    public boolean isReady()
    {
        return true;
    }
}
