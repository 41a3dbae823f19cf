package obg.common.core.configuration.model;

import lombok.Data;

/**
 * The app's configuration, read from assets/configuration/configuration.json; remote config
 * overrides some of it at run time.
 */
@Data
public class Config {
    private String appName;
    private String apiEndpoint;
    private String webEndpoint;
    /**
     * Lombok's generated equals and hashCode compare these arrays element by element, not by
     * reference.
     */
    private String[] firebaseRCBaseUrls;
    private String[] ignoreWebErrors;
    private boolean legacyApp;
    private boolean threatmetrixEnabled;
    private String threatmetrixOrgId;
    private boolean biometricLoginEnabled;
    private boolean appsflyerTrackingEnabled;
}
