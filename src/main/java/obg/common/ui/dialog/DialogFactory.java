/*
 * Makes a new CustomDialog for the given activity on every call.
 */
package obg.common.ui.dialog;

import android.app.Activity;

public class DialogFactory {

    public CustomDialog createCustomDialog(Activity activity) {
        return new CustomDialog(activity);
    }
}
