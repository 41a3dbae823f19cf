/*
 * Binding for the reset password success screen, which holds only its back button. inflate uses
 * fragment_reset_password_success through DataBindingUtil, and bind wraps an inflated view.
 */
package obg.customer.login.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import obg.customer.login.ui.R;

public class FragmentResetPasswordSuccessBinding extends ViewDataBinding {
    public final Button btnBack;

    FragmentResetPasswordSuccessBinding(View root) {
        super(root);
        btnBack = root.findViewById(R.id.btn_back);
    }

    public static FragmentResetPasswordSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true adds the root to parent at once; false uses parent only for the
        // layout params.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_reset_password_success, parent, attachToParent);
    }

    public static FragmentResetPasswordSuccessBinding bind(View root) {
        return new FragmentResetPasswordSuccessBinding(root);
    }
}
