package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * Stand-in for the API's login, forgotten-password, terms-content and terms-acceptance endpoints.
 * Each server keeps its own customer accounts in memory (password, failed attempts, verified,
 * blocked, self-exclusion, login type, session limit, terms accepted) and answers every request
 * from them; a customer who must accept the terms gets a token, and accepting it lets the next
 * login pass. Error bodies carry the API's code names.
 */
public final class AuthEndpoints {
    static final String BRAND = "wrapper";
    static final String PASSWORD = "Secret123";
    static final int MAX_ATTEMPTS = 3;

    static final class Account {
        String password = PASSWORD;
        int failedAttempts;
        boolean verified = true;
        boolean blocked;
        String selfExcludedBrand;
        boolean passwordLoginAllowed = true;
        long sessionLimitEnd = Long.MAX_VALUE;
        boolean termsAccepted = true;
        boolean legacy;
        String jurisdiction = "MGA";
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> termsTokens = new ConcurrentHashMap<>();
    private final Map<String, String> content = new ConcurrentHashMap<>();

    private AuthEndpoints() {
        add("player@example.com", a -> { });
        add("unverified@example.com", a -> a.verified = false);
        add("blocked@example.com", a -> a.blocked = true);
        add("excluded@example.com", a -> a.selfExcludedBrand = BRAND);
        add("excluded.elsewhere@example.com", a -> a.selfExcludedBrand = "other");
        add("bankid@example.com", a -> a.passwordLoginAllowed = false);
        add("limited@example.com", a -> a.sessionLimitEnd = System.currentTimeMillis());
        add("newterms@example.com", a -> { a.termsAccepted = false; a.jurisdiction = "SGA"; });
        add("legacy@example.com", a -> { a.termsAccepted = false; a.legacy = true; });
        content.put("termsandconditions", "{\"content\":\"<h1>Terms and conditions</h1><p>Play responsibly. <a href=\\\"http://127.0.0.1:18080/web/terms\\\">Full terms</a></p>\"}");
        content.put("termsandconditions/sgaupdate", "{\"text\":\"Our terms have changed under the Swedish Gambling Authority rules.\"}");
        content.put("termsandconditions/sgaupdatesummary", "{\"text\":\"Deposit limits and self-exclusion now follow Spelpaus.\"}");
    }

    private void add(String email, Consumer<Account> setup) {
        Account account = new Account();
        setup.accept(account);
        accounts.put(email, account);
    }

    public static void register(ApiServer server) {
        AuthEndpoints endpoints = new AuthEndpoints();
        server.route("/api/v1/sessions", exchange -> endpoints.login(exchange));
        server.route("/api/v1/forgottenpasswords", exchange -> endpoints.forgotPassword(exchange));
        server.route("/api/v1/content/", exchange -> endpoints.content(exchange));
        server.route("/api/v1/customers/termsandconditions", exchange -> endpoints.acceptTerms(exchange));
    }

    private static JsonObject request(HttpExchange exchange) throws IOException {
        JsonObject json = new Gson().fromJson(ApiServer.body(exchange), JsonObject.class);
        return json == null ? new JsonObject() : json;
    }

    private static String string(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    private static void error(HttpExchange exchange, int status, String code) throws IOException {
        ApiServer.respond(exchange, status, "{\"code\":\"" + code + "\"}");
    }

    private static boolean allowed(HttpExchange exchange, String method) throws IOException {
        if (method.equals(exchange.getRequestMethod())) {
            return true;
        }
        error(exchange, 405, "E_METHODNOTALLOWED");
        return false;
    }

    private synchronized void login(HttpExchange exchange) throws IOException {
        if (!allowed(exchange, "POST")) {
            return;
        }
        JsonObject credentials = request(exchange);
        Account account = accounts.get(String.valueOf(string(credentials, "username")).toLowerCase());
        if (account == null) {
            error(exchange, 401, "E_SESSIONS_LOGIN_INVALIDCREDENTIALS");
        } else if (account.failedAttempts >= MAX_ATTEMPTS) {
            error(exchange, 403, "E_SESSIONS_LOGIN_MAXATTEMPTSREACHED");
        } else if (!account.password.equals(string(credentials, "password"))) {
            boolean locked = ++account.failedAttempts >= MAX_ATTEMPTS;
            error(exchange, locked ? 403 : 401, locked ? "E_SESSIONS_LOGIN_MAXATTEMPTSREACHED" : "E_SESSIONS_LOGIN_INVALIDCREDENTIALS");
        } else {
            account.failedAttempts = 0;
            if (!account.passwordLoginAllowed) {
                error(exchange, 403, "E_SESSIONS_LOGIN_TYPENOTALLOWED");
            } else if (account.blocked) {
                error(exchange, 403, "E_SESSIONS_LOGIN_CUSTOMERNOTALLOWED");
            } else if (!account.verified) {
                error(exchange, 403, "E_SESSIONS_LOGIN_ACCOUNTNOTVERIFIED");
            } else if (account.selfExcludedBrand != null) {
                error(exchange, 403, BRAND.equals(account.selfExcludedBrand)
                        ? "E_SESSIONS_LOGIN_CUSTOMERSELFEXCLUDED" : "E_SESSIONS_LOGIN_CUSTOMERSELFEXCLUDEDFROMOTHERBRAND");
            } else if (System.currentTimeMillis() >= account.sessionLimitEnd) {
                error(exchange, 403, "E_SESSION_LOGIN_SESSIONLIMITEXPIRED");
            } else if (!account.termsAccepted) {
                JsonObject body = new JsonObject();
                body.addProperty("code", "E_SESSIONS_LOGIN_TERMSANDCONDITIONSNOTACCEPTED");
                if (!account.legacy) {
                    String token = UUID.randomUUID().toString();
                    termsTokens.put(token, account);
                    body.addProperty("token", token);
                    body.addProperty("jurisdiction", account.jurisdiction);
                }
                ApiServer.respond(exchange, 403, body.toString());
            } else {
                ApiServer.respond(exchange, 200, "{\"sessionToken\":\"" + UUID.randomUUID() + "\"}");
            }
        }
    }

    private void forgotPassword(HttpExchange exchange) throws IOException {
        if (!allowed(exchange, "POST")) {
            return;
        }
        String email = string(request(exchange), "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            error(exchange, 400, "E_FORGOTTENPASSWORDS_INVALIDEMAILADDRESS");
        } else if (!accounts.containsKey(email.toLowerCase())) {
            error(exchange, 404, "E_FORGOTTENPASSWORDS");
        } else {
            ApiServer.respond(exchange, 200, "{}");
        }
    }

    private void content(HttpExchange exchange) throws IOException {
        if (!allowed(exchange, "GET")) {
            return;
        }
        String page = content.get(exchange.getRequestURI().getPath().substring("/api/v1/content/".length()).replaceAll("/$", ""));
        if (page == null) {
            error(exchange, 404, "E_ROUTENOTFOUND");
        } else {
            ApiServer.respond(exchange, 200, page);
        }
    }

    private void acceptTerms(HttpExchange exchange) throws IOException {
        if (!allowed(exchange, "POST")) {
            return;
        }
        String token = string(request(exchange), "token");
        Account account = token == null ? null : termsTokens.remove(token);
        if (account == null) {
            error(exchange, 400, "E_VALIDATION_INVALIDVALUE");
        } else {
            account.termsAccepted = true;
            ApiServer.respond(exchange, 200, "{}");
        }
    }
}
