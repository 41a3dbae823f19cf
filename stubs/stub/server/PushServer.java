package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the push server: an HTTP server on 127.0.0.1:18081 keeping devices, calls and
 * inbox messages in memory. Registration ("deviceCreate") stores the device with its topics and
 * answers its new id. Every other call except "campaignDelivered" names its device by "key" and
 * gets 404 when the device is unknown. "deviceUpdate" merges its values into the device and
 * answers the device; "inbox" answers the device's messages and "inboxBadge" their count; each
 * accepted call is stored under its name.
 */
public class PushServer {
    public static final int PORT = 18081;
    private static final String PREFIX = "/push/api/";

    private final HttpServer server;
    private final AtomicInteger lastId = new AtomicInteger();
    private final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> calls = new ConcurrentHashMap<>();

    public PushServer() throws IOException {
        server = ApiServer.bind(PORT);
        server.createContext(PREFIX, this::handle);
    }

    public PushServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The accepted bodies of one call, oldest first.
     */
    public List<JsonObject> received(String call) {
        return calls.computeIfAbsent(call, c -> new CopyOnWriteArrayList<>());
    }

    public JsonObject device(String id) {
        return devices.get(id);
    }

    public void addMessage(String deviceId, JsonObject message) {
        messages(deviceId).add(message);
    }

    private List<JsonObject> messages(String deviceId) {
        return messages.computeIfAbsent(deviceId, d -> new CopyOnWriteArrayList<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring(PREFIX.length());
        JsonObject body;
        try {
            body = JsonParser.parseString(ApiServer.body(exchange)).getAsJsonObject();
        } catch (RuntimeException e) {
            ApiServer.respond(exchange, 400, "{\"status\":\"error\",\"message\":\"bad json\"}");
            return;
        }
        if (call.equals("deviceCreate")) {
            String id = "device-" + lastId.incrementAndGet();
            JsonArray topics = new JsonArray();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    topics.add(URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
                }
            }
            body.add("topics", topics);
            devices.put(id, body);
            received(call).add(body);
            ApiServer.respond(exchange, 200, "{\"status\":\"ok\",\"id\":\"" + id + "\"}");
            return;
        }
        String key = body.has("key") ? body.get("key").getAsString() : "";
        JsonObject device = devices.get(key);
        if (device == null && !call.equals("campaignDelivered")) {
            ApiServer.respond(exchange, 404, "{\"status\":\"error\",\"message\":\"unknown device\"}");
            return;
        }
        received(call).add(body);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        switch (call) {
            case "deviceUpdate":
                synchronized (device) {
                    for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
                        device.add(entry.getKey(), entry.getValue());
                    }
                    answer = device.deepCopy();
                }
                break;
            case "inbox":
                JsonArray list = new JsonArray();
                messages(key).forEach(list::add);
                answer.add("messages", list);
                break;
            case "inboxBadge":
                answer.addProperty("badge", messages(key).size());
                break;
            default:
                answer.addProperty("stored", received(call).size());
        }
        ApiServer.respond(exchange, 200, answer.toString());
    }
}
