/*
 * MessagesMenu variant that forwards init and OK to the superclass and builds its message box with
 * the arguments 30, 30, white, 0, 18 and 400.
 */
package unnamed;

import java.awt.Color;

public class StreamMessageScreen extends MessagesMenu {

    public void genericBDLiveMessages_Stream_onInit(Object sender, Object eventObject) {
        super.onInit(sender, eventObject);
    }

    public void genericBDLiveMessages_Stream_onOK(Object sender, Object eventObject) {
        super.onOK(sender, eventObject);
    }

    protected void createMessage(ImageLayer warning_icon) {
        NavigationHelper.buildMessageBox(container,30,30,warning_icon,"HeiseiS0213", Color.white, 0, 18, 400);
    }
}
