package unnamed;

/**
 * Starts the event services before the project is loaded.
 */
public class ServiceManager
{
    private static ServiceManager instance;

    /**
     * Lazy singleton; synchronized so concurrent first calls share one instance.
     */
    public static synchronized ServiceManager getInstance()
    {
        if (instance == null)
        {
            instance = new ServiceManager();
        }
        return instance;
    }

    // On a PC the development keys (RemoteKeyHandler) are registered with the event dispatcher
    public void init()
    {
        if (AppConfig.isOnPC)
        {
            EventDispatcher.getInstance().addReceiver(RemoteKeyHandler.getInstance());
        }
    }
}
