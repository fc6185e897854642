package unnamed;

/**
 * State that does nothing.
 */
public class NoOpState extends LayoutStage
{
    /**
     * Nothing runs on idle.
     */
    public void onIdle()
    {
        // Do nothing
    }
}
