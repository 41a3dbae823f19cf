/*
 * Binding for the reset password screen, built only through bind on an inflated view. It finds the
 * email field, its input layout and the reset button, and binds the included notification layout.
 */
package obg.customer.login.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import obg.customer.login.ui.R;

public class FragmentResetPasswordBinding extends ViewDataBinding {
    public final LoginNotificationBinding notification;
    public final TextInputLayout emailInputLayout;
    public final EditText email;
    public final Button resetPassword;

    FragmentResetPasswordBinding(View root) {
        super(root);
        // Bound from the included root, so the notification's views are looked up only within that
        // subtree.
        notification = LoginNotificationBinding.bind(root.findViewById(R.id.notification));
        emailInputLayout = root.findViewById(R.id.email_input_layout);
        email = root.findViewById(R.id.email);
        resetPassword = root.findViewById(R.id.reset_password);
    }

    public static FragmentResetPasswordBinding bind(View root) {
        return new FragmentResetPasswordBinding(root);
    }
}
