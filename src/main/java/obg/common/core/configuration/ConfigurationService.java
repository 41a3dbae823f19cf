/*
 * Declares read access to the loaded configuration and a helper that derives a base URL, plus
 * setters that change single settings on that configuration at run time.
 */
package obg.common.core.configuration;

import obg.common.core.configuration.model.Config;

public interface ConfigurationService {

    String getBaseUrl(String url);

    Config getConfig();

    void setApiURL(String url);

    void setAppsflyerTrackingEnabled(boolean enable);

    void setBiometricLoginEnabledFlag(boolean biometricLoginEnabled);

    void setFirebaseRCBaseUrls(String[] baseUrl);

    void setThreatMetrixEnabledFlag(boolean threatMetrixEnabled);

    void setWebURL(String url);
}
