package ie.imobile.extremepush.api.model;

import java.io.Serializable;

/**
 * Stand-in for the push SDK's impression model: one impression the app reports.
 */
public class ImpressionItem implements Serializable {
    private final String impression;

    public ImpressionItem(String impression) {
        this.impression = impression;
    }
}
