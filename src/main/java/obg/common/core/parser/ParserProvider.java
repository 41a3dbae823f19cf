package obg.common.core.parser;

import java.lang.reflect.Type;

import obg.common.core.exception.CommonCoreException;
import obg.common.core.networking.model.Blank;

/**
 * Creates parser instances based on a {@link ParserType} provided.
 */
public class ParserProvider {

    /**
     * Created once on first request and shared, so converters added later affect every user.
     */
    private JsonParser jsonParser = null;

    /**
     * Creating the JSON parser on demand ensures Blank is registered before any custom converter.
     */
    public void addCustomConverter(Type type, Class<? extends JsonCustomConverter> deserializerClass) {
        ((JsonParser) provide(ParserType.Json)).registerConverter(type, deserializerClass);
    }

    public void addCustomConverter(JsonTypeAdapterFactory jsonTypeAdapterFactory) {
        ((JsonParser) provide(ParserType.Json)).registerConverter(jsonTypeAdapterFactory);
    }

    /**
     * Provide the {@link Parser} instance corresponding to the {@link ParserType} provided.
     * @param parserType The {@link ParserType} for which the {@link Parser} instance is to be provided.
     * @return The {@link Parser} instance for {@code parserType}.
     */
    public Parser provide(ParserType parserType) {
        switch (parserType) {
            case Json:
                if (jsonParser == null) {
                    jsonParser = new JsonParser();
                    // Every JSON parser handles Blank by default; registering a converter for
                    // Blank later takes precedence in Gson.
                    jsonParser.registerConverter(Blank.class, JsonBlankConverter.class);
                }
                return jsonParser;
            // Only Json is served; other types throw PARSER_TYPE_UNAVAILABLE.
            default:
                throw new CommonCoreException(CommonCoreException.CommonSdkErrorCode.PARSER_TYPE_UNAVAILABLE, String.format("No Parser class defined for type [%s].", parserType.name()));
        }
    }
}
