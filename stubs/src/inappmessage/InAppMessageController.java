// Stand-in for the state of the Braze UI's in-app message manager (its view wrapper and the
// activity it shows on are private in the served SDK): the two values that the page-finished
// callback reads before it opens the wrapper.
package inappmessage;

import android.app.Activity;

import com.braze.ui.inappmessage.IInAppMessageViewWrapper;

public class InAppMessageController {

    public static final String TAG = "InAppMessageController";

    public IInAppMessageViewWrapper viewWrapper;

    public Activity activity;
}
