/*
 * Stand-in for the word back end (a server that can't be had here). It answers on 127.0.0.1 at
 * the port that the http.proxyPort setting names, so the app's http://word.example reaches it
 * through the JVM's proxy settings. It serves the four lists of stubs/server/words.json as
 * {"data": [...]}, sentences and words only when updated at or after the sync mark sent (all
 * without one), and the images under stubs/server, a cover path with or without "/64" after it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.OffsetDateTime;

public final class WordServer {
    private static final Path ROOT = Paths.get("stubs", "server");

    private static HttpServer server;
    private static JsonObject lists;

    private WordServer() {
    }

    /**
     * Starts the server once for this JVM.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(ROOT.resolve("words.json"), StandardCharsets.UTF_8)) {
            lists = new Gson().fromJson(reader, JsonObject.class);
        }
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("http.proxyPort"));
        server = HttpServer.create(address, 0);
        server.createContext("/", WordServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        Path image = ROOT.resolve(name.endsWith("/64") ? name.substring(0, name.length() - 3) : name).normalize();
        byte[] body;
        if (lists.has(name)) {
            JsonObject answer = new JsonObject();
            answer.add("data", changedSince(lists.getAsJsonArray(name), sync(exchange.getRequestURI().getRawQuery())));
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else if (name.matches(".*\\.png(/64)?") && image.startsWith(ROOT) && Files.isRegularFile(image)) {
            body = Files.readAllBytes(image);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Instant sync(String query) throws IOException {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("sync=")) {
                    return OffsetDateTime.parse(URLDecoder.decode(pair.substring(5), "UTF-8")).toInstant();
                }
            }
        }
        return null;
    }

    private static JsonArray changedSince(JsonArray list, Instant sync) {
        JsonArray changed = new JsonArray();
        for (JsonElement element : list) {
            JsonElement updated = element.getAsJsonObject().get("updated");
            if (sync == null || updated == null || !Instant.parse(updated.getAsString()).isBefore(sync)) {
                changed.add(element);
            }
        }
        return changed;
    }
}
