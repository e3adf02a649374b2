// Stand-in for the mediation settings server: a local HTTP server on 127.0.0.1 answering
// GET ?id=<managerId> with that id's entry of a JSON file {"<id>": {settings}, ...}; 404 otherwise.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public final class SettingsServer implements Closeable {
    private final JsonObject settings;
    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    public SettingsServer(File json) throws IOException {
        settings = JsonParser.parseString(Files.readString(json.toPath())).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The value for the settings URL setting ("cas.settingsUrl"). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/settings";
    }

    /** Requests answered so far. */
    public int requests() {
        return requests.get();
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        JsonElement entry = settings.get(queryValue(exchange.getRequestURI().getRawQuery(), "id"));
        byte[] body = (entry == null ? "{\"error\":\"Unknown id\"}" : entry.toString())
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(entry == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String queryValue(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
