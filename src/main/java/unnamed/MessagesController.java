package unnamed;

/**
 * The controller of the messages screen: the bookmark messages it can show.
 */
public interface MessagesController
{
    /**
     * Each getter gives one of the bookmark messages as its control.
     */
    public Control getBkAddedMessage();

    public Control getMaxBKMessage();
}
