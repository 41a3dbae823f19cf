/*
 * Confirms that a password reset email was sent and gives a single way out. Both the on-screen
 * back button and the registered back-pressed action call goBackToLoginPage, which shows the
 * toolbar again and opens a new login container.
 */
package obg.customer.login.ui.fragment;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.global.ui.fragment.BaseFragment;

import obg.common.ui.navigation.NavigationController;
import obg.common.ui.navigation.NavigationTransaction;
import obg.customer.login.ui.R;
import obg.customer.login.ui.databinding.FragmentResetPasswordSuccessBinding;
import obg.customer.login.ui.ioc.CustomerLoginUiDependencyProvider;

public class ResetPasswordEmailSentFragment extends BaseFragment {

    NavigationController navigationController;

    {
        CustomerLoginUiDependencyProvider.get().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        FragmentResetPasswordSuccessBinding binding = FragmentResetPasswordSuccessBinding.inflate(inflater, container, false);

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackToLoginPage();
            }
        });

        // Hides the toolbar for this screen. goBackToLoginPage reverses this with the matching
        // slide-in animation before leaving.
        navigationController.setToolbarVisibility(View.GONE, R.anim.slide_top_out);

        // System back goes through the same method, so the toolbar does not stay hidden when the
        // user leaves that way.
        navigationController.setBackPressedAction(new Runnable() {
            @Override
            public void run() {
                goBackToLoginPage();
            }
        });

        return binding.getRoot();
    }

    private void goBackToLoginPage() {
        navigationController.setToolbarVisibility(View.VISIBLE, R.anim.slide_top_in);
        // The transaction is passed along with a request to close every existing instance, so the
        // login container starts fresh.
        NavigationTransaction loginTransaction = new NavigationTransaction(LoginContainerFragment.newInstance())
                .setTransactionActions(FragmentManager.POP_BACK_STACK_INCLUSIVE);

        navigationController.startSubNavigationAndCloseAllInstance(loginTransaction);
    }
}
