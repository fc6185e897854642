/*
 * Custom-playlist state that repeats the parent constructor's setup: player changes are not
 * persisted and the required title is 1.
 */
package unnamed;

public class CustomPlaylistVariantState extends VamCustomPlaylistState
{
    public CustomPlaylistVariantState(final String stateName)
    {
        super(stateName);
        persistPlayerChanges = false;

        if (PlaybackSettings.CAN_PLAY_3D && PlaybackSettings.ALL_VAM_3D)
            this.requiredTitle = 1;
        else
            this.requiredTitle = 1;
    }
}
