/*
 * Joins Gson's deserializer and serializer into one type so one class handles both directions.
 * JsonParser.registerConverter creates implementations through their no-argument constructor, so
 * one must be accessible.
 */
package obg.common.core.parser;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public interface JsonCustomConverter<T> extends JsonDeserializer<T>, JsonSerializer<T> {
    @Override
    T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException;

    @Override
    JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context);
}
