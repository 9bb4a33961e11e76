/*
 * Stand-in for the three servers that the app talks to, for runs and tests on this machine: the
 * "003" code panel, the Datoo panel and an Xtream server. It loads a JSON data file and answers
 * from it:
 *   GET /code.php?code=C       {"codename": C, "codepass": P} for a code of "codes", else 404
 *   GET /player_api.php?username=U&password=P&action=A[&series_id=N]
 *       U and P must be a code of "codes" and its password, or a user of "users" and the password,
 *       else 401; get_all_epg answers "epg", get_series_info answers "series"[N], else 404.
 * Run: StubServer DATA.json PORT
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    /**
     * The path and query of each request, in order.
     */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final JsonObject data;
    private final HttpServer server;

    public StubServer(String dataFile, int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        requests.add(uri.toString());
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        JsonObject codes = data.getAsJsonObject("codes");
        JsonElement body = null;
        int status = 404;
        if (uri.getPath().equals("/code.php")) {
            String code = query.get("code");
            if (code != null && codes.has(code)) {
                JsonObject pwd = new JsonObject();
                pwd.addProperty("codename", code);
                pwd.add("codepass", codes.get(code));
                body = pwd;
            }
        } else if (uri.getPath().equals("/player_api.php")) {
            if (!knows(codes, query) && !knows(data.getAsJsonObject("users"), query)) {
                status = 401;
            } else if ("get_all_epg".equals(query.get("action"))) {
                body = data.get("epg");
            } else if ("get_series_info".equals(query.get("action"))) {
                body = data.getAsJsonObject("series").get(String.valueOf(query.get("series_id")));
            }
        }
        if (body != null) {
            status = 200;
        }
        byte[] out = (body == null ? "{}" : body.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static boolean knows(JsonObject accounts, Map<String, String> query) {
        String user = query.get("username");
        return user != null && accounts.has(user) && accounts.get(user).getAsString().equals(query.get("password"));
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args[0], Integer.parseInt(args[1]));
        System.out.println("Stub server answering at " + server.url());
    }
}
