/*
 * EventController carrying a public mutable name, null until assigned.
 */
package unnamed;

public class NamedEntry implements EventController
{
    public String name;
}
