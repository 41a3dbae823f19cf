/*
 * Exposes WrapperWhitelabelModule.provideCookieManager as a javax.inject Provider of the WebKit
 * CookieManager. Both get and the static provideCookieManager ask the module again on every
 * request, because nothing is cached here. A null answer from the module is rejected rather than
 * passed on.
 */
package obg.whitelabel.wrapper.ioc;

import android.webkit.CookieManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Manages the injection of WebKit cookie manager.
 */
public final class WrapperWhitelabelModule_ProvideCookieManagerFactory implements Provider<CookieManager>
{
    private final WrapperWhitelabelModule module;

    public WrapperWhitelabelModule_ProvideCookieManagerFactory(
            final WrapperWhitelabelModule module)
    {
        this.module = module;
    }

    public static WrapperWhitelabelModule_ProvideCookieManagerFactory create(
            final WrapperWhitelabelModule module)
    {
        return new WrapperWhitelabelModule_ProvideCookieManagerFactory(module);
    }

    public static android.webkit.CookieManager provideCookieManager(
            final WrapperWhitelabelModule instance)
    {
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // returns null, so callers of get never receive null.
        return Preconditions.checkNotNull(instance.provideCookieManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public android.webkit.CookieManager get()
    {
        return provideCookieManager(module);
    }
}
