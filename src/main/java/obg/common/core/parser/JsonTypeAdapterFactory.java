package obg.common.core.parser;

import com.google.gson.TypeAdapterFactory;

/**
 * A Gson type adapter factory that can be added to the JSON parser as a custom converter.
 */
public interface JsonTypeAdapterFactory extends TypeAdapterFactory {
}
