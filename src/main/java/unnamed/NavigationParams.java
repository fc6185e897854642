package unnamed;

/**
 * What a screen is opened with: the open mode (one value under the names type, openMode, action
 * and code), the control to select and an argument (also named data).
 */
public class NavigationParams
{
    public String screenId;
    public int type;
    public int openMode;
    public int action;
    public int code;
    public String selectedControlId;
    public Object argument;
    public Object data;
    public String nextButton;

    /**
     * One int fills all four mode fields. They are public and are not kept equal after
     * construction.
     */
    public NavigationParams(int type)
    {
        this(null, type, null, null);
    }

    public NavigationParams(int type, String selectedControlId, Object argument)
    {
        this(null, type, selectedControlId, argument);
    }

    public NavigationParams(String screenId, int type, String selectedControlId, Object argument)
    {
        this.screenId = screenId;
        this.type = type;
        this.openMode = type;
        this.action = type;
        this.code = type;
        this.selectedControlId = selectedControlId;
        this.argument = argument;
        // argument and data start as the same object; nextButton stays null unless assigned.
        this.data = argument;
    }
}
