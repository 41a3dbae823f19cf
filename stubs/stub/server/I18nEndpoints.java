package stub.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the API's country endpoint, GET /api/v1/countries/currentcountrycode/: answers the
 * country of the caller's address from its table, as plain text, or an OBGError when the address
 * is not in it.
 */
public class I18nEndpoints {
    /**
     * Country code by caller address.
     */
    public static final Map<String, String> COUNTRIES = new ConcurrentHashMap<>(Map.of("127.0.0.1", "MT"));

    static void register(ApiServer server) {
        server.route("/api/v1/countries/currentcountrycode/", exchange -> {
            String country = COUNTRIES.get(exchange.getRemoteAddress().getAddress().getHostAddress());
            if (country == null) {
                ApiServer.respond(exchange, 404, "{\"code\":\"E_UNHANDLED\"}");
            } else {
                ApiServer.respond(exchange, 200, country);
            }
        });
    }
}
