/*
 * Supplies the i18n service and the i18n state to the i18n component; each provide method defers
 * to a protected create method that calls ReflectionHelper.singleton with the concrete class, and
 * a subclass can override either create step.
 */
package obg.i18n.ioc;

import android.app.Application;

import obg.global.core.utils.ReflectionHelper;
import obg.i18n.service.I18nService;
import obg.i18n.service.impl.I18nServiceImpl;
import obg.i18n.state.I18nState;

public class I18nModule {
    public I18nModule(Application application) {
    }

    protected I18nService createI18nService() {
        return ReflectionHelper.singleton(I18nServiceImpl.class);
    }

    protected I18nState createI18nServiceState() {
        return ReflectionHelper.singleton(I18nState.class);
    }

    public I18nService provideI18nService() {
        return createI18nService();
    }

    public I18nState provideI18nServiceState() {
        return createI18nServiceState();
    }
}
