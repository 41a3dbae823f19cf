/*
 * Shows the native login flow in its own activity, with a toolbar as the action bar and the login
 * container as the main content. Its navigation controller is injected in the constructor, before
 * onCreate uses it.
 */
package obg.whitelabel.wrapper.login;

import android.os.Bundle;

import obg.common.ui.activity.BaseActivity;
import obg.common.ui.navigation.NavigationController;
import obg.common.ui.navigation.NavigationTransaction;
import obg.customer.login.ui.fragment.LoginContainerFragment;
import obg.whitelabel.wrapper.R;
import obg.whitelabel.wrapper.ioc.WrapperWhitelabelDependencyProvider;

/**
 * Hosts the native login screens, starting with the {@link LoginContainerFragment}; reached from
 * the web view's login deeplink.
 */
public class LoginActivity extends BaseActivity
{
    NavigationController navigationController;

    public LoginActivity()
    {
        // Injecting in the constructor means navigationController is set before onCreate runs.
        WrapperWhitelabelDependencyProvider.get().inject(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setActionBar(findViewById(R.id.toolbar));

        // The login container is set only on first creation, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null)
        {
            navigationController.setMainContent(new NavigationTransaction(LoginContainerFragment.newInstance()));
        }
    }
}
