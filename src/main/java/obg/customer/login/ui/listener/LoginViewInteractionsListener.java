/*
 * Callbacks a login tab uses to steer the screen that hosts it: locking and unlocking touch while
 * loading, switching or refreshing pager tabs, and moving on to the lobby, PIN set-up, terms
 * acceptance, BankID login or sign-up. Both terms callbacks carry the entered credentials and PIN.
 */
package obg.customer.login.ui.listener;

import android.view.animation.Animation;

import obg.authentication.model.request.Credentials;
import obg.authentication.model.request.LegacyCredentials;
import obg.authentication.model.response.TermsAndConditionsRequiredError;
import obg.customer.login.ui.model.LoginCredentials;

/**
 * What a login tab asks of the container that holds it.
 */
public interface LoginViewInteractionsListener {
    void disableTouchOnLoading(boolean recoveredFromError);

    void enableTouch();

    void goToTab(int tab);

    void updatePagerAdapter();

    void goToLobby(Animation exitAnimation);

    void goToEnablePINActivity(LoginCredentials loginCredentials);

    void goToTermsAndConditions(TermsAndConditionsRequiredError error, Credentials credentials, String pin);

    void goToLegacyTermsAndConditions(LegacyCredentials legacyCredentials, String pin);

    void goToBankIDLogin();

    void onSignUpClicked();
}
