// Blu-ray player stand-in: the one title context of the player.
package javax.tv.service.selection;

import javax.tv.xlet.XletContext;

import player.Titles;

public class ServiceContextFactory {
    private static final ServiceContextFactory instance = new ServiceContextFactory();

    public static ServiceContextFactory getInstance() {
        return instance;
    }

    public ServiceContext getServiceContext(XletContext ctx) {
        return Titles.getContext();
    }
}
