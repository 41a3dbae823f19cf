/*
 * Loads the app configuration once, in the constructor: it injects dependencies, reads a JSON
 * asset and parses it into a Config, then hands out that same Config and lets setters change it in
 * place. If loading fails with an OBGRequiredException, the error is logged and config stays null;
 * getConfig then returns null and every setter does nothing.
 */
package obg.common.core.configuration;

import android.app.Application;
import android.content.SharedPreferences;

import java.net.URI;
import java.net.URL;

import obg.common.core.configuration.model.Config;
import obg.common.core.ioc.CommonCoreDependencyProvider;
import obg.common.core.parser.ParserProvider;
import obg.common.core.parser.ParserType;
import obg.global.core.exception.OBGRequiredException;
import obg.global.core.utils.AssetHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service, which allows access to configuration values
 */
public class ConfigurationServiceImpl implements ConfigurationService {
    private static final Logger log = LoggerFactory.getLogger(ConfigurationServiceImpl.class);
    Application application;
    ParserProvider parserProvider;
    SharedPreferences sharedPreferences;
    private Config config;

    public ConfigurationServiceImpl() {
        // Injection has to come before loadConfig, which reads application and parserProvider.
        CommonCoreDependencyProvider.get().inject(this);
        loadConfig();
    }

    private void loadConfig() {
        try {
            String json = AssetHelper.readAssetFile("configuration/configuration.json", application);
            // Only OBGRequiredException is caught; any other exception from reading or parsing
            // escapes the constructor.
            config = parserProvider.provide(ParserType.Json).toObject(json, Config.class);
        } catch (OBGRequiredException e) {
            log.error("Could not load configuration", e);
        }
    }

    @Override
    public String getBaseUrl(String apiUrl) {
        if (apiUrl == null)
            return null;

        try {
            URL url = URI.create(apiUrl).toURL();

            return url.getProtocol() + "://" + url.getAuthority() + "/";
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Config getConfig() {
        return this.config;
    }

    @Override
    public void setApiURL(String url) {
        // The setters change the shared Config object, so callers already holding it from
        // getConfig see the change.
        if (this.config != null) {
            this.config.setApiEndpoint(url);
        }
    }

    @Override
    public void setAppsflyerTrackingEnabled(boolean enable) {
        if (this.config != null) {
            this.config.setAppsflyerTrackingEnabled(enable);
        }
    }

    @Override
    public void setBiometricLoginEnabledFlag(boolean biometricLoginEnabled) {
        if (this.config != null) {
            this.config.setBiometricLoginEnabled(biometricLoginEnabled);
        }
    }

    @Override
    public void setFirebaseRCBaseUrls(String[] baseUrl) {
        if (this.config != null) {
            this.config.setFirebaseRCBaseUrls(baseUrl);
        }
    }

    @Override
    public void setThreatMetrixEnabledFlag(boolean threatMetrixEnabled) {
        if (this.config != null) {
            this.config.setThreatmetrixEnabled(threatMetrixEnabled);
        }
    }

    @Override
    public void setWebURL(String url) {
        if (this.config != null) {
            this.config.setWebEndpoint(url);
        }
    }
}
