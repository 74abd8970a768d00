/*
 * Stand-in for the ad server, its media and its tracking endpoints, on this machine.
 * - POST (an ad request): answers the ad response for the body's adslot.id from <slot>.json in
 *   the data folder, with "{host}" in it replaced by this server's base URL; an unknown slot gets
 *   success false and an empty ad_data.
 * - GET /media/<file>: that file of the data folder.
 * - Anything else (each monitor URL): 200, and one log line: method, path with query, User-Agent.
 * Run alone: see README.
 */
package adserver;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class AdServer {
    private static final String UNKNOWN_SLOT = "{\"success\":false,\"err_code\":404,\"seid\":\"\",\"time_cost\":0,\"ad_data\":[]}";

    private final HttpServer server;
    private final File dataDir;
    private final List<String> log = new ArrayList<>();

    public AdServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
    }

    public AdServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The log lines so far, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        try (InputStream in = exchange.getRequestBody()) {
            if ("POST".equals(method)) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                String slot = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("adslot").get("id").getAsString();
                note("POST " + path + " adslot=" + slot);
                File ad = new File(dataDir, slot + ".json");
                String answer = ad.isFile() ? Files.readString(ad.toPath()).replace("{host}", baseUrl()) : UNKNOWN_SLOT;
                send(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/media/")) {
                File media = new File(dataDir, path.substring("/media/".length()));
                note("GET " + path);
                if (media.isFile()) {
                    send(exchange, 200, Files.probeContentType(media.toPath()), Files.readAllBytes(media.toPath()));
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
            } else {
                String query = exchange.getRequestURI().getRawQuery();
                note(method + " " + path + (query == null ? "" : "?" + query) + " UA=" + exchange.getRequestHeaders().getFirst("User-Agent"));
                send(exchange, 200, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            note("BAD " + method + " " + path + ": " + e);
            send(exchange, 400, "text/plain", new byte[0]);
        }
    }

    private synchronized void note(String line) {
        log.add(line);
        System.out.println("[ad server] " + line);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Arguments: [port, default 8640] [data folder, default stubs/adserver]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8640;
        File dir = new File(args.length > 1 ? args[1] : "stubs/adserver");
        AdServer server = new AdServer(port, dir).start();
        System.out.println("ad server at " + server.baseUrl() + ", data from " + dir.getAbsolutePath());
    }
}
