/*
 * Binding for the password login screen. It holds the views of fragment_login_password, including
 * a nested binding for the notification. inflate creates it through DataBindingUtil, and bind
 * wraps a view that is already inflated. setViewModel copies the email and password from a
 * PasswordViewModel into their fields, once at once and again after every property change.
 */
package obg.customer.login.ui.databinding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.global.ui.view.BackPressEditText;
import com.google.android.material.textfield.TextInputLayout;

import obg.common.ui.view.ThemedLoadingButton;
import obg.customer.login.ui.R;
import obg.customer.login.ui.viewmodel.PasswordViewModel;

public class FragmentLoginPasswordBinding extends ViewDataBinding {
    public final View passwordContainer;
    public final LoginNotificationBinding notification;
    public final TextInputLayout emailInputLayout;
    public final BackPressEditText email;
    public final TextInputLayout passwordInputLayout;
    public final BackPressEditText password;
    public final ThemedLoadingButton loginButton;
    public final Button forgotPasswordButton;
    public final View signUpFooter;
    public final Button signUpButton;

    FragmentLoginPasswordBinding(View root) {
        super(root);
        passwordContainer = root.findViewById(R.id.password_container);
        // The included notification layout gets its own binding, rooted at the view with id
        // notification.
        notification = LoginNotificationBinding.bind(root.findViewById(R.id.notification));
        emailInputLayout = root.findViewById(R.id.email_input_layout);
        email = root.findViewById(R.id.email);
        passwordInputLayout = root.findViewById(R.id.password_input_layout);
        password = root.findViewById(R.id.password);
        loginButton = root.findViewById(R.id.login_button);
        forgotPasswordButton = root.findViewById(R.id.forgot_password_button);
        signUpFooter = root.findViewById(R.id.sign_up_footer);
        signUpButton = root.findViewById(R.id.sign_up_button);
    }

    public static FragmentLoginPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true adds the new root to parent at once; false only uses parent to build
        // the layout params.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_login_password, parent, attachToParent);
    }

    public static FragmentLoginPasswordBinding bind(View root) {
        return new FragmentLoginPasswordBinding(root);
    }

    public void setViewModel(final PasswordViewModel viewModel) {
        // Any property change, whatever its id, re-runs all the bindings, not only the changed
        // one.
        viewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                executeBindings(viewModel);
            }
        });
        // Runs once at once, so the fields show the current values before any change arrives.
        executeBindings(viewModel);
    }

    private void executeBindings(PasswordViewModel viewModel) {
        // Text is written only when it differs, so a value that came from the field itself does
        // not reset it and move the cursor. A null value never equals the field's text, so it
        // clears the field on every run.
        if (!TextUtils.equals(email.getText(), viewModel.getEmail())) {
            email.setText(viewModel.getEmail());
        }
        if (!TextUtils.equals(password.getText(), viewModel.getPassword())) {
            password.setText(viewModel.getPassword());
        }
    }
}
