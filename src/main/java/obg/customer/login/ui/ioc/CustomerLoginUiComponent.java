/*
 * Declares what the login screens' component offers. There is one inject overload per screen, each
 * filling that screen's injected fields, plus two accessors for shared preferences and the
 * tracking broker.
 */
package obg.customer.login.ui.ioc;

import android.content.SharedPreferences;

import obg.common.core.tracking.TrackingBroker;
import obg.customer.login.ui.fragment.LoginBaseFragment;
import obg.customer.login.ui.fragment.LoginContainerFragment;
import obg.customer.login.ui.fragment.LoginPINFragment;
import obg.customer.login.ui.fragment.LoginPasswordFragment;
import obg.customer.login.ui.fragment.PINCreatedFragment;
import obg.customer.login.ui.fragment.ResetPasswordEmailSentFragment;
import obg.customer.login.ui.fragment.ResetPasswordFragment;
import obg.customer.login.ui.fragment.TermsAndConditionsFragment;

/**
 * Members-injection entry points of the login screens, and the preferences and tracking broker
 * for the helpers the screens create.
 */
public interface CustomerLoginUiComponent {
    /**
     * Java picks the overload by the argument's static type. A subclass passed as a
     * LoginBaseFragment therefore gets only the base-class fields.
     */
    void inject(LoginBaseFragment o);

    void inject(LoginContainerFragment o);

    void inject(LoginPasswordFragment o);

    void inject(LoginPINFragment o);

    void inject(PINCreatedFragment o);

    void inject(ResetPasswordEmailSentFragment o);

    void inject(ResetPasswordFragment o);

    void inject(TermsAndConditionsFragment o);

    /**
     * Each call goes to the component's provider. Whether the same object comes back each time
     * depends on that provider.
     */
    SharedPreferences sharedPreferences();

    TrackingBroker trackingBroker();
}
