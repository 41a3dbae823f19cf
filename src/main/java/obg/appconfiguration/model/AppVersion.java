package obg.appconfiguration.model;

import lombok.Data;

/**
 * The API's version record of the app; versions are version codes.
 */
@Data
public class AppVersion {
    private int currentVersion;
    /**
     * An installed code below this forces the update; below currentVersion it is only offered.
     */
    private int minimumVersion;
    private String updateUrl;
}
