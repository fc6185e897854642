/*
 * Unchecked, so validateName can throw it without a throws clause.
 */
package unnamed;

public class InvalidFileNameException extends IllegalArgumentException
{
    private static final long serialVersionUID = -5253073361243482680L;

    public InvalidFileNameException(String message)
    {
        super(message);
    }
}
