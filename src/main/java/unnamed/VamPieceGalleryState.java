/*
 * Gallery info state that plays the title named by the store's vamPieceName and then returns to
 * the state stored as previousState.
 */
package unnamed;

public class VamPieceGalleryState extends GalleryInfoState
{
    public VamPieceGalleryState(final String stateName)
    {
        super(stateName);
        requiredTitle =  3;
    }

    protected PlayableTitle getPlaylist()
    {
        return MediaSelector.findTitleMedia((String) AppContext.getStore().get("vamPieceName"));
    }

    public String getPreferredNextState()
    {
        return (String) AppContext.getStore().get("previousState");
    }

}
