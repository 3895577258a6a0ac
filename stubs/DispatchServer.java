/*
 * Stand-in for the dispatch web API, whose real server is not available (see shared/api.md).
 * It keeps accounts, tokens, password reset requests and dispatches in memory, empty at start,
 * answers each endpoint the app posts to by checking what it holds, and prints one line a request.
 * It listens on 127.0.0.1 only.
 *
 *   java stubs/DispatchServer.java 8080     serves http://127.0.0.1:8080/api/
 *
 * The tests start it in-process on a free port: new DispatchServer(0).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DispatchServer {

    private static final String[] PROFILE = {"email", "first_name", "last_name", "phone", "city", "state",
            "organization", "rank"};

    public final List<Map<String, String>> accounts = new ArrayList<>();
    public final Map<String, Map<String, String>> tokens = new LinkedHashMap<>();
    public final List<String> resetRequests = new ArrayList<>();
    public final List<Map<String, String>> dispatches = new ArrayList<>();
    private final HttpServer server;

    public DispatchServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Serving " + new DispatchServer(Integer.parseInt(args[0])).url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/api/".length());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Charset charset = type.contains("charset=")
                ? Charset.forName(type.substring(type.indexOf("charset=") + 8).trim()) : StandardCharsets.UTF_8;
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), charset).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], charset), URLDecoder.decode(parts[1], charset));
            }
        }
        Map<String, String> reply = new LinkedHashMap<>();
        String error = answer(endpoint, form, reply);
        reply.put("result", error == null ? "success" : "error");
        if (error != null) {
            reply.put("error_message", error);
        }
        System.out.println(endpoint + ": " + reply.get("result")
                + (endpoint.equals("dispatch") && error == null ? " " + dispatches.get(dispatches.size() - 1) : ""));

        byte[] body = json(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // Fills reply for the endpoint and returns null, or returns the error message for the user
    private String answer(String endpoint, Map<String, String> form, Map<String, String> reply) {
        String email = form.getOrDefault("email", "");
        Map<String, String> user = tokens.get(form.getOrDefault("id", ""));
        switch (endpoint) {
            case "signup":
                if (!form.getOrDefault("password", "").equals(form.get("password_confirm"))) {
                    return "The passwords do not match.";
                }
                if (account(email) != null) {
                    return "An account with this email already exists.";
                }
                Map<String, String> account = new LinkedHashMap<>();
                for (String field : PROFILE) {
                    account.put(field, form.getOrDefault(field, ""));
                }
                account.put("password", form.get("password"));
                accounts.add(account);
                reply.put("token", newToken(account));
                return null;
            case "login":
                Map<String, String> found = account(email);
                if (found == null || !found.get("password").equals(form.get("password"))) {
                    return "The email or password is wrong.";
                }
                reply.put("token", newToken(found));
                return null;
            case "forgot_password":
                if (account(email) == null) {
                    return "No account uses this email.";
                }
                resetRequests.add(email);
                return null;
            case "logout":
                tokens.remove(form.getOrDefault("id", ""));
                return null;
        }
        if (user == null) {
            return "Your session has expired, please log in again.";
        }
        switch (endpoint) {
            case "check_token":
                return null;
            case "get_user":
                for (String field : PROFILE) {
                    reply.put(field, user.get(field));
                }
                return null;
            case "save_user":
                Map<String, String> owner = account(email);
                if (owner != null && owner != user) {
                    return "Another account uses this email.";
                }
                for (String field : PROFILE) {
                    user.put(field, form.getOrDefault(field, ""));
                }
                if (form.containsKey("password")) {
                    user.put("password", form.get("password"));
                }
                return null;
            case "dispatch":
                if (form.getOrDefault("services", "").isEmpty()) {
                    return "Choose at least one service.";
                }
                Map<String, String> dispatch = new LinkedHashMap<>(form);
                dispatch.remove("id");
                dispatch.put("account", user.get("email"));
                dispatches.add(dispatch);
                return null;
            default:
                return "Unknown endpoint: " + endpoint;
        }
    }

    private Map<String, String> account(String email) {
        for (Map<String, String> account : accounts) {
            if (account.get("email").equals(email)) {
                return account;
            }
        }
        return null;
    }

    private String newToken(Map<String, String> account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return token;
    }

    // A flat JSON object of strings
    private static String json(Map<String, String> values) {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, String> entry : values.entrySet()) {
            out.append(out.length() > 1 ? "," : "").append(quote(entry.getKey())).append(':').append(quote(entry.getValue()));
        }
        return out.append('}').toString();
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }
}
