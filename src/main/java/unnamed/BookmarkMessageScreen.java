/*
 * Shows two on-screen notices: one reports that a bookmark was added, and one reports that there
 * are too many bookmarks. Each notice fades in and is faded out when a close timer fires. onInit
 * must run first, because it fetches both controls that every later method uses. The show methods
 * go through showMessageAndStopOthers, which cancels a pending close and any running fades before
 * it starts the new notice. lastMessageDisplayed, closeMessageTimer and the two animations are
 * state shared between the show path and messageCloseTimer_onTimerTick, which fades out whatever
 * notice was recorded last.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Hashtable;

public class BookmarkMessageScreen extends BaseScreen2 implements MessagesController{
    private Control bookmarkAddedMessage;
    private Control maximumBookmarksMessage;
    /**
     * The notice most recently faded in; the close timer tick fades out this control.
     */
    private Control lastMessageDisplayed;

    private HoldTimer2 closeMessageTimer;
    private ControlAnimation messageCloseAnimation;
    private ControlAnimation messageShowAnimation;

    protected Hashtable mControlGroupsMap = new Hashtable();
    protected Hashtable mControlInfoMap = new Hashtable();

    public void onInit(Object sender, Object eventObject) {
        initOnScreenMessages();
        // Both notices start fully transparent, so they only become visible through the show
        // animation.
        bookmarkAddedMessage.setOpacity( 0f );
        maximumBookmarksMessage.setOpacity( 0f );
    }

    private void initOnScreenMessages(){
        maximumBookmarksMessage = presentation.getControl("tooManyBookmarks");
        bookmarkAddedMessage = presentation.getControl("bookmarkAdded");
    }

    public void showSettingsDeletedMessage(){
	}

    public void showBkAddedMessage(){
        // Uses the same "bookmarkAdded" id that initOnScreenMessages stores, cast to TextControl
        // so its text can be replaced.
        TextControl bookmarkInfoText = (TextControl)presentation.getControl("bookmarkAdded");

        ArrayList bkArray = BookmarkStore.getInstance().getBookmarks(MediaSelector.versionID);
        // When the store returns null or an empty list for the current version, nothing is changed
        // or shown.
        if (bkArray != null && bkArray.size() != 0)
        {
            int bookmarkN = bkArray.size();
            String bookmarkNumber = new StringBuffer().append(bookmarkN).toString();

            // zero-pad single-digit bookmark counts
            if (bookmarkN <= 9){
                // For example, 7 bookmarks gives "07", while 12 stays "12".
                bookmarkNumber = new StringBuffer("0").append(bookmarkNumber).toString();
            }

            // The last list entry is read as the newest bookmark and must be a Long for the cast
            // to succeed. The text becomes the count, a newline and the formatted time, for
            // example "07" then the time on the next line.
            String currentTime = DelayUtil.formatTime((Long)bkArray.get(bkArray.size()-1), false);
            bookmarkInfoText.setText(new StringBuffer(bookmarkNumber).append("\n").append(currentTime).toString());

            showMessageAndStopOthers(bookmarkAddedMessage);
        }
    }

    /**
     * Performs the same text update as showBkAddedMessage but returns the notice instead of
     * animating it, and returns null when there are no bookmarks.
     */
    public Control getBkAddedMessage(){
        TextControl bookmarkInfoText = (TextControl)presentation.getControl("bookmarkAdded");

        ArrayList bkArray = BookmarkStore.getInstance().getBookmarks(MediaSelector.versionID);
        if (bkArray != null && bkArray.size() != 0)
        {
            int bookmarkN = bkArray.size();
            String bookmarkNumber = new StringBuffer().append(bookmarkN).toString();

            // zero-pad single-digit bookmark counts
            if (bookmarkN <= 9){
                bookmarkNumber = new StringBuffer("0").append(bookmarkNumber).toString();
            }

            String currentTime = DelayUtil.formatTime((Long)bkArray.get(bkArray.size()-1), false);
            bookmarkInfoText.setText(new StringBuffer(bookmarkNumber).append("\n").append(currentTime).toString());

            return bookmarkAddedMessage;
        }else{
            return null;
        }
    }

    public void showMaxBKMessage(){
        showMessageAndStopOthers(maximumBookmarksMessage);
    }

    /**
     * Returns the control without touching its text or opacity.
     */
    public Control getMaxBKMessage(){
        return maximumBookmarksMessage;
    }

    private void showMessageAndStopOthers(Control c){
        // The old notice is cut short only while a close timer is still running and a notice has
        // been recorded; both inner branches then run identical steps. With no pending close, the
        // new notice simply fades in.
        if(closeMessageTimer!= null && closeMessageTimer.isRunning() && lastMessageDisplayed != null){
            //Timer is active -> Stop it
            closeMessageTimer.stop();
            if(lastMessageDisplayed.equals(c)){
                //Same message as last -> Stop previous animation and immediately close last then display this again
                closeAnimations();
                closeMessageWithAnimation(lastMessageDisplayed);
                showMessageWithAnimation(c);
            }else{
                //Different message to last message displayed -> Close last and display this one
                closeAnimations();
                closeMessageWithAnimation(lastMessageDisplayed);
                showMessageWithAnimation(c);
            }
        }else{
            //Display timer is NOT active
            showMessageWithAnimation(c);
        }
    }

    /**
     * Only fades that are still running are stopped and dropped; a finished animation reference is
     * left in place.
     */
    private void closeAnimations(){
        if(messageShowAnimation != null && messageShowAnimation.isRunning()){
            messageShowAnimation.stop();
            messageShowAnimation = null;
        }
        if(messageCloseAnimation != null && messageCloseAnimation.isRunning()){
            messageCloseAnimation.stop();
            messageCloseAnimation = null;
        }
    }

    //(re)start the timer that closes the displayed message
    private void startMessageCloseAnimationTimer(){
        if(closeMessageTimer != null){
            closeMessageTimer.stop();
        }
        // A new timer object is created on every call, named to match
        // messageCloseTimer_onTimerTick and built with the 2750 setting.
        closeMessageTimer = new HoldTimer2("messageCloseTimer", 2750, 1, false );
        closeMessageTimer.start(presentation);
    }

    /**
     * Fades out whichever notice showMessageWithAnimation recorded last.
     */
    public void messageCloseTimer_onTimerTick(Object sender, Object eventObject)
    {
        //Assume the last message displayed needs to be closed
        closeMessageWithAnimation(lastMessageDisplayed);
    }

    protected void closeMessageWithAnimation(Control c){
        // Any earlier close animation is stopped before its reference is overwritten.
        if(messageCloseAnimation != null){
            messageCloseAnimation.stop();
        }
        messageCloseAnimation = new ControlAnimation(0f, c);
        // Fades the control from full opacity down to zero.
        messageCloseAnimation.fade.setRange(1f, 0f);
        messageCloseAnimation.play(false);
    }

    private void showMessageWithAnimation(Control c){
        // Recording the control first lets a later show call or the timer tick know which notice
        // to close.
        lastMessageDisplayed = c;
        c.setOpacity(0f);
        messageShowAnimation = new ControlAnimation(0.25f, c);
        messageShowAnimation.fade.setRange(1f, 1f);
        // The close countdown starts before the fade-in plays, so the fade-in counts toward the
        // time until closing.
        startMessageCloseAnimationTimer();
        messageShowAnimation.play(false);
    }

    protected void GenerateControlsInfo()
    {
    }

}
