package com00002.codex.rossid.spinandwin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com00002.codex.rossid.spinandwin.URL.ServerUrl;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

/** The backend in the tests: listens where the app's server.url setting points, records what the app posts, and answers what a test chose. */
class RecordingServer {
    record Post(String endpoint, JSONObject body) {
    }

    final List<Post> posts = new CopyOnWriteArrayList<>();
    final Map<String, String> answers = new ConcurrentHashMap<>();
    private final HttpServer server;

    RecordingServer() throws IOException {
        URI uri = URI.create(ServerUrl.mainurl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath(), this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(URI.create(ServerUrl.mainurl).getPath().length());
        byte[] answer = new byte[0];
        int code = 404;
        if (exchange.getRequestMethod().equals("POST")) {
            try {
                posts.add(new Post(endpoint, new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))));
            } catch (JSONException e) {
                throw new IOException(e);
            }
            answer = answers.getOrDefault(endpoint, "{\"status\":\"success\"}").getBytes(StandardCharsets.UTF_8);
            code = 200;
        }
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(answer);
        }
    }

    List<JSONObject> posted(String endpoint) {
        return posts.stream().filter(post -> post.endpoint().equals(endpoint)).map(Post::body).collect(Collectors.toList());
    }

    void stop() {
        server.stop(0);
    }
}
