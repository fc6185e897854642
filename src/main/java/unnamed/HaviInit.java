package unnamed;

import javax.tv.xlet.XletContext;

/**
 * Keeps the xlet context for the HAVi and graphics helpers.
 */
public class HaviInit
{
    private static XletContext context;

    public static void initXlet(XletContext ctx)
    {
        // A later call replaces the stored context.
        context = ctx;
    }
}
