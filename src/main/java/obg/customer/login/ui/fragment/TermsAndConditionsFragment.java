/*
 * Shows the terms and conditions to a customer who must accept them before login can finish, and
 * logs in again once they are accepted. The factory stores the username, password and two tokens
 * in the arguments Bundle, and onCreateView reads them back. onCreateView also starts three
 * content requests whose callbacks fill the view model, and hides the toolbar. Accept sends the
 * token to CustomersService and, on success, retries login with the stored credentials. Every
 * login outcome either shows an error dialog or finishes the host activity, while Decline and Back
 * pop the back stack and bring the toolbar back.
 */
package obg.customer.login.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.global.ui.fragment.BaseFragment;

import obg.authentication.model.error.AuthenticationOBGError;
import obg.authentication.model.request.Credentials;
import obg.authentication.model.request.LegacyCredentials;
import obg.authentication.model.response.TermsAndConditionsRequiredError;
import obg.authentication.service.AuthenticationService;
import obg.authentication.service.PINService;
import obg.common.core.configuration.ConfigurationService;
import obg.common.ui.dialog.CustomDialog;
import obg.common.ui.dialog.DialogButtonListener;
import obg.common.ui.dialog.DialogFactory;
import obg.common.ui.navigation.NavigationController;
import obg.common.ui.util.UICheckUtil;
import obg.content.listener.PageTypeListener;
import obg.content.listener.SGAUpdatedTCListener;
import obg.content.listener.SGAUpdatedTCSummaryListener;
import obg.content.model.response.BaseTermsAndConditions;
import obg.content.model.response.TermsAndConditionsSummaryUpdated;
import obg.content.model.response.TermsAndConditionsUpdated;
import obg.content.service.ContentService;
import obg.customer.login.ui.R;
import obg.customer.login.ui.databinding.FragmentTermsAndConditionsBinding;
import obg.customer.login.ui.ioc.CustomerLoginUiDependencyProvider;
import obg.customer.login.ui.listener.TCContentListener;
import obg.customer.login.ui.tracking.TrackedLoginListener;
import obg.customer.login.ui.viewmodel.TermsAndConditionsViewModel;
import obg.customers.listener.TermsAndConditionsListener;
import obg.customers.model.request.TermsAndConditionsToken;
import obg.customers.service.CustomersService;

public class TermsAndConditionsFragment extends BaseFragment {

    /**
     * These package-private fields are assigned by TermsAndConditionsFragment_MembersInjector from
     * the constructor, so they are set before any lifecycle callback reads them.
     */
    AuthenticationService authenticationService;

    ConfigurationService configurationService;

    ContentService contentService;

    CustomersService customersService;

    DialogFactory dialogFactory;

    NavigationController navigationController;

    PINService pinService;

    private FragmentTermsAndConditionsBinding binding;
    private TermsAndConditionsViewModel model;

    /**
     * Stays null unless the arguments Bundle is non-empty, and while it is null the Accept button
     * does nothing.
     */
    private Credentials credentials;
    private String jurisdiction;
    /**
     * Stays 0 unless onLoggedIn sets it to 1 or 2, and is passed as is to onTrackLogin.
     */
    private int loginMethod = 0;
    /**
     * Read from the "TERMS_AND_CONDITIONS_TOKEN" argument and wrapped in a TermsAndConditionsToken
     * when the customer accepts.
     */
    private String token;

    /**
     * Fills the injected fields at construction, so the static factories can return an instance
     * ready to use.
     */
    @Deprecated
    public TermsAndConditionsFragment() {
        CustomerLoginUiDependencyProvider.get().inject(this);
    }

    /**
     * getActivity() is null when the fragment is detached, so the attached check keeps finish()
     * from being called on null.
     */
    private void closeLogin() {
        if (UICheckUtil.isFragmentAttached(this)) {
            getActivity().finish();
        }
    }

    /**
     * A true flag shows the customer-not-allowed dialog and leaves the screen open, while false
     * ends the login by finishing the activity.
     */
    private void handleCustomerNotAllowed(final boolean isVerificationError) {
        if (isVerificationError) {
            handleError(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_CUSTOMERNOTALLOWED);
        } else {
            closeLogin();
        }
    }

    /**
     * Maps the code to a string resource and shows it in a one-button dialog; nothing is shown if
     * the activity is gone or finishing, or if the factory returns no dialog.
     */
    private void handleError(final AuthenticationOBGError.Code code) {
        final int messageId = ErrorMessageMapper.getErrorMessageResource(code);
        final Activity activity = getActivity();

        if (activity != null && !activity.isFinishing()) {
            final CustomDialog builder = dialogFactory.createCustomDialog(activity);

            if (builder != null) {
                builder.addMessage(getString(messageId));
                builder.addPrimaryButton(getString(R.string.customer_errordialog_okbutton_text), new DialogButtonListener() {
                    @Override
                    public void onButtonClick(final Dialog dialog) {
                        // The OK button only dismisses the dialog, so the customer stays on this
                        // screen.
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Retries login with the credentials stored from the arguments; each listener callback either
     * shows a mapped error dialog or closes the login.
     */
    private void login() {
        authenticationService.login(credentials).listener(new TrackedLoginListener() {
            @Override
            public void onAccountNotVerified() {
                handleError(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_ACCOUNTNOTVERIFIED);
            }

            @Override
            public void onCustomerNotAllowed(final boolean isBlocked) {
                handleCustomerNotAllowed(isBlocked);
            }

            @Override
            public void onCustomerSelfExcluded() {
                handleError(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_CUSTOMERSELFEXCLUDED);
            }

            @Override
            public void onCustomerSelfExcludedFromOtherBrand() {
                handleError(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_CUSTOMERSELFEXCLUDEDFROMOTHERBRAND);
            }

            @Override
            public void onInvalidCredentials() {
                handleError(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_INVALIDCREDENTIALS);
            }

            @Override
            public void onLegacyTermsAndConditionsNotAccepted(final AuthenticationOBGError.Code errorCode,
                                                              final LegacyCredentials
                                                                      legacyCredentials) {
                // Being asked for terms again at this point does not show this screen again; the
                // login is simply closed.
                closeLogin();
            }

            @Override
            public void onLoggedIn() {
                // Biometric is checked first, so a customer with both biometric and PIN is tracked
                // as 2; with only a PIN it is 1.
                if (pinService.hasBiometric()) {
                    loginMethod = 2;
                } else if (pinService.hasPIN()) {
                    loginMethod = 1;
                }

                super.onTrackLogin(loginMethod);
                closeLogin();
            }

            @Override
            public void onLoginFailed(final AuthenticationOBGError error) {
                handleError(error.getErrorCode());
            }

            @Override
            public void onMaxAttemptsReached() {
                closeLogin();
            }

            @Override
            public void onPasswordLoginNotAllowed() {
                handleError(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_TYPENOTALLOWED);
            }

            @Override
            public void onSessionLimitExpired() {
                handleError(AuthenticationOBGError.Code.E_SESSION_LOGIN_SESSIONLIMITEXPIRED);
            }

            @Override
            public void onTermsAndConditionsNotAccepted(final TermsAndConditionsRequiredError errorDetails,
                                                        final Credentials credentials) {
                // Same as the legacy case: the login is closed rather than this screen being
                // opened again.
                closeLogin();
            }
        }).run();
    }

    /**
     * Sets an empty Bundle so that the argument overload can write into getArguments() without a
     * null check; with no values added, onCreateView skips credential setup and keeps the buttons
     * hidden.
     */
    @NonNull
    public static TermsAndConditionsFragment newInstance() {
        final TermsAndConditionsFragment termsAndConditionsFragment = new TermsAndConditionsFragment();
        termsAndConditionsFragment.setArguments(new Bundle());
        return termsAndConditionsFragment;
    }

    @NonNull
    public static TermsAndConditionsFragment newInstance(final String username,
                                                         final String password,
                                                         final String sgaToken,
                                                         final String i2bsJurisdiction,
                                                         final String termsAndConditionsToken) {

        final TermsAndConditionsFragment termsAndConditionsFragment = newInstance();
        final Bundle termsAndConditionsArguments = termsAndConditionsFragment.getArguments();

        // These keys must match the ones read in onCreateView, or the values come back as null.
        termsAndConditionsArguments.putString("username", username);
        termsAndConditionsArguments.putString("password", password);
        termsAndConditionsArguments.putString("SGA_TOKEN", sgaToken);
        termsAndConditionsArguments.putString("jurisdiction", i2bsJurisdiction);
        termsAndConditionsArguments.putString("TERMS_AND_CONDITIONS_TOKEN", termsAndConditionsToken);

        return termsAndConditionsFragment;
    }

    /**
     * Undoes the toolbar hiding done in onCreateView before leaving the screen.
     */
    private void returnToLoginPage() {
        navigationController.setToolbarVisibility(View.VISIBLE, R.anim.slide_top_in);
        navigationController.popBackStack();
    }

    private void setAcceptListener() {
        binding.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Without credentials there is nothing to log in with after acceptance, so the tap
                // is ignored.
                if (credentials != null) {
                    // A failed accept finishes the activity; success chains straight into login().
                    customersService.acceptTermsAndConditions(new TermsAndConditionsToken(token)).listener(new TermsAndConditionsListener() {
                        @Override
                        public void onAcceptTermsAndConditionsFailed() {
                            closeLogin();
                        }

                        @Override
                        public void onTermsAndConditionsAccepted() {
                            login();
                        }
                    }).run();
                }
            }
        });
    }

    private void setDeclineListener() {
        binding.btnDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                returnToLoginPage();
            }
        });
    }

    /**
     * The SGA token travels in the Credentials token field, next to the username and password.
     */
    private void setupCredentials(final String username,
                                  final String password,
                                  final String sgaToken) {
        credentials = new Credentials();
        credentials.setUsername(username);
        credentials.setPassword(password);
        credentials.setToken(sgaToken);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // binding is created in onCreateView, which runs before onActivityCreated, so the buttons
        // exist when listeners are attached here.
        setAcceptListener();
        setDeclineListener();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_and_conditions, container, false);
        model = new TermsAndConditionsViewModel();
        binding.setViewModel(model);

        final Bundle arguments = getArguments();

        // A non-empty Bundle means the fragment came from the argument factory; only then are
        // credentials and tokens set and the Accept and Decline buttons made visible.
        if (arguments != null && arguments.size() != 0) {
            setupCredentials(arguments.getString("username"),
                    arguments.getString("password"),
                    arguments.getString("SGA_TOKEN"));

            token = arguments.getString("TERMS_AND_CONDITIONS_TOKEN");
            jurisdiction = arguments.getString("jurisdiction");
            model.setButtonVisibility(true);
        }

        // The three content requests run independently, and each success callback updates its own
        // part of the view model.
        contentService.getTermsAndConditions().listener(new PageTypeListener<BaseTermsAndConditions>() {
            @Override
            public void onTermsAndConditionsReceived(final BaseTermsAndConditions terms) {
                model.setText(terms, new TCContentListener() {
                    @Override
                    public void onContentLoaded() {
                        // Set only after the content has loaded, so links in the loaded text
                        // respond to taps.
                        binding.text.setMovementMethod(LinkMovementMethod.getInstance());
                    }

                    @Override
                    public void onURLClicked(final String url) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));

                        // Starting an ACTION_VIEW intent that no installed app can handle would
                        // throw, so the URL is opened only when an activity resolves.
                        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                });
            }

            // A failed fetch leaves the text area as the view model had it before.
            @Override
            public void onTermsAndConditionsRequestFailed() {
            }
        }).run();

        contentService.getTermsAndConditionsSGAUpdateText().listener(new SGAUpdatedTCListener() {
            @Override
            public void onUpdatedTextReceived(final TermsAndConditionsUpdated text) {
                // jurisdiction is read when the callback fires; it was set from the arguments
                // above, before the request started.
                model.setSGAUpdatedText(text.getText(), jurisdiction);
            }

            @Override
            public void onUpdatedTextRequestFailed() {
            }
        }).run();

        contentService.getTermsAndConditionsSGAUpdateSummaryText().listener(new SGAUpdatedTCSummaryListener() {
            @Override
            public void onUpdatedSummaryTextReceived(final TermsAndConditionsSummaryUpdated text) {
                model.setSGAUpdatedSummaryText(text.getText());
            }

            @Override
            public void onUpdatedSummaryTextRequestFailed() {
            }
        }).run();

        // Hidden while this screen is shown; returnToLoginPage shows the toolbar again.
        navigationController.setToolbarVisibility(View.GONE, R.anim.slide_top_out);

        // Back leaves the same way as Decline, restoring the toolbar before popping the back
        // stack.
        navigationController.setBackPressedAction(new Runnable() {
            @Override
            public void run() {
                returnToLoginPage();
            }
        });

        return binding.getRoot();
    }
}
