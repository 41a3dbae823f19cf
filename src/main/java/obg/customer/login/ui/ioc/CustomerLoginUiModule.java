package obg.customer.login.ui.ioc;

import android.app.Application;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import obg.customer.login.ui.feature.KeyboardManager;

/**
 * Supplies what only the login screens use. Each public {@code provide...} method delegates to an
 * overridable {@code create...} method.
 */
public class CustomerLoginUiModule {
    private final Application application;

    public CustomerLoginUiModule(Application application) {
        this.application = application;
    }

    /**
     * getSystemService returns Object, hence the cast. Subclasses may override either create
     * method, and the component reaches them only through provide....
     */
    protected InputMethodManager createInputMethodManager() {
        return (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    protected KeyboardManager createKeyboardManager() {
        return new KeyboardManager();
    }

    public InputMethodManager provideInputMethodManager() {
        return createInputMethodManager();
    }

    public KeyboardManager provideKeyboardManager() {
        return createKeyboardManager();
    }
}
