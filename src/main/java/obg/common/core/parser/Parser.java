/*
 * The contract for parsers handed out by ParserProvider: decode strings, Gson trees or streams
 * into objects, encode objects to strings, and supply a Retrofit converter factory. The stream
 * methods report values, errors and completion through the given RxJava Subscriber instead of
 * returning them.
 */
package obg.common.core.parser;

import java.io.InputStream;
import java.lang.reflect.Type;

import obg.common.core.exception.CommonCoreRequiredException;

import com.google.gson.JsonElement;

import retrofit2.Converter;

import rx.Subscriber;

public interface Parser {

    /**
     * @return The {@link Converter.Factory} instance to be used to create {@link retrofit2.Retrofit} instances.
     */
    Converter.Factory createConverterFactory();

    <M> String toString(M object);

    ParserType getParserType();

    <M> M toObject(String rawString, Class<M> clazz) throws CommonCoreRequiredException;

    <M> M toObject(String rawString, Type type) throws CommonCoreRequiredException;

    <M> M toObject(JsonElement jsonRawElement, Class<M> clazz) throws CommonCoreRequiredException;

    <M> void toObjectStream(InputStream raw, Type type, Subscriber<ParsedData<M>> subscriber) throws CommonCoreRequiredException;

    <M> void toObjectArrayStream(InputStream raw, Type type, Subscriber<M> subscriber) throws CommonCoreRequiredException;

}
