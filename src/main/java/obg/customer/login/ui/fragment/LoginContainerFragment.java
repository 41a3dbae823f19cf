package obg.customer.login.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.global.ui.fragment.BaseFragment;
import com.google.android.material.textfield.TextInputLayout;

import obg.authentication.model.request.Credentials;
import obg.authentication.model.request.LegacyCredentials;
import obg.authentication.model.response.TermsAndConditionsRequiredError;
import obg.authentication.service.PINService;
import obg.common.core.configuration.ConfigurationService;
import obg.common.ui.navigation.NavigationController;
import obg.common.ui.navigation.NavigationTransaction;
import obg.common.ui.util.UICheckUtil;
import obg.customer.login.ui.R;
import obg.customer.login.ui.ioc.CustomerLoginUiDependencyProvider;
import obg.customer.login.ui.listener.LoginViewInteractionsListener;
import obg.customer.login.ui.model.LoginCredentials;

/**
 * Holds the login tabs: password, and PIN once a PIN exists. The tabs call back here to lock
 * touch while loading and to leave the login.
 */
public class LoginContainerFragment extends BaseFragment implements LoginViewInteractionsListener {
    /**
     * Opened with ACTION_VIEW, so an app handling the bankid scheme receives it.
     */
    private static final String BANKID_URI = "bankid:///?redirect=null";

    NavigationController navigationController;
    PINService pinService;
    ConfigurationService configurationService;

    /**
     * Index 0 is the password tab and 1 the PIN tab; goToTab uses the same numbers.
     */
    private View[] tabs;
    /**
     * -1 matches no tab, so the first goToTab always adds a fragment.
     */
    private int currentTab = -1;

    public LoginContainerFragment() {
        // Injection runs in the constructor, so the services are set before onCreateView.
        CustomerLoginUiDependencyProvider.get().inject(this);
    }

    public static LoginContainerFragment newInstance() {
        return new LoginContainerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_login_container, container, false);
        getActivity().setTitle(R.string.customer_container_title);
        tabs = new View[]{view.findViewById(R.id.password_tab), view.findViewById(R.id.pin_tab)};
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToTab(tab);
                }
            });
        }
        // The PIN tab's visibility is set before the first tab opens.
        updatePagerAdapter();
        goToTab(0);
        return view;
    }

    @Override
    public void goToTab(int tab) {
        // The child fragment is replaced only when the tab changes; the selection is refreshed on
        // every call.
        if (tab != currentTab) {
            currentTab = tab;
            // Any tab other than 0 opens the PIN fragment.
            final Fragment fragment = tab == 0 ? new LoginPasswordFragment() : new LoginPINFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.login_tab_content, fragment).commit();
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == tab);
        }
    }

    /**
     * Shows the PIN tab only while a PIN is stored.
     */
    @Override
    public void updatePagerAdapter() {
        // hasPIN is read only here, so this must run again after a PIN is saved or removed.
        tabs[1].setVisibility(pinService.hasPIN() ? View.VISIBLE : View.GONE);
    }

    /**
     * The tabs cannot be switched while a login runs (true); once its outcome shows (false, after
     * a failure or on exit) they can again, so the customer may switch to the PIN tab.
     */
    @Override
    public void disableTouchOnLoading(boolean recoveredFromError) {
        setTabsEnabled(!recoveredFromError);
    }

    @Override
    public void enableTouch() {
        setTabsEnabled(true);
    }

    private void setTabsEnabled(boolean enabled) {
        for (View tab : tabs) {
            tab.setEnabled(enabled);
        }
    }

    /**
     * Ends the login once the exit animation, already running, is over.
     */
    @Override
    public void goToLobby(Animation exitAnimation) {
        // setAnimationListener replaces any listener already on the animation.
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                leave();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void leave() {
        // The activity may be gone by the time an animation or click ends; then nothing happens.
        if (UICheckUtil.isFragmentAttached(this)) {
            getActivity().finish();
        }
    }

    /**
     * Shows the PIN step in place of the tabs. A PIN is stored with the login's password, then PIN
     * created opens with it; "Not now" is remembered and ends the login.
     */
    @Override
    public void goToEnablePINActivity(final LoginCredentials loginCredentials) {
        // Needs the view from onCreateView; before it exists or after it is destroyed, getView
        // returns null.
        final View view = getView();
        view.findViewById(R.id.login_tabs).setVisibility(View.GONE);
        view.findViewById(R.id.login_tab_content).setVisibility(View.GONE);
        view.findViewById(R.id.enable_pin_step).setVisibility(View.VISIBLE);
        final TextInputLayout pinInputLayout = view.findViewById(R.id.new_pin_input_layout);
        view.findViewById(R.id.create_pin_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String pin = pinInputLayout.getEditText().getText().toString();
                // An empty PIN shows an error and stores nothing.
                if (pin.isEmpty()) {
                    pinInputLayout.setError(getString(R.string.customer_error_login_pin));
                    return;
                }
                // The PIN is stored with the login's password before PIN created opens.
                pinService.savePIN(pin, loginCredentials.getPassword());
                final Bundle arguments = new Bundle();
                // PINCreatedFragment receives the PIN under the key "pin".
                arguments.putString("pin", pin);
                final PINCreatedFragment pinCreatedFragment = new PINCreatedFragment();
                pinCreatedFragment.setArguments(arguments);
                navigationController.setMainContent(new NavigationTransaction(pinCreatedFragment));
            }
        });
        view.findViewById(R.id.not_now_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decision is saved before the activity may finish.
                pinService.setPINDecision(false);
                leave();
            }
        });
    }

    /**
     * The login's own token is kept for the login that follows acceptance; the error's token
     * accepts the terms.
     */
    @Override
    public void goToTermsAndConditions(TermsAndConditionsRequiredError error, Credentials credentials, String pin) {
        showTermsAndConditions(TermsAndConditionsFragment.newInstance(credentials.getUsername(), credentials.getPassword(),
                credentials.getToken(), error.getJurisdiction(), error.getToken()));
    }

    @Override
    public void goToLegacyTermsAndConditions(LegacyCredentials legacyCredentials, String pin) {
        // Legacy credentials carry no login token, jurisdiction or terms token, so all three are
        // null.
        showTermsAndConditions(TermsAndConditionsFragment.newInstance(legacyCredentials.getUsername(), legacyCredentials.getPassword(),
                null, null, null));
    }

    private void showTermsAndConditions(TermsAndConditionsFragment fragment) {
        navigationController.setMainContent(new NavigationTransaction(fragment).addToBackStack(true));
    }

    /**
     * Opens the BankID app, where the customer logs in instead of with a password.
     */
    @Override
    public void goToBankIDLogin() {
        openExternal(Uri.parse(BANKID_URI));
    }

    /**
     * Sign-up happens on the site.
     */
    @Override
    public void onSignUpClicked() {
        // The web endpoint is read from the configuration on each click.
        openExternal(Uri.parse(configurationService.getConfig().getWebEndpoint()));
    }

    private void openExternal(Uri uri) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With no app to open the link nothing happens, instead of startActivity throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
