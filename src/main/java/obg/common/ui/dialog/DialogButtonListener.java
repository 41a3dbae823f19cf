/*
 * Callback for a dialog button, handed the dialog that was clicked.
 */
package obg.common.ui.dialog;

import android.app.Dialog;

public interface DialogButtonListener {
    void onButtonClick(Dialog dialog);
}
