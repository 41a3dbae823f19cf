/*
 * An OkHttp interceptor that adds headers from registered providers to every outgoing request and
 * follows one redirect hop itself. Providers are stored by class through addHttpHeaderProviders,
 * and intercept asks each of them for headers before proceeding down the chain. When the response
 * is a redirect with a resolvable Location, it closes that response and requests the new URL. To
 * the same origin the provider headers are kept; to any other origin it rebuilds from the original
 * request with Authorization removed.
 */
package obg.common.core.networking.impl;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obg.common.core.exception.CommonCoreException;
import obg.common.core.networking.HttpHeader;
import obg.common.core.networking.HttpHeaderProvider;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObgApiInterceptor implements Interceptor {

    private static final Logger log = LoggerFactory.getLogger(ObgApiInterceptor.class);

    /**
     * Keyed by provider class, so adding a second provider of the same class replaces the first.
     * HashMap iteration means headers from different providers are added in no fixed order.
     */
    private Map<Class<? extends HttpHeaderProvider>,HttpHeaderProvider> httpHeaderProviders = new HashMap<>();

    private void visitHttpProviders(Request.Builder builder) {
        // Scan for additional HTTP Headers to add in the request.
        for (HttpHeaderProvider httpHeaderProvider : httpHeaderProviders.values()) {
            try {
                List<HttpHeader> headers = httpHeaderProvider.getHttpHeaders();
                if (headers != null) {
                    for (HttpHeader header : headers) {
                        // Headers with a null value are skipped. addHeader appends, so a key
                        // already on the request gets a second value instead of being replaced.
                        if (header.getValue() != null) {
                            builder.addHeader(header.getKey(), header.getValue());
                        }
                    }
                }
            } catch (Throwable t) {
                String errorMessage = String.format("Error retrieving HTTP Headers from [%s]. Error: %s", httpHeaderProvider.getClass().getName(), t.getMessage());
                log.error(errorMessage);
                // Any failure from a provider, even an Error, aborts the whole request with
                // CommonCoreException.
                throw new CommonCoreException(CommonCoreException.CommonSdkErrorCode.NETWORKING_HTTP_HEADER_PROVIDERS, errorMessage, t);
            }
        }
    }

    private static boolean isSameOrigin(HttpUrl first, HttpUrl second) {
        // Example: https with host API and https with host api are the same origin, since both
        // default to port 443; http and https are not.
        return first.scheme().equals(second.scheme())
                && first.host().equalsIgnoreCase(second.host())
                && first.port() == second.port();
    }

    void addHttpHeaderProviders(HttpHeaderProvider... httpHeaderProviders) {
        if (httpHeaderProviders == null || httpHeaderProviders.length == 0) {
            return;
        }

        for (HttpHeaderProvider httpHeaderProvider : httpHeaderProviders) {
            this.httpHeaderProviders.put(httpHeaderProvider.getClass(), httpHeaderProvider);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();

        visitHttpProviders(requestBuilder);

        Response response = chain.proceed(requestBuilder.build());

        if (response.isRedirect()) {
            HttpUrl originalUrl = chain.request().url();
            String location = response.header("Location");
            // Location may be relative, so it is resolved against the original URL. resolve yields
            // null for a value it cannot parse, and then the redirect response is returned
            // unchanged.
            HttpUrl redirectUrl = (location != null) ? originalUrl.resolve(location) : null;
            if (redirectUrl == null) {
                return response;
            }
            // The redirect response is closed before the chain is used again for the next request.
            response.close();

            if (isSameOrigin(originalUrl, redirectUrl)) {
                // Follow the redirect with the same headers added.
                requestBuilder.url(redirectUrl);
                // Only one hop is handled here; if this response is itself a redirect, it is
                // returned to the caller as is.
                return chain.proceed(requestBuilder.build());
            }

            // Follow the redirect to another origin without the provider headers.
            Request redirectRequest = chain.request().newBuilder()
                    .url(redirectUrl)
                    .removeHeader("Authorization")
                    .build();
            return chain.proceed(redirectRequest);
        }

        return response;
    }
}
