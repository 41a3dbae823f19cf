/*
 * A Gson-based Parser that decodes JSON into objects, encodes objects to JSON, and gives Retrofit
 * a converter factory built on the same Gson. Settings collect in gsonBuilder, and getMapper
 * builds the Gson lazily. registerConverter throws that instance away so the next use rebuilds it
 * with the new adapter. The stream methods decode on an RxJava io thread and deliver results on
 * the Android main thread.
 */
package obg.common.core.parser;

import com.google.gson.stream.JsonReader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import obg.common.core.exception.CommonCoreException;
import obg.common.core.exception.CommonCoreRequiredException;
import obg.global.core.utils.IoHelper;
import obg.global.core.utils.StreamHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JsonParser implements Parser {
    /**
     * Z writes the time zone as a four-digit offset such as +0100, with no colon.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    private Gson mapper;
    /**
     * Non-string map keys are written as arrays of key/value pairs, NaN and Infinity are written
     * instead of rejected, and characters such as < and = are not HTML-escaped.
     */
    private GsonBuilder gsonBuilder = new GsonBuilder()
            .setDateFormat(DATE_FORMAT)
            .enableComplexMapKeySerialization()
            .serializeSpecialFloatingPointValues()
            .disableHtmlEscaping();

    JsonParser() {
    }

    /**
     * Built on first use and reused until registerConverter clears it.
     */
    private Gson getMapper() {
        if (mapper == null) {
            mapper = gsonBuilder.create();
        }
        return mapper;
    }

    /**
     * Buffers items when the subscriber falls behind, runs the source's work on the io scheduler
     * and delivers every signal on the main thread.
     */
    public Observable attachBackgroundToMainLooper(Observable observable) {
        return observable.onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Converter.Factory createConverterFactory() {
        // The factory holds the Gson current at this moment; converters registered later only
        // reach factories created afterwards.
        return GsonConverterFactory.create(getMapper());
    }

    @Override
    public ParserType getParserType() {
        return ParserType.Json;
    }

    void registerConverter(Type type, Class<? extends JsonCustomConverter> deserializerClass) {
        // Clearing mapper forces the next getMapper call to rebuild from the builder, which then
        // includes this adapter.
        mapper = null;

        JsonDeserializer deserializer;
        try {
            // Needs an accessible no-argument constructor; each of the two reflective failures
            // maps to its own error code.
            deserializer = deserializerClass.newInstance();
        } catch (InstantiationException e) {
            throw new CommonCoreException(CommonCoreException.CommonSdkErrorCode.PARSER_DESERIALIZER_CLASS_INITIALISATION, String.format("Json Parser Deserializer class [%s] instantiation error: %s", deserializerClass.getName(), e.getMessage()), e);
        } catch (IllegalAccessException e) {
            throw new CommonCoreException(CommonCoreException.CommonSdkErrorCode.PARSER_DESERIALIZER_CLASS_ACCESS, String.format("Json Parser Deserializer class [%s] access error: %s", deserializerClass.getName(), e.getMessage()), e);
        }

        // Applies to this exact type only, not to its subtypes.
        gsonBuilder.registerTypeAdapter(type, deserializer);
    }

    void registerConverter(JsonTypeAdapterFactory jsonTypeAdapterFactory) {
        mapper = null;
        gsonBuilder.registerTypeAdapterFactory(jsonTypeAdapterFactory);
    }

    @Override
    public <M> M toObject(String rawString, Class<M> clazz) throws CommonCoreRequiredException {
        try {
            return getMapper().fromJson(rawString, clazz);
        } catch (Throwable e) {
            throw new CommonCoreRequiredException(CommonCoreRequiredException.CommonSdkRequiredErrorCode.PARSER_DECODE_FAILED, "Unable to decode JSON to object", e);
        }
    }

    @Override
    public <M> M toObject(String rawString, Type type) throws CommonCoreRequiredException {
        try {
            return getMapper().fromJson(rawString, type);
        } catch (Throwable e) {
            throw new CommonCoreRequiredException(CommonCoreRequiredException.CommonSdkRequiredErrorCode.PARSER_DECODE_FAILED, "Unable to decode JSON to object", e);
        }
    }

    @Override
    public <M> M toObject(JsonElement jsonRawElement, Class<M> clazz) throws CommonCoreRequiredException {
        try {
            return getMapper().fromJson(jsonRawElement, clazz);
        } catch (Throwable e) {
            throw new CommonCoreRequiredException(CommonCoreRequiredException.CommonSdkRequiredErrorCode.PARSER_DECODE_FAILED, "Unable to decode JSON to object", e);
        }
    }

    @Override
    public <M> void toObjectArrayStream(final InputStream raw, final Type type, final Subscriber<M> subscriber) throws CommonCoreRequiredException {
        try {
            // A failure here, before any Observable exists, is caught by the outer handler and
            // sent to the subscriber.
            final JsonReader reader = new JsonReader(new InputStreamReader(raw, "UTF-8"));

            try {
                // Nothing is read until subscribe runs the OnSubscribe below on the io scheduler.
                attachBackgroundToMainLooper(Observable.create(new Observable.OnSubscribe<M>() {
                    @Override
                    public void call(Subscriber<? super M> downstream) {
                        try {
                            // The input must be a top-level JSON array. Elements are decoded one
                            // at a time from the reader, so the whole array is never held in
                            // memory.
                            reader.beginArray();
                            while (reader.hasNext()) {
                                // Checked before each element so that an unsubscribe stops reading
                                // early.
                                if (downstream.isUnsubscribed()) {
                                    downstream.onCompleted();
                                    return;
                                }

                                M object = getMapper().fromJson(reader, type);
                                downstream.onNext(object);
                            }
                            reader.endArray();
                        } catch (Exception e) {
                            downstream.onError(e);
                        } finally {
                            downstream.onCompleted();
                            // Runs whether reading succeeds, fails or stops early, so the reader
                            // is handed to safeClose on every path.
                            StreamHelper.safeClose(reader);
                        }
                    }
                }))
                        .subscribe(subscriber);
            } catch (Exception e) {
                // If subscribing itself fails, the reader is released here, because the
                // OnSubscribe may never have run.
                subscriber.onError(e);
                StreamHelper.safeClose(reader);
            }
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

    @Override
    public <M> void toObjectStream(final InputStream raw, final Type type, final Subscriber<ParsedData<M>> subscriber) throws CommonCoreRequiredException {
        try {
            attachBackgroundToMainLooper(Observable.create(new Observable.OnSubscribe<ParsedData<M>>() {
                @Override
                public void call(Subscriber<? super ParsedData<M>> downstream) {
                    try {
                        if (downstream.isUnsubscribed()) {
                            downstream.onCompleted();
                            return;
                        }

                        // The whole stream is read into memory so that the raw text can travel
                        // with the decoded object in ParsedData.
                        String rawString = IoHelper.toString(raw);
                        M object = getMapper().fromJson(rawString, type);
                        downstream.onNext(new ParsedData<M>(object, rawString));
                    } catch (Exception e) {
                        downstream.onError(e);
                    } finally {
                        downstream.onCompleted();
                    }
                }
            }))
                    .subscribe(subscriber);
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

    @Override
    public <M> String toString(M object) {
        // A null object is rejected with an exception rather than serialized as the JSON literal
        // null.
        if (object == null) {
            throw new CommonCoreException(CommonCoreException.CommonSdkErrorCode.PARSER_SERIALIZER_NULL_OBJECT, String.format("Json Parser Serializer attempting to serialize a null object."));
        }

        return getMapper().toJson(object);
    }
}
