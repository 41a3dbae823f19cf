/*
 * Declares the two classes whose fields this component fills via inject.
 */
package obg.i18n.ioc;

import obg.i18n.bootstrapping.I18nBootstrap;
import obg.i18n.service.impl.I18nServiceImpl;

public interface I18nComponent {
    void inject(I18nServiceImpl i18nService);

    void inject(I18nBootstrap i18nBootstrap);
}
