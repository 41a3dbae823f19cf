/*
 * Wraps WrapperWhitelabelModule.provideInputMethodManager as a javax.inject Provider of
 * InputMethodManager. The factory only keeps the module it was built with. Each get goes through
 * the static provideInputMethodManager, which calls the module on every request and stores
 * nothing.
 */
package obg.whitelabel.wrapper.ioc;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Manages the injection of the input method manager.
 */
public final class WrapperWhitelabelModule_ProvideInputMethodManagerFactory implements Provider<InputMethodManager>
{
    private final WrapperWhitelabelModule module;

    public WrapperWhitelabelModule_ProvideInputMethodManagerFactory(
            final WrapperWhitelabelModule module)
    {
        this.module = module;
    }

    public static WrapperWhitelabelModule_ProvideInputMethodManagerFactory create(
            final WrapperWhitelabelModule module)
    {
        return new WrapperWhitelabelModule_ProvideInputMethodManagerFactory(module);
    }

    public static android.view.inputmethod.InputMethodManager provideInputMethodManager(
            final WrapperWhitelabelModule instance)
    {
        // A null result from the module becomes a NullPointerException carrying this message,
        // instead of a null InputMethodManager reaching the injected class.
        return Preconditions.checkNotNull(instance.provideInputMethodManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public android.view.inputmethod.InputMethodManager get()
    {
        return provideInputMethodManager(module);
    }
}
