package json;

import com.google.gson.Gson;

/**
 * Writes the push models as JSON, with their field names.
 */
public class JsonConverter {
    /**
     * Gson instances are thread-safe, so one is shared.
     */
    private final Gson gson = new Gson();

    public String toJson(Object model) {
        return gson.toJson(model);
    }
}
