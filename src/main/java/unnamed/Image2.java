package unnamed;

/**
 * The bitmap element the resource loader returns.
 */
public class Image2 extends Image
{
    public Image2(String id, java.awt.Image bitmap)
    {
        super(id, bitmap);
    }

    /**
     * A bitmap element with a null id, for unnamed images.
     */
    public Image2(java.awt.Image bitmap)
    {
        super(null, bitmap);
    }
}
