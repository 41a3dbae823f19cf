/*
 * A Gson converter for Blank that ignores the incoming JSON on read and returns null instead of a
 * JSON element on write.
 */
package obg.common.core.parser;

import java.lang.reflect.Type;

import obg.common.core.networking.model.Blank;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

class JsonBlankConverter implements JsonCustomConverter<Blank> {
    @Override
    public Blank deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Any JSON shape maps to the same empty Blank.
        return new Blank();
    }

    @Override
    public JsonElement serialize(Blank src, Type typeOfSrc, JsonSerializationContext context) {
        return null;
    }
}
