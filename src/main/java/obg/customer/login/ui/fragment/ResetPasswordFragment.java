/*
 * Lets a customer request a password reset email. When constructed, the fragment is injected and
 * records a "forgotPassword" tracking event. onCreateView sets up the toolbar, pre-fills the email
 * from the EXTRA_EMAIL argument and wires the reset button. A click that passes a two-second
 * debounce calls AuthenticationService.forgotPassword. The listener then moves to the email-sent
 * screen, animates a notification banner and animates it again five seconds later, or marks the
 * email field as invalid.
 */
package obg.customer.login.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.global.ui.fragment.BaseFragment;

import obg.authentication.listener.ForgotPasswordListener;
import obg.authentication.model.error.AuthenticationOBGError;
import obg.authentication.model.request.Email;
import obg.authentication.service.AuthenticationService;
import obg.common.core.tracking.TrackingBroker;
import obg.common.ui.anim.ExpandCollapseAnimation;
import obg.common.ui.iconify.iconfont.IconFont;
import obg.common.ui.navigation.NavigationController;
import obg.common.ui.navigation.NavigationTransaction;
import obg.common.ui.util.UICheckUtil;
import obg.customer.login.ui.R;
import obg.customer.login.ui.databinding.FragmentResetPasswordBinding;
import obg.customer.login.ui.ioc.CustomerLoginUiDependencyProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResetPasswordFragment extends BaseFragment {

    /**
     * Argument key read in onCreateView to pre-fill the email field.
     */
    public static final String EXTRA_EMAIL = "extra_email";

    AuthenticationService authenticationService;
    NavigationController navigationController;
    TrackingBroker trackingBroker;

    private FragmentResetPasswordBinding binding;
    /**
     * Elapsed-realtime timestamp of the last accepted click. It starts at 0 and changes only when
     * a click gets through.
     */
    private long lastClick;

    private static final Logger log = LoggerFactory.getLogger(ResetPasswordFragment.class);


    {
        // Injection must come first, because trackingBroker is null until inject(this) returns.
        // The event fires once per fragment instance, not once per view creation.
        CustomerLoginUiDependencyProvider.get().inject(this);
        trackingBroker.track("forgotPassword");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_password, container, false);

        getActivity().setTitle(getString(R.string.customer_forgot_password_title));
        navigationController.setToolbarIcon(IconFont.back);
        navigationController.setToolbarUpAction(new Runnable() {
            @Override
            public void run() {
                navigationController.popBackStack();
            }
        });

        if (getArguments() != null) {
            String loginEmail = getArguments().getString(EXTRA_EMAIL);
            binding.emailInputLayout.getEditText().setText(loginEmail);
        }

        binding.resetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long newTime = SystemClock.elapsedRealtime();
                // Drops any click 2000 ms or less after the last accepted one. With lastClick at
                // 10000, a click at 11500 gives 1500 and is dropped without moving lastClick,
                // while a click at 12001 gives 2001 and passes. The first click passes whenever
                // more than 2000 ms have elapsed since boot.
                if ((newTime - lastClick) <= 2000) {
                    return;
                }
                lastClick = newTime;

                String email = binding.email.getText().toString();

                // The request is set up with its listener and starts only when run() is called.
                // Each callback checks that the fragment is still attached before it touches any
                // views.
                authenticationService.forgotPassword(new Email(email))
                        .listener(new ForgotPasswordListener() {
                            @Override
                            public void onForgotPasswordEmailSent() {
                                // Nothing to show once the customer has left the screen.
                                if (!UICheckUtil.isFragmentAttached(ResetPasswordFragment.this)) {
                                    return;
                                }
                                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                // Closes the keyboard before leaving, so it does not stay open
                                // over the next screen.
                                inputMethodManager.hideSoftInputFromWindow(binding.email.getWindowToken(), 0);

                                NavigationTransaction transaction = new NavigationTransaction(new ResetPasswordEmailSentFragment())
                                        .enterAnimation(R.anim.slide_in_from_bottom)
                                        .exitAnimation(R.anim.slide_top_out);

                                // Replaces the main content with the email-sent screen, using the
                                // enter and exit animations set above.
                                navigationController.setMainContent(transaction);
                            }

                            @Override
                            public void onForgotPasswordFailed(AuthenticationOBGError error) {
                                if (UICheckUtil.isFragmentAttached(ResetPasswordFragment.this)) {
                                    binding.notification.notificationTitle.setText(getString(R.string.customer_could_not_reset_pass));
                                    // Starts one ExpandCollapseAnimation on the notification frame
                                    // now and, 5000 ms later, a second one that differs only in
                                    // its last argument.
                                    binding.notification.notificationFrame.startAnimation(new ExpandCollapseAnimation(getActivity(),
                                            binding.notification.notificationFrame, 300, 0));
                                    binding.notification.notificationFrame.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The delayed runnable may fire after the fragment is
                                            // gone, so it checks only that the activity is still
                                            // alive. Each repeated failure posts another delayed
                                            // animation.
                                            if (UICheckUtil.isActivityAlive(getActivity())) {
                                                ExpandCollapseAnimation animation = new ExpandCollapseAnimation(getActivity(),
                                                        binding.notification.notificationFrame, 300, 1);
                                                binding.notification.notificationFrame.startAnimation(animation);
                                            }
                                        }
                                    }, 5000);
                                }
                            }

                            @Override
                            public void onInvalidEmailAddressValidation() {
                                if (UICheckUtil.isFragmentAttached(ResetPasswordFragment.this)) {
                                    // Nothing in this class clears this error once it is set.
                                    binding.emailInputLayout.setError(getString(R.string.customer_message_e_validation_emailaddress));
                                }
                            }
                        }).run();
            }
        });

        return binding.getRoot();
    }
}
