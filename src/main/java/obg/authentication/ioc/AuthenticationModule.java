/*
 * Supplies the authentication objects. Each public provide method only delegates to a protected
 * create method, which returns what ReflectionHelper.singleton gives for the implementation class.
 * Because the create methods are protected and not final, a subclass can replace any of them to
 * change what the matching provide method returns. The factories in DaggerAuthenticationComponent
 * call the provide methods, never the create methods directly.
 */
package obg.authentication.ioc;

import android.app.Application;

import obg.authentication.service.AuthenticationService;
import obg.authentication.service.LegacyPINService;
import obg.authentication.service.PINService;
import obg.authentication.service.Session;
import obg.authentication.service.impl.AuthenticationServiceImpl;
import obg.authentication.service.impl.LegacyPINServiceImpl;
import obg.authentication.service.impl.PINServiceImpl;
import obg.authentication.state.AuthenticationServiceState;
import obg.global.core.utils.ReflectionHelper;

public class AuthenticationModule {
    public AuthenticationModule(Application application) {
    }

    /**
     * Override this in a subclass to change what provideAuthenticationService returns.
     */
    protected AuthenticationService createAuthenticationService() {
        return ReflectionHelper.singleton(AuthenticationServiceImpl.class);
    }

    protected AuthenticationServiceState createAuthenticationServiceState() {
        return ReflectionHelper.singleton(AuthenticationServiceState.class);
    }

    protected LegacyPINService createLegacyPINService() {
        return ReflectionHelper.singleton(LegacyPINServiceImpl.class);
    }

    protected PINService createPINService() {
        return ReflectionHelper.singleton(PINServiceImpl.class);
    }

    /**
     * The Session holding the token after a login comes from here; AuthenticationServiceImpl
     * writes into whatever this returns.
     */
    protected Session createSession() {
        return ReflectionHelper.singleton(Session.class);
    }

    /**
     * Called through AuthenticationModule_ProvideAuthenticationServiceFactory when the bootstrap
     * is injected.
     */
    public AuthenticationService provideAuthenticationService() {
        return createAuthenticationService();
    }

    public AuthenticationServiceState provideAuthenticationServiceState() {
        return createAuthenticationServiceState();
    }

    public LegacyPINService provideLegacyPINService() {
        return createLegacyPINService();
    }

    public PINService providePINService() {
        return createPINService();
    }

    public Session provideSession() {
        return createSession();
    }
}
