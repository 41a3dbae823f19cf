package obg.customer.login.ui.fragment;

import android.app.Application;
import android.content.SharedPreferences;

import obg.authentication.service.AuthenticationService;
import obg.authentication.service.PINService;
import obg.common.core.configuration.ConfigurationService;
import obg.common.core.tracking.TrackingBroker;
import obg.common.ui.anim.AnimationFactory;
import obg.common.ui.dialog.DialogFactory;
import obg.common.ui.drawable.DrawableFactory;
import obg.common.ui.navigation.NavigationController;
import obg.common.ui.theme.ThemeFactory;
import obg.customer.login.ui.ioc.CustomerLoginUiDependencyProvider;

/**
 * The PIN tab of the login container, shown once a PIN exists.
 */
public class LoginPINFragment extends LoginBaseFragment {

    PINService pinService;
    AuthenticationService authenticationService;
    DialogFactory dialogFactory;
    ThemeFactory themeFactory;
    DrawableFactory drawableFactory;
    NavigationController navigationController;
    AnimationFactory animationFactory;
    TrackingBroker trackingBroker;
    ConfigurationService configurationService;
    SharedPreferences sharedPreferences;
    Application application;

    public LoginPINFragment() {
        CustomerLoginUiDependencyProvider.get().inject(this);
    }
}
