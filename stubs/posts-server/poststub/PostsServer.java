// Stand-in for the WordPress-style posts server the app reads: serves GET posts from a data file,
// and the images and files the posts name, on 127.0.0.1 at a free port. Used by the tests and
// by the start command (see README).
package poststub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class PostsServer implements AutoCloseable {
    /** The posts of the data file name the server's own address as {base}. */
    public static final Path DATA = Path.of("stubs/posts-server/data");

    private final HttpServer server;
    private final Path data;

    public PostsServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Where the app's request goes: posts?include=... is asked under this address. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.equals("posts")) {
                send(exchange, 200, posts(query(exchange.getRequestURI().getRawQuery())).toString().getBytes(StandardCharsets.UTF_8));
            } else if ((path.startsWith("images/") || path.startsWith("files/")) && !path.contains("..")
                    && Files.isRegularFile(data.resolve(path))) {
                send(exchange, 200, Files.readAllBytes(data.resolve(path)));
            } else {
                send(exchange, 404, new byte[0]);
            }
        } catch (IOException | RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The posts whose ids include lists, in that order, at most per_page of them. */
    private JsonArray posts(Map<String, String> query) throws IOException {
        String text = Files.readString(data.resolve("posts.json")).replace("{base}", baseUrl());
        JsonArray all = JsonParser.parseString(text).getAsJsonArray();
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
        JsonArray chosen = new JsonArray();
        String include = query.get("include");
        if (include == null) {
            all.forEach(chosen::add);
        } else {
            for (String id : include.split(",")) {
                for (JsonElement post : all) {
                    if (post.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                        chosen.add(post);
                    }
                }
            }
        }
        while (chosen.size() > perPage) {
            chosen.remove(chosen.size() - 1);
        }
        return chosen;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
