package unnamed;

/**
 * Plays the title named by vamPieceName_gds, saving no resume or playlist data and staying put at
 * the end.
 */
public class GdsVamPieceState extends VamPieceState
{

    public GdsVamPieceState(final String stateName)
    {
        super(stateName);
        requiredTitle = 3;
        setAutoMoveToNextState(false);
    }

    protected PlayableTitle getPlaylist()
    {
        return MediaSelector.findTitleMedia((String) AppContext.getStore().get("vamPieceName_gds"));
    }

    protected void onPresented()
    {
        // Does not update any user data
    }

    protected void onExit()
    {
        // Does not update any user data
    }

    public String getPreferredNextState()
    {
        // No next state, together with no auto move, holds playback here.
        return null;
    }

}
