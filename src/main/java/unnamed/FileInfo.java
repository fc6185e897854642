/*
 * Mutable record of one directory entry: name, parent path, type, size and hidden flag, with plain
 * getters and setters.
 */
package unnamed;

public class FileInfo
{
    /**
     * Values for type; neither the constructor nor setType rejects other ints.
     */
    public static final int TYPE_FILE = 0;
    public static final int TYPE_DIRECTORY = 1;

    private String fileName;
    /**
     * Not taken by the constructor, so it reads 0 until setSize is called.
     */
    private long size;
    private String parentPath;
    private int type;
    /**
     * Stored as given; nothing here derives it from the name.
     */
    private boolean hidden;

    public FileInfo(String fileName, String parentPath, int type, boolean hidden)
    {
        this.fileName = fileName;
        this.parentPath = parentPath;
        this.type = type;
        this.hidden = hidden;
    }

    public boolean isHidden()
    {
        return hidden;
    }

    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public long getSize()
    {
        return size;
    }

    public void setSize(long size)
    {
        this.size = size;
    }

    public String getParentPath()
    {
        return parentPath;
    }

    public void setParentPath(String parentPath)
    {
        this.parentPath = parentPath;
    }
}
