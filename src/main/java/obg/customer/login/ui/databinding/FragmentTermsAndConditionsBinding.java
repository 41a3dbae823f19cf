/*
 * Binding for the terms and conditions screen, built through bind. setViewModel copies the view
 * model's texts and button flag into the views, once at once and again on every property change.
 * The SGA text and its summary show or hide depending on which of them are present.
 */
package obg.customer.login.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import obg.customer.login.ui.R;
import obg.customer.login.ui.viewmodel.TermsAndConditionsViewModel;

public class FragmentTermsAndConditionsBinding extends ViewDataBinding {
    public final TextView sgaUpdatedText;
    public final TextView sgaUpdatedSummaryText;
    public final TextView text;
    public final Button btnDecline;
    public final Button btnAccept;

    FragmentTermsAndConditionsBinding(View root) {
        super(root);
        sgaUpdatedText = root.findViewById(R.id.sga_updated_text);
        sgaUpdatedSummaryText = root.findViewById(R.id.sga_updated_summary_text);
        text = root.findViewById(R.id.text);
        btnDecline = root.findViewById(R.id.btn_decline);
        btnAccept = root.findViewById(R.id.btn_accept);
    }

    public static FragmentTermsAndConditionsBinding bind(View root) {
        return new FragmentTermsAndConditionsBinding(root);
    }

    /**
     * The callback reacts to any property id, so every change re-applies all the texts and
     * visibilities.
     */
    public void setViewModel(final TermsAndConditionsViewModel viewModel) {
        viewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                executeBindings(viewModel);
            }
        });
        executeBindings(viewModel);
    }

    /**
     * The summary shows only beside the SGA text.
     */
    private void executeBindings(TermsAndConditionsViewModel viewModel) {
        // The SGA text's presence governs both SGA views: a summary with a null SGA text is hidden
        // as well.
        final boolean sga = viewModel.getSGAUpdatedText() != null;
        // The text is set even when null, which leaves the view empty while it is hidden.
        sgaUpdatedText.setText(viewModel.getSGAUpdatedText());
        sgaUpdatedText.setVisibility(sga ? View.VISIBLE : View.GONE);
        sgaUpdatedSummaryText.setText(viewModel.getSGAUpdatedSummaryText());
        sgaUpdatedSummaryText.setVisibility(sga && viewModel.getSGAUpdatedSummaryText() != null ? View.VISIBLE : View.GONE);
        text.setText(viewModel.getText());
        // A single flag drives both buttons, so decline and accept always show or hide together.
        final int buttonVisibility = viewModel.getButtonVisibility() ? View.VISIBLE : View.GONE;
        btnDecline.setVisibility(buttonVisibility);
        btnAccept.setVisibility(buttonVisibility);
    }
}
