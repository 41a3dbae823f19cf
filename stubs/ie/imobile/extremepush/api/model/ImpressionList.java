package ie.imobile.extremepush.api.model;

import java.util.List;

/**
 * Stand-in for the push SDK's impressions bundle: the app and device keys with the impressions.
 */
public class ImpressionList {
    private final String id;
    private final String appkey;
    private final String key;
    private final List<ImpressionItem> impressions;

    public ImpressionList(String id, String appkey, String key, List<ImpressionItem> impressions) {
        this.id = id;
        this.appkey = appkey;
        this.key = key;
        this.impressions = impressions;
    }
}
