package unnamed;

/**
 * Positions a screen's controls after the screen's init(). The navigator calls layoutButtons and
 * then configureWidgets on every open; a layout overrides the one it needs.
 */
public class LayoutStage
{
    /**
     * The screen being laid out; both hooks do nothing unless a subclass overrides them.
     */
    protected BaseScreen presentation;

    public void layoutButtons()
    {
    }

    public void configureWidgets()
    {
    }
}
