package obg.common.core.parser;

import java.lang.reflect.Type;

import q4.JsonDeserializationContext;
import q4.JsonDeserializer;
import q4.JsonElement;
import q4.JsonParseException;
import q4.JsonSerializationContext;
import q4.JsonSerializer;

/**
 * Lets one class serve as both deserializer and serializer so it can be registered in a single
 * call.
 */
public interface JsonCustomConverter<T> extends JsonDeserializer<T>, JsonSerializer<T> {
    @Override
    T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException;

    @Override
    JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context);
}
