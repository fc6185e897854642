package unnamed;

/**
 * Bonus menu controller; PrevButton holds the id of the button that started a gallery piece.
 */
public class BonusController
{
    /**
     * Static, so one id is held across controller instances until it is overwritten.
     */
    public static String PrevButton;
}
