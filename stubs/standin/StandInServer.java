// Stand-in for the game's servers (version, notices, machine data and ranking), which cannot be
// had here: a small HTTP server on port 80 of the loopback address that stubs/hosts gives the
// code's server names.
// Its answers come from server-data.properties beside it; what is posted is kept in posts.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {

    static final String DATA_FILE = "stubs/standin/server-data.properties";
    static final String MACHINES = "/machine_new_datas/selectmachine/";

    /** The answers: version, notice.<language>, machines.<bet range>. */
    public static final Properties data = new Properties();
    /** The forms posted to /new_rankings/add, oldest first. */
    public static final List<Map<String, String>> posts = new CopyOnWriteArrayList<>();

    private static HttpServer server;

    /** Binds the server once, and (re)loads its data and forgets the posts at every call. */
    public static synchronized void start() throws IOException {
        data.clear();
        try (Reader in = new InputStreamReader(new FileInputStream(DATA_FILE), StandardCharsets.UTF_8)) {
            data.load(in);
        }
        posts.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("app.example"), 80), 0);
            server.createContext("/", StandInServer::handle);
            server.start();
        }
    }

    /** Takes the server off the network, as when it can't be reached. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = null;
        if (path.equals("/version.html")) {
            body = "version=" + data.getProperty("version");
        } else if (path.endsWith("/messages/text")) {
            body = data.getProperty("notice." + form(exchange.getRequestURI().getRawQuery()).get("language"));
        } else if (path.startsWith(MACHINES)) {
            body = data.getProperty("machines." + path.substring(MACHINES.length()));
        } else if (path.equals("/new_rankings/add") && "POST".equals(exchange.getRequestMethod())) {
            posts.add(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            body = "ok";
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }
}
