/*
 * Lets Retrofit methods return Trigger: the adapter asks Retrofit for the raw ResponseBody and
 * wraps the call together with the status handles of the method's annotation. ExecutorCallback
 * consumes a call's outcome: it reads the body as text, picks a handle by HTTP status, builds that
 * handle's model with the JSON parser and an optional post-processor, and posts it to a matching
 * AbstractModelHandler on the main looper. Transport failures and unreadable bodies take the same
 * path with status 0 and no body.
 */
package obg.common.core.networking.impl;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import obg.common.core.exception.CommonCoreRequiredException;
import obg.common.core.ioc.CommonCoreDependencyProvider;
import obg.common.core.networking.AbstractModelHandler;
import obg.common.core.networking.HttpStatusHandle;
import obg.common.core.networking.HttpStatusMapping;
import obg.common.core.networking.PostProcessor;
import obg.common.core.networking.Trigger;
import obg.common.core.parser.ParserProvider;
import obg.common.core.parser.ParserType;
import obg.global.core.utils.ReflectionHelper;

import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Turns each API method returning {@link Trigger} into a call on the raw body, with the handles
 * of the method's {@link HttpStatusMapping}.
 */
public class MultiModelCallAdapterFactory extends CallAdapter.Factory {
    private static final Logger log = LoggerFactory.getLogger(MultiModelCallAdapterFactory.class);

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Null tells Retrofit to try its next factory for this return type.
        if (getRawType(returnType) != Trigger.class) {
            return null;
        }
        // Without an HttpStatusMapping the handles stay empty, so every response later ends in the
        // "No handle" log.
        HttpStatusHandle[] handles = new HttpStatusHandle[0];
        for (Annotation annotation : annotations) {
            if (annotation instanceof HttpStatusMapping) {
                handles = ((HttpStatusMapping) annotation).handles();
            }
        }
        final HttpStatusHandle[] methodHandles = handles;
        return new CallAdapter<ResponseBody, Trigger>() {
            @Override
            public Type responseType() {
                // ResponseBody leaves the body unconverted, so the JSON converter is skipped and
                // parsing happens per handle.
                return ResponseBody.class;
            }

            @Override
            public Trigger adapt(Call<ResponseBody> call) {
                return new Trigger(call, methodHandles);
            }
        };
    }

    /**
     * Picks the handle of the response status, else the one without a status; parses and
     * post-processes the body on the calling thread, then hands the model to the handler of its
     * class on the main thread.
     */
    public static class ExecutorCallback implements Callback<ResponseBody> {
        ParserProvider parserProvider;
        private final HttpStatusHandle[] handles;
        private final List<AbstractModelHandler<?>> handlers;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public ExecutorCallback(HttpStatusHandle[] handles, List<AbstractModelHandler<?>> handlers) {
            CommonCoreDependencyProvider.get().inject(this);
            this.handles = handles;
            this.handlers = handlers;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Non-2xx responses carry their content in errorBody, which lets a handle map an error
            // status to its own model.
            ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
            String text;
            try {
                text = body == null ? "" : body.string();
            } catch (IOException e) {
                onFailure(call, e);
                return;
            }
            deliver(response.code(), text);
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            log.error("Request to [{}] failed", call.request().url(), t);
            // Only a status-0 handle can match here, and parse returns null for the missing body.
            deliver(0, null);
        }

        private void deliver(int status, String body) {
            HttpStatusHandle handle = null;
            // An exact status wins and stops the search, while the first status-0 handle is kept
            // as a fallback. Example: handles {0→Blank, 200→User} give User for 200 and Blank for
            // 404.
            for (HttpStatusHandle candidate : handles) {
                if (candidate.httpStatus() == status) {
                    handle = candidate;
                    break;
                }
                if (candidate.httpStatus() == 0 && handle == null) {
                    handle = candidate;
                }
            }
            if (handle == null) {
                log.error("No handle for HTTP status {}", status);
                return;
            }
            Object model = parse(handle.model(), body);
            // The PostProcessor interface itself marks that no post-processor is set; otherwise
            // the post-processor's result, given the model and raw text, replaces the model.
            if (handle.processes() != PostProcessor.class) {
                model = ReflectionHelper.singleton(handle.processes()).process(model, body);
            }
            // A non-null model routes by its runtime class, so a post-processor can switch
            // handlers; a null one falls back to the handle's declared model.
            dispatch(model, model != null ? model.getClass() : handle.model());
        }

        private Object parse(Class<?> model, String body) {
            // A failed call has no text to parse, and a String model takes the raw text as is.
            if (body == null || model == String.class) {
                return body;
            }
            try {
                return parserProvider.provide(ParserType.Json).toObject(body, model);
            } catch (CommonCoreRequiredException e) {
                log.error("Response body is no {}", model.getSimpleName(), e);
                return null;
            }
        }

        /**
         * The handler of exactly the model's class goes first, else the first that takes it.
         */
        private void dispatch(final Object model, Class<?> modelClass) {
            AbstractModelHandler handler = null;
            // Example: handlers [Object, User] and a User model: Object is kept as a fallback at
            // first, then User matches exactly and ends the loop.
            for (AbstractModelHandler<?> candidate : handlers) {
                if (candidate.getModelClass() == modelClass) {
                    handler = candidate;
                    break;
                }
                if (handler == null && candidate.getModelClass().isAssignableFrom(modelClass)) {
                    handler = candidate;
                }
            }
            if (handler == null) {
                log.error("No handler for {}", modelClass.getName());
                return;
            }
            final AbstractModelHandler target = handler;
            mainHandler.post(() -> target.onResponse(model));
        }
    }
}
