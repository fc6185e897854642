/*
 * Subclass of BaseApplication whose app_start and app_exit hooks do nothing.
 */
package unnamed;

public class AppLifecycle extends BaseApplication {

	public void app_start(Object param0, Object param1) {}

	public void app_exit(Object param0, Object param1) {}

}
