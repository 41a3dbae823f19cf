package obg.common.core.networking;

import java.util.List;

/**
 * Supplies headers that the API interceptor adds to every request.
 */
public interface HttpHeaderProvider {
    /**
     * Each HttpHeader in the returned list becomes one header on the request.
     */
    List<HttpHeader> getHttpHeaders();
}
