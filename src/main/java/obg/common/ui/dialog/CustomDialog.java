/*
 * Fluent builder over a Dialog inflated from R.layout.common_dialog: every add or set call returns
 * the dialog itself, text goes into views found by id, and buttons get a click listener that calls
 * back with the dialog.
 */
package obg.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import obg.common.ui.R;

/**
 * Dialog built in steps: title, message and buttons show only once added. A mandatory dialog is
 * not cancelled by back or by a touch outside; with auto close, a button closes the dialog after
 * its listener ran.
 */
public class CustomDialog extends Dialog {

    /**
     * False by default, and read at click time, so setting it after the buttons are added still
     * takes effect.
     */
    private boolean autoCloseAfterSelection;

    public CustomDialog(Activity activity) {
        super(activity);
        // Must precede setContentView; Android refuses window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog);
    }

    public CustomDialog addTitle(String title) {
        return showText(R.id.dialog_title, title);
    }

    public CustomDialog addMessage(String message) {
        return showText(R.id.dialog_message, message);
    }

    public CustomDialog addPrimaryButton(String text, DialogButtonListener listener) {
        return addButton(R.id.dialog_primary_button, text, listener);
    }

    public CustomDialog addSecondaryButton(String text, DialogButtonListener listener) {
        return addButton(R.id.dialog_secondary_button, text, listener);
    }

    public CustomDialog setMandatory(boolean mandatory) {
        // Both are restored when mandatory is turned off again.
        setCancelable(!mandatory);
        setCanceledOnTouchOutside(!mandatory);
        return this;
    }

    public CustomDialog setAutoCloseAfterSelection(boolean autoCloseAfterSelection) {
        this.autoCloseAfterSelection = autoCloseAfterSelection;
        return this;
    }

    private CustomDialog showText(int id, String text) {
        final TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        return this;
    }

    private CustomDialog addButton(int id, String text, final DialogButtonListener listener) {
        // Adding the same button again replaces its text and its listener.
        showText(id, text);
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first and receives the dialog, so it may dismiss it itself.
                listener.onButtonClick(CustomDialog.this);
                if (autoCloseAfterSelection) {
                    dismiss();
                }
            }
        });
        return this;
    }
}
