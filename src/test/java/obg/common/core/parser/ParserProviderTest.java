/*
 * Tests the JSON Parser that ParserProvider hands out. It covers reading objects and generic
 * lists, writing without HTML escaping, parsing an existing Gson tree, the Blank model, custom
 * converters and the error codes of failing calls. Converters registered after the parser was
 * obtained still take effect on it, and each new registration keeps the earlier ones.
 */
package obg.common.core.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import obg.common.core.exception.CommonCoreException;
import obg.common.core.exception.CommonCoreRequiredException;
import obg.common.core.networking.model.Blank;

import org.junit.Test;

public class ParserProviderTest {

    /**
     * Plain fields with no annotations, so Gson maps them by field name.
     */
    public static class Item {
        String name;
        int count;
    }

    public static class Money {
        long cents;
    }

    /** Reads "12.34" as 1234 cents and writes it back the same way. */
    public static class MoneyConverter implements JsonCustomConverter<Money> {
        @Override
        public Money deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            Money money = new Money();
            // A double product such as 12.34 * 100 can land just under 1234, so Math.round, not a
            // cast, is what gives 1234; 0.5 gives 50.
            money.cents = Math.round(json.getAsDouble() * 100);
            return money;
        }

        @Override
        public JsonElement serialize(Money src, Type typeOfSrc, JsonSerializationContext context) {
            // Dividing by 100.0 instead of 100 keeps the fraction, so 1234 cents is written as
            // 12.34.
            return new JsonPrimitive(src.cents / 100.0);
        }
    }

    @Test
    public void jsonParserReadsAndWritesObjects() throws Exception {
        Parser parser = new ParserProvider().provide(ParserType.Json);

        Item item = parser.toObject("{\"name\":\"a<b\",\"count\":3}", Item.class);
        assertEquals("a<b", item.name);
        assertEquals(3, item.count);
        // A Type from an anonymous TypeToken subclass carries the List<Item> element type, which a
        // Class object cannot.
        List<Item> items = parser.toObject("[{\"count\":1},{\"count\":2}]", new TypeToken<List<Item>>() {}.getType());
        assertEquals(2, items.get(1).count);
        // html characters stay as they are
        assertEquals("{\"name\":\"a<b\",\"count\":3}", parser.toString(item));
        // Overload that takes an already parsed JsonElement instead of text.
        assertEquals(3, parser.toObject(new Gson().toJsonTree(item), Item.class).count);
    }

    @Test
    public void blankAndCustomConvertersAreUsed() throws Exception {
        ParserProvider provider = new ParserProvider();
        Parser parser = provider.provide(ParserType.Json);
        // Blank accepts any JSON, here an object whose array field it has no field for.
        assertTrue(parser.toObject("{\"anything\":[1,2]}", Blank.class) instanceof Blank);

        // Registered after the parser was obtained; the next line shows that the existing parser
        // uses it.
        provider.addCustomConverter(Money.class, MoneyConverter.class);
        assertEquals(1234, parser.toObject("12.34", Money.class).cents);

        provider.addCustomConverter(new JsonTypeAdapterFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                // Returning null tells Gson this factory does not handle the type, so every other
                // type falls through to the defaults and the other converters.
                if (type.getRawType() != Item.class) {
                    return null;
                }
                return (TypeAdapter<T>) new TypeAdapter<Item>() {
                    @Override
                    public void write(JsonWriter out, Item value) throws IOException {
                        out.value(value.name);
                    }

                    @Override
                    public Item read(JsonReader in) throws IOException {
                        Item item = new Item();
                        // Reads a bare JSON string as the item's name; write is the mirror of
                        // this, so an Item is written as just its name.
                        item.name = in.nextString();
                        return item;
                    }
                };
            }
        });
        assertEquals("x", parser.toObject("\"x\"", Item.class).name);
        // the earlier converter still applies after the mapper is rebuilt
        assertEquals(50, parser.toObject("0.5", Money.class).cents);
    }

    @Test
    public void failuresCarryTheirCodes() {
        ParserProvider provider = new ParserProvider();
        Parser parser = provider.provide(ParserType.Json);
        try {
            // Malformed input surfaces as CommonCoreRequiredException with PARSER_DECODE_FAILED,
            // not as a Gson exception.
            parser.toObject("{not json", Item.class);
            fail();
        } catch (CommonCoreRequiredException e) {
            assertEquals(CommonCoreRequiredException.CommonSdkRequiredErrorCode.PARSER_DECODE_FAILED, e.getErrorCode());
        }
        try {
            // Serializing null is rejected with its own code instead of producing the literal
            // null.
            parser.toString(null);
            fail();
        } catch (CommonCoreException e) {
            assertEquals(CommonCoreException.CommonSdkErrorCode.PARSER_SERIALIZER_NULL_OBJECT, e.getErrorCode());
        }
        try {
            // Asking for Xml fails when provide is called, before any parsing.
            provider.provide(ParserType.Xml);
            fail();
        } catch (CommonCoreException e) {
            assertEquals(CommonCoreException.CommonSdkErrorCode.PARSER_TYPE_UNAVAILABLE, e.getErrorCode());
        }
    }
}
