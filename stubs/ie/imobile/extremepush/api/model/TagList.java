package ie.imobile.extremepush.api.model;

import java.util.List;

/**
 * Stand-in for the push SDK's tags bundle: the app and device keys with the tags to send.
 */
public class TagList {
    private final String id;
    private final String appkey;
    private final String key;
    private final List<TagItem> tags;

    public TagList(String id, String appkey, String key, List<TagItem> tags) {
        this.id = id;
        this.appkey = appkey;
        this.key = key;
        this.tags = tags;
    }
}
