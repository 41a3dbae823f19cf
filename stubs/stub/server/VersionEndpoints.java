package stub.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the API's app version endpoint, GET /api/v1/appversion/{platform}/{packageName}:
 * answers from its version table the record of the app the path names, or 404 when it has none.
 */
public class VersionEndpoints {
    private static final String PREFIX = "/api/v1/appversion/";

    public record Version(int currentVersion, int minimumVersion, String updateUrl) {
    }

    /**
     * Version table keyed by "platform/packageName".
     */
    public static final Map<String, Version> VERSIONS = new ConcurrentHashMap<>(Map.of(
            "android/obg.whitelabel.wrapper",
            new Version(1, 1, "http://127.0.0.1:" + ApiServer.PORT + "/downloads/obg.whitelabel.wrapper.apk")));

    static void register(ApiServer server) {
        server.route(PREFIX, exchange -> {
            Version version = VERSIONS.get(exchange.getRequestURI().getPath().substring(PREFIX.length()));
            if (version == null) {
                ApiServer.respond(exchange, 404, "{\"code\":\"E_ROUTENOTFOUND\"}");
            } else {
                ApiServer.respond(exchange, 200, String.format("{\"currentVersion\":%d,\"minimumVersion\":%d,\"updateUrl\":\"%s\"}",
                        version.currentVersion(), version.minimumVersion(), version.updateUrl()));
            }
        });
    }
}
