package obg.customer.login.ui.viewmodel;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.databinding.BaseObservable;

import obg.content.model.response.BaseTermsAndConditions;
import obg.customer.login.ui.listener.TCContentListener;

/**
 * Content of the terms screen: the terms as HTML, the texts for customers under the SGA
 * jurisdiction, and whether the accept and decline buttons show.
 */
public class TermsAndConditionsViewModel extends BaseObservable {
    /**
     * Compared ignoring case, so "sga" matches too.
     */
    private static final String SGA_JURISDICTION = "SGA";

    private CharSequence text;
    private String sgaUpdatedText;
    private String sgaUpdatedSummaryText;
    private boolean buttonVisibility;

    public CharSequence getText() {
        return text;
    }

    /**
     * Each link of the HTML reports its URL to the listener when tapped; the listener hears
     * onContentLoaded once the text is in the views.
     */
    public void setText(BaseTermsAndConditions terms, final TCContentListener listener) {
        // Html.fromHtml with a flags argument needs API 24. Copying the result into a
        // SpannableStringBuilder lets its spans be replaced.
        final SpannableStringBuilder content = new SpannableStringBuilder(Html.fromHtml(terms.getContent(), Html.FROM_HTML_MODE_LEGACY));
        // getSpans returns an array, so adding and removing spans inside the loop does not disturb
        // the iteration.
        for (URLSpan span : content.getSpans(0, content.length(), URLSpan.class)) {
            // Read before the span is removed; the click handler keeps this string.
            final String url = span.getURL();
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onURLClicked(url);
                }
            }, content.getSpanStart(span), content.getSpanEnd(span), content.getSpanFlags(span));
            // The new span takes the same range and flags. Removing the URLSpan means a tap
            // reaches only the listener, not URLSpan's own handler, which would open the link
            // itself.
            content.removeSpan(span);
        }
        text = content;
        notifyChange();
        // Called after notifyChange, so the listener runs with the new text already in place.
        listener.onContentLoaded();
    }

    public String getSGAUpdatedText() {
        return sgaUpdatedText;
    }

    /**
     * The text is kept only for a customer under the SGA jurisdiction.
     */
    public void setSGAUpdatedText(String text, String jurisdiction) {
        // A null or other jurisdiction keeps the previous text and notifies nothing.
        if (SGA_JURISDICTION.equalsIgnoreCase(jurisdiction)) {
            sgaUpdatedText = text;
            notifyChange();
        }
    }

    public String getSGAUpdatedSummaryText() {
        return sgaUpdatedSummaryText;
    }

    public void setSGAUpdatedSummaryText(String text) {
        sgaUpdatedSummaryText = text;
        notifyChange();
    }

    public boolean getButtonVisibility() {
        return buttonVisibility;
    }

    public void setButtonVisibility(boolean buttonVisibility) {
        this.buttonVisibility = buttonVisibility;
        notifyChange();
    }
}
