package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Material's TextInputLayout (Material's resources do not compile with aapt here):
 * holds its EditText as child 0 and shows the error text in a TextView made as child 1.
 */
public class TextInputLayout extends LinearLayout
{
    public TextInputLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EditText getEditText()
    {
        return getChildAt(0) instanceof EditText ? (EditText) getChildAt(0) : null;
    }

    public void setError(CharSequence error)
    {
        if (error == null)
        {
            // Null only empties the text here; the library hides the error view.
            if (getChildCount() > 1)
            {
                ((TextView) getChildAt(1)).setText(null);
            }
            return;
        }
        if (getChildCount() < 2)
        {
            addView(new TextView(getContext()), 1);
        }
        ((TextView) getChildAt(1)).setText(error);
        getChildAt(1).setVisibility(VISIBLE);
    }
}
