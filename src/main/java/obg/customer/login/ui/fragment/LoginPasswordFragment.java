/*
 * Drives the email-and-password login screen shown inside a parent fragment that implements
 * LoginViewInteractionsListener. A login tap validates both fields and, when they pass, starts the
 * button's loading animation; because this fragment is the button's state listener, the minimized
 * state then calls authorize(), which sends the credentials to the authentication service. Success
 * plays the button's exit animation, and onLoadingButtonExit routes to PIN setup or to the lobby.
 * Failures revert the button and show either a timed in-app notification or a dialog. The binding,
 * the view model and the single pending notification-close runnable are shared across these steps.
 */
package obg.customer.login.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.global.ui.view.BackPressEditText;

import obg.authentication.model.error.AuthenticationOBGError;
import obg.authentication.model.request.Credentials;
import obg.authentication.model.request.LegacyCredentials;
import obg.authentication.model.response.TermsAndConditionsRequiredError;
import obg.authentication.service.AuthenticationService;
import obg.authentication.service.PINService;
import obg.common.core.configuration.ConfigurationService;
import obg.common.core.utils.NetworkingUtil;
import obg.common.ui.anim.AnimationFactory;
import obg.common.ui.anim.ExpandCollapseAnimation;
import obg.common.ui.dialog.DialogButtonListener;
import obg.common.ui.dialog.DialogFactory;
import obg.common.ui.navigation.NavigationController;
import obg.common.ui.navigation.NavigationTransaction;
import obg.common.ui.util.UICheckUtil;
import obg.common.ui.view.ThemedLoadingButton;
import obg.customer.login.ui.R;
import obg.customer.login.ui.databinding.FragmentLoginPasswordBinding;
import obg.customer.login.ui.exception.CustomerLoginUiException;
import obg.customer.login.ui.feature.KeyboardManager;
import obg.customer.login.ui.ioc.CustomerLoginUiDependencyProvider;
import obg.customer.login.ui.listener.LoginViewInteractionsListener;
import obg.customer.login.ui.model.LoginCredentials;
import obg.customer.login.ui.tracking.TrackedLoginListener;
import obg.customer.login.ui.viewmodel.PasswordViewModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginPasswordFragment extends LoginBaseFragment implements ThemedLoadingButton.LoadingButtonStateListener
{
    private static final Logger log = LoggerFactory.getLogger(LoginPasswordFragment.class);

    //Delay before the in-app notification is closed
    private static final int IN_APP_NOTIFICATION_CLOSING_MS = 5000;

    /**
     * The injected collaborators are filled in by the inject(this) call in the constructor, since
     * nothing else in this class assigns them; they are package-private rather than private, so
     * the injector can set them.
     */
    AuthenticationService authenticationService;
    ConfigurationService configurationService;
    DialogFactory dialogFactory;
    NavigationController navigationController;
    InputMethodManager inputMethodManager;
    PINService pinService;
    AnimationFactory animationFactory;
    KeyboardManager keyboardManager;

    /**
     * Casting a null parent fragment does not throw, so this can be null when there is no parent;
     * several call sites check for that.
     */
    private LoginViewInteractionsListener loginViewInteractionsListener;
    private PasswordViewModel viewModel;
    private FragmentLoginPasswordBinding binding;
    /**
     * Read from configuration once in onCreateView and reused by authorize() to decide whether the
     * session id is attached to the credentials.
     */
    private boolean threatmetrixEnabled;
    /**
     * Non-null only while a notification close is scheduled; cleared when the close runs or when
     * the pending callback is removed, so at most one close is pending.
     */
    private Runnable closeNotificationRunnable;

    public LoginPasswordFragment()
    {
        CustomerLoginUiDependencyProvider.get().inject(this);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        try
        {
            // A parent that does not implement the interface fails here at attach time with a
            // CustomerLoginUiException, instead of failing on the first callback.
            loginViewInteractionsListener = (LoginViewInteractionsListener) getParentFragment();
        }
        catch (ClassCastException e)
        {
            throw new CustomerLoginUiException(CustomerLoginUiException.ErrorCode.LISTENER_NOT_IMPLEMENTED, "Parent must implement LoginViewInteractionsListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.setHasOptionsMenu(false);
        binding = FragmentLoginPasswordBinding.inflate(inflater, container, false);

        viewModel = new PasswordViewModel();

        // Init Threatmetrix
        threatmetrixEnabled = configurationService.getConfig().isThreatmetrixEnabled();

        if (threatmetrixEnabled)
        {
            initThreatmetrix(configurationService.getConfig().getThreatmetrixOrgId());
        }

        // Prefills the email field with the last email the authentication service remembers; with
        // none stored, the view model keeps its default.
        final String lastUsedEmail = authenticationService.getLastUsedEmail();
        if (lastUsedEmail != null)
        {
            viewModel.setEmail(lastUsedEmail);
        }

        binding.setViewModel(viewModel);

        // Shared by both fields: whenever either one gains focus, the app bar is expanded.
        final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (hasFocus)
                {
                    navigationController.expandAppBar(false, true);
                }
            }
        };

        // Must run before any back press reaches the listener below, which asks the keyboard
        // manager whether the keyboard is visible.
        keyboardManager.initKeyBoardManager(getActivity());

        final BackPressEditText.BackPressedListener backPressedListener = new BackPressEditText.BackPressedListener()
        {
            @Override
            public void onImeBack(BackPressEditText editText)
            {
                // From this API level onward, the keyboard state decides the result: a first back
                // press with the keyboard open only closes it, and a back press with it closed is
                // passed on to the activity. On older versions the keyboard is always closed and
                // the app bar expanded, and the back press goes no further.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
                {
                    if(keyboardManager.isKeyboardVisible())
                    {
                        closeKeyBoard(editText);

                        if(getView() != null)
                        {
                            // Posted to the view's queue so the expansion runs on a later pass,
                            // after the keyboard hide and focus clear have been issued.
                            getView().post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    navigationController.expandAppBar(true, true);
                                }
                            });
                        }
                    }
                    else
                    {
                        getActivity().onBackPressed();
                    }
                }
                else
                {
                    navigationController.expandAppBar(true, true);
                    closeKeyBoard(editText);
                }

            }
        };

        final TextWatcher emailWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
                //Not implementing this method
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                // Any edit clears the error and hides the layout's second child, so a message set
                // by validateLoginFields disappears as soon as the user types.
                binding.emailInputLayout.setError(null);

                if (binding.emailInputLayout.getChildAt(1) != null)
                {
                    binding.emailInputLayout.getChildAt(1).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                final String text = editable.toString();

                if (binding.email.toString().equals(text) == false)
                {
                    // Keeps the view model in step with the field, because authorize() and
                    // showResetPassword() read the email from the view model, not from the view.
                    viewModel.updateEmail(text);
                }

            }
        };

        final TextWatcher passwordWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
                //Not implementing this method
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                binding.passwordInputLayout.setError(null);

                if ((binding.passwordInputLayout.getChildAt(1) != null))
                {
                    binding.passwordInputLayout.getChildAt(1).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                final String text = editable.toString();
                if (binding.password.toString().equals(text) == false)
                {
                    // The password is likewise mirrored into the view model, which supplies it to
                    // the Credentials and to the PIN setup.
                    viewModel.updatePassword(text);
                }
            }
        };

        binding.email.setOnFocusChangeListener(focusChangeListener);
        binding.email.setBackPressedListener(backPressedListener);
        binding.email.addTextChangedListener(emailWatcher);
        binding.password.setOnFocusChangeListener(focusChangeListener);
        // A text field with the password variation; the transformation method masks the characters.
        binding.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.password.setTransformationMethod(new PasswordTransformationMethod());
        binding.password.setBackPressedListener(backPressedListener);
        binding.password.addTextChangedListener(passwordWatcher);

        // Registers this fragment for the button's state changes, which is what turns the loading
        // and exit animations into calls to onLoadingButtonMinimized and onLoadingButtonExit.
        binding.loginButton.setStateListener(this);
        binding.loginButton.setText(getString(R.string.customer_container_title));

        binding.loginButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                login();
            }
        });

        binding.forgotPasswordButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showResetPassword();
            }
        });

        binding.signUpButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Sign-up is delegated to the parent; with no parent listener, the tap does
                // nothing.
                if(loginViewInteractionsListener != null)
                    loginViewInteractionsListener.onSignUpClicked();
            }
        });

        return binding.getRoot();
    }

    private void closeKeyBoard(BackPressEditText editText)
    {
        // Hides the soft keyboard for this field's window and drops focus, so the focus listener
        // can fire again on the next tap.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    private void disableTouchOnLoading(boolean recoveredFromError)
    {
        if(loginViewInteractionsListener != null)
            loginViewInteractionsListener.disableTouchOnLoading(recoveredFromError);
    }

    private void enableTouch()
    {
        if(loginViewInteractionsListener != null)
            loginViewInteractionsListener.enableTouch();
    }

    /**
     * The app bar is expanded and the keyboard hidden even when validation fails, so the error
     * messages stay visible. Only valid fields start the loading animation, and with it the later
     * authorize() call.
     */
    private void login()
    {
        if (validateLoginFields())
        {
            binding.loginButton.doLoadingAnimation();
        }
        navigationController.expandAppBar(true, true);

        final View currentFocus = getActivity().getCurrentFocus();

        if (currentFocus != null)
        {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            currentFocus.clearFocus();
        }
    }

    /**
     * Cancels an earlier close timer so it cannot collapse a newer notification early. Example:
     * notification A is shown at 0 s and B at 3 s; without this, A's timer fires at 5 s and closes
     * B after 2 s, while with it B stays until 8 s.
     */
    private void removePostDelayedCallbackIfNecessary()
    {
        if(closeNotificationRunnable != null)
        {
            binding.notification.notificationFrame.removeCallbacks(closeNotificationRunnable);
            closeNotificationRunnable = null;
        }
    }

    private void showInAppNotification(final String text)
    {
        // Passes false to the parent, the same flag value used on every failure path.
        disableTouchOnLoading(false);
        
        removePostDelayedCallbackIfNecessary();

        binding.notification.notificationTitle.setText(text);

        final ExpandCollapseAnimation inAnimation = new ExpandCollapseAnimation(getActivity(), binding.notification.notificationFrame, 300, 0);
        binding.notification.notificationFrame.startAnimation(inAnimation);

        closeNotificationRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // The close fires 5 seconds later, possibly after the activity has gone away, so
                // the animation is only started while the activity is still alive.
                if (UICheckUtil.isActivityAlive(getActivity()))
                {
                    final ExpandCollapseAnimation notificationCloseAnim = new ExpandCollapseAnimation(getActivity(), binding.notification.notificationFrame, 300, 1);
                    binding.notification.notificationFrame.startAnimation(notificationCloseAnim);
                    closeNotificationRunnable = null;
                }
            }
        };

        binding.notification.notificationFrame.postDelayed(closeNotificationRunnable, IN_APP_NOTIFICATION_CLOSING_MS);
    }

    private void showResetPassword()
    {
        final Bundle args = new Bundle();
        // Hands the current email to the reset screen under "extra_email". Adding the transaction
        // to the back stack lets back return to this login form. Called from the forgot-password
        // button and from the locked-account dialog.
        args.putString("extra_email", viewModel.getEmail());
        final ResetPasswordFragment resetFragment = new ResetPasswordFragment();
        resetFragment.setArguments(args);
        navigationController.setMainContent(new NavigationTransaction(resetFragment).addToBackStack(true));
    }

    private boolean validateLoginFields()
    {
        // Both fields are checked on every call, so both errors can show at once; only emptiness
        // is tested. Example: an empty email with password "x" returns false, shows the email
        // error and hides the password layout's second child.
        boolean areFieldsValid = true;

        // Validate email
        if (binding.email.getText().toString().isEmpty())
        {
            areFieldsValid = false;
            binding.emailInputLayout.setError(getString(R.string.customer_error_login_email));
            binding.emailInputLayout.getChildAt(1).setVisibility(View.VISIBLE);
        }
        else if (binding.emailInputLayout.getChildCount() > 1)
        {
            binding.emailInputLayout.getChildAt(1).setVisibility(View.INVISIBLE);
        }

        // Validate password
        if (binding.password.getText().toString().isEmpty())
        {
            areFieldsValid = false;
            binding.passwordInputLayout.setError(getString(R.string.customer_error_login_password));
            binding.passwordInputLayout.getChildAt(1).setVisibility(View.VISIBLE);
        }
        else if (binding.passwordInputLayout.getChildCount() > 1)
        {
            binding.passwordInputLayout.getChildAt(1).setVisibility(View.INVISIBLE);
        }

        return areFieldsValid;
    }

    /**
     * Runs once the login button has minimized. With no network, no request is sent: the button is
     * reverted and a notification is shown. Otherwise touch is disabled while the request runs,
     * and each listener callback decides how the button and screen recover.
     */
    private void authorize()
    {
        // check for internet connection
        if (NetworkingUtil.isNetworkAvailable(getContext()))
        {
            disableTouchOnLoading(true);
            // Built from the view-model values kept current by the text watchers.
            final Credentials credentials = new Credentials(viewModel.getEmail(), viewModel.getPassword());

            if (threatmetrixEnabled)
            {
                // Attaches the session id held by the base class only when the feature was enabled
                // in onCreateView.
                credentials.setIovationBlackBox(sessionID);
            }

            authenticationService.login(credentials).listener(new TrackedLoginListener()
            {
                @Override
                public void onLoggedIn()
                {
                    super.onTrackLogin(0);
                    // The exit animation leads to onLoadingButtonExit through the button's state
                    // listener, which does the navigation.
                    binding.loginButton.doExitAnimation();
                }

                @Override
                public void onInvalidCredentials()
                {
                    // Wrong credentials get the short in-app notification instead of the dialog
                    // used by the other error paths.
                    final AuthenticationOBGError.Code errorCode = AuthenticationOBGError.Code.E_SESSIONS_LOGIN_INVALIDCREDENTIALS;
                    log.error("Unable to login: " + errorCode.name());
                    binding.loginButton.doRevertAnimation();
                    //Show in-app notification
                    showInAppNotification(getString(ErrorMessageMapper.getErrorMessageResource(errorCode)));
                }

                @Override
                public void onLegacyTermsAndConditionsNotAccepted(AuthenticationOBGError.Code errorCode, LegacyCredentials legacyCredentials)
                {
                    // The legacy credentials are handed to the parent unchanged, and the button is
                    // left as it is.
                    loginViewInteractionsListener.goToLegacyTermsAndConditions(legacyCredentials, null);
                }

                @Override
                public void onAccountNotVerified()
                {
                    LoginPasswordFragment.this.handleError(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_ACCOUNTNOTVERIFIED);
                }

                @Override
                public void onMaxAttemptsReached()
                {
                    // A locked account drops the stored PIN and password
                    if (pinService.hasPIN())
                    {
                        // After the PIN is removed, the parent is sent to its first tab and its
                        // pager adapter is refreshed.
                        pinService.removePINAndPassword();

                        if (loginViewInteractionsListener != null)
                        {
                            loginViewInteractionsListener.goToTab(0);
                            loginViewInteractionsListener.updatePagerAdapter();
                        }
                    }

                    binding.loginButton.doRevertAnimation();

                    // The dialog is mandatory. Reset opens the reset-password screen, and cancel
                    // closes the dialog and re-enables touch.
                    dialogFactory.createCustomDialog(getActivity())
                            .addTitle(getString(R.string.customer_locked_account_title))
                            .setAutoCloseAfterSelection(true)
                            .addMessage(getString(R.string.customer_attempts_dialog_text))
                            .addPrimaryButton(getString(R.string.customer_locked_account_reset), new DialogButtonListener()
                            {
                                @Override
                                public void onButtonClick(final Dialog dialog)
                                {
                                    showResetPassword();
                                }
                            }).addSecondaryButton(getString(R.string.customer_attempts_dialog_cancel), new DialogButtonListener()
                            {
                                @Override
                                public void onButtonClick(Dialog dialog)
                                {
                                    dialog.cancel();
                                    enableTouch();
                                }
                            }).setMandatory(true)
                            .show();
                }

                @Override
                public void onCustomerNotAllowed(boolean isBlocked)
                {
                    // These errors are routed through the base-class handlers with a fixed error
                    // code for each callback; the generic failure path passes on the code carried
                    // by the error.
                    LoginPasswordFragment.this.handleCustomerNotAllowed(isBlocked);
                }

                @Override
                public void onSessionLimitExpired()
                {
                    LoginPasswordFragment.this.handleError(AuthenticationOBGError.Code.E_SESSION_LOGIN_SESSIONLIMITEXPIRED);
                }

                @Override
                public void onLoginFailed(AuthenticationOBGError error)
                {
                    LoginPasswordFragment.this.handleError(error.getErrorCode());
                }

                @Override
                public void onCustomerSelfExcluded()
                {
                    LoginPasswordFragment.this.handleError(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_CUSTOMERSELFEXCLUDED);

                }

                @Override
                public void onCustomerSelfExcludedFromOtherBrand()
                {
                    LoginPasswordFragment.this.handleError(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_CUSTOMERSELFEXCLUDEDFROMOTHERBRAND);
                }

                @Override
                public void onPasswordLoginNotAllowed()
                {
                    LoginPasswordFragment.this.handleError(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_TYPENOTALLOWED);
                }

                @Override
                public void onTermsAndConditionsNotAccepted(TermsAndConditionsRequiredError errorDetails, Credentials credentials)
                {
                    // Touch is released before the parent takes over with the server's terms
                    // details and the same credentials, so they can be reused after acceptance.
                    disableTouchOnLoading(false);
                    loginViewInteractionsListener.goToTermsAndConditions(errorDetails, credentials, null);
                }
            }).run();
        }
        else
        {
            log.error("No internet connection");
            binding.loginButton.doRevertAnimation();
            //Show in-app notification
            showInAppNotification(getString(R.string.customer_no_internet_connection));
        }
    }

    /**
     * Hook inherited from the base class: it reverts the button, reports false to the parent and
     * shows the mapped message in a dialog.
     */
    @Override
    protected void onErrorCanBeHandled(final AuthenticationOBGError.Code errorCode)
    {
        log.error("Unable to login: " + errorCode.name());
        binding.loginButton.doRevertAnimation();
        disableTouchOnLoading(false);
        displayErrorText(errorCode, ErrorMessageMapper.getErrorMessageResource(errorCode));
    }

    /**
     * The error code is captured by the button listener and checked only when OK is tapped. Touch
     * is re-enabled in every case, and for the login-type-not-allowed code the parent is
     * additionally sent to the BankID login.
     */
    private void displayErrorText(final AuthenticationOBGError.Code errorCode, final int errorMessageResource)
    {
        dialogFactory.createCustomDialog(getActivity())
                .addMessage(getString(errorMessageResource))
                .addPrimaryButton(getString(R.string.customer_errordialog_okbutton_text), new DialogButtonListener()
                {
                    @Override
                    public void onButtonClick(Dialog dialog)
                    {
                        final boolean isLoginTypeNotAllowed = errorCode.equals(AuthenticationOBGError.Code.E_SESSIONS_LOGIN_TYPENOTALLOWED);
                        dialog.cancel();
                        enableTouch();
                        
                        if(isLoginTypeNotAllowed && loginViewInteractionsListener != null)
                        {
                            loginViewInteractionsListener.goToBankIDLogin();
                        }
                    }
                }).show();
    }

    /**
     * Runs when the button's exit animation ends after a successful login. With no stored PIN and
     * a true PIN decision, the entered credentials go to PIN setup. Otherwise the sign-up footer
     * is hidden and the lobby opens with a fade-up of the password container. Example: hasPIN
     * false and decision true gives PIN setup; hasPIN true gives the lobby whatever the decision.
     */
    @Override
    public void onLoadingButtonExit()
    {
        disableTouchOnLoading(false);
        if (pinService.hasPIN() == false && pinService.getPINDecision())
        {
            final LoginCredentials loginCredentials = new LoginCredentials();
            loginCredentials.setUsername(viewModel.getEmail());
            loginCredentials.setPassword(viewModel.getPassword());
            loginViewInteractionsListener.goToEnablePINActivity(loginCredentials);
        }
        else
        {
            binding.signUpFooter.setVisibility(View.INVISIBLE);
            loginViewInteractionsListener.goToLobby(animationFactory.createFadeUpAnimation(binding.passwordContainer, 200));
        }
    }

    @Override
    public void onLoadingButtonMinimized()
    {
        // Starting the request here, not in the click handler, means the network call begins only
        // after the loading animation has shrunk the button.
        authorize();
    }

    @Override
    public void onPause()
    {
        // Done before super.onPause: no notification close runs while paused, and the button's
        // animation is stopped.
        removePostDelayedCallbackIfNecessary();
        binding.loginButton.cancelAnimation();

        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        //Revert the login button shortly after resuming
        final Runnable retryRevertRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                binding.loginButton.doRevertAnimation();
            }
        };
        // Pairs with the cancelAnimation in onPause, returning a button stopped mid-animation to
        // its normal state after the 250 ms delay.
        binding.loginButton.postDelayed(retryRevertRunnable, 250);
    }
}
