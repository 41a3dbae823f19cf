package ie.imobile.extremepush.api.model;

import java.io.Serializable;

/**
 * Stand-in for the push SDK's tag model: one tag name and value the app reports.
 */
public class TagItem implements Serializable {
    private final String tag;
    private final String value;

    public TagItem(String tag, String value) {
        this.tag = tag;
        this.value = value;
    }
}
