/*
 * Shows one message centered in the livemessage container, chosen from the message type and error
 * code carried in the navigation data, and closes on OK, any arrow key or Enter. Init picks the
 * message, rebuilds its text content, centers it and only then runs the base init.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

public class BdliveMessageScreen extends BaseMenuScreen {

  Container2 container;

  protected String containerID = "livemessage";
  protected String generalMsgID = "generalMsg";
  protected String mmpSubString = "mmp";
  protected String bdliveSubString = "bdlive";

  public void bdliveMessages_onLoad(Object sender, Object eventData) {
    onLoad(sender, eventData);
  }

  /**
   * "mmp" in any case maps to 0; any other type maps to 1.
   */
  protected int getMsgType(String msgType) {
    if (msgType.toLowerCase().equals(mmpSubString.toLowerCase()))
      return 0;

    return 1;
  }

  public void bdliveMessages_onInit(Object sender, Object eventData) {
    container = (Container2) presentation.findControl(containerID);
    // data must be a String whose tokens carry the message type and error code, parsed by
    // NavigationHelper.
    String msgID = (String) ((NavigationParams) eventData).data;
    int errorCode = NavigationHelper.parseSecondToken(msgID);
    int msgType = NavigationHelper.parseFirstInt(msgID);
    ImageLayer msg = getMessageToShow(msgType, errorCode);
    addErrorCodeToMsg(msg, errorCode);
    // Centering uses the size set by addErrorCodeToMsg, so that call must come first; alpha 1
    // undoes the hiding done in getMessageToShow.
    msg.setX((container.getWidth() - msg.getWidth()) / 2);
    msg.setY((container.getHeight() - msg.getHeight()) / 2);
    msg.setAlpha(1);
    onInit(sender, eventData);
  }

  protected void addErrorCodeToMsg(ImageLayer msg, int errorCode) {
    String errCode_ = "";

    // A first text control sized to the container yields the font and text bounds; the second uses
    // those bounds so the layer shrinks to fit its text.
    TextControl2 tmpTextCtrl = new TextControl2(
        (new StringBuffer(String.valueOf(msg.getText()))).append(" ").append(errCode_).toString(),
        ((TextControl2) msg.getContent()).getFont(), container.getWidth(),
        container.getHeight());

    TextControl2 textCtrl = new TextControl2(
        (new StringBuffer(String.valueOf(msg.getText()))).append(" ").append(errCode_).toString(),
        tmpTextCtrl.getFont(), tmpTextCtrl.getBounds().width, tmpTextCtrl.getBounds().height);

    textCtrl.setAlignment(TextControl2.HORIZONTAL_CENTER, TextControl2.VERTICAL_CENTER);
    msg.setWidth(textCtrl.getBounds().width);
    msg.setHeight(textCtrl.getBounds().height);

    msg.setContent(textCtrl);
  }

  /**
   * Ids read type_msgType_code; with type 0 and code 5, x_mmp_5 is chosen and every other control
   * gets alpha 0. With no match, generalMsg plus each matching type is looked up, e.g.
   * generalMsg_mmp.
   */
  protected ImageLayer getMessageToShow(int msgType, int errorCode) {
    ImageLayer messageControl = null;
    String msgID = generalMsgID;
    for (int i = 0; i < container.getControls().size(); i++) {
      Control control = container.getControlAt(i);
      StringTokenizer strTokens = new StringTokenizer(control.getId(), "_",
          false);
      String type = strTokens.nextToken();

      if (strTokens.hasMoreTokens()) {
        String msgType_ = strTokens.nextToken();
        if (getMsgType(msgType_) == msgType) {
          if (type.equals(generalMsgID)) {
            msgID = msgID + "_" + msgType_;
          }
          if (strTokens.hasMoreTokens()
              && Integer.parseInt(strTokens.nextToken()) == errorCode) {
            messageControl = (ImageLayer) control;
          }
        }
      }

      // hide every control but the matching message
      if (messageControl != control) {
        control.setAlpha(0);
      }
    }

    if (messageControl == null) {
      messageControl = (ImageLayer) presentation.findControl(msgID);
    }

    return messageControl;
  }

  protected Container2 getMainContainer() {
    return container;
  }

  public void bdliveMessages_onOK(Object sender, Object eventData) {

    AppNavigator.getInstance().closeScreen(presentation, presentation, null, false);
  }

  /**
   * Up, Down, Left, Right or Enter close the message; any other key is ignored.
   */
  public void bdliveMessages_onKeyPressed(Object sender, Object eventData) {

    int key = ((KeyEvent) eventData).getKeyCode();

    if (key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN
        || key == KeyEvent.VK_RIGHT || key == KeyEvent.VK_LEFT
        || key == KeyEvent.VK_ENTER) {
      AppNavigator.getInstance().closeScreen(presentation, presentation, null, false);
    }
  }
}
