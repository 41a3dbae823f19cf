/*
 * Reports back presses that reach this field while the keyboard is up, before the keyboard handles
 * them.
 */
package com.global.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText that tells its listener when back is released while it has the keyboard (IME).
 */
public class BackPressEditText extends EditText {

    private BackPressedListener backPressedListener;

    public BackPressEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackPressedListener(BackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the ACTION_UP of back notifies, so one press reports once instead of on both down
        // and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backPressedListener != null) {
            backPressedListener.onImeBack(this);
        }
        // The event still goes to super, so the listener only observes it and the normal key
        // handling goes on.
        return super.onKeyPreIme(keyCode, event);
    }

    public interface BackPressedListener {
        void onImeBack(BackPressEditText editText);
    }
}
