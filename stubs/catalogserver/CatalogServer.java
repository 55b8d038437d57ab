// Stand-in for the promoted-app catalog server that Back_Activity and Start_Activity fetch from
// (the real one can't be had here). It answers GET exit_15/<appID> and splash_15/<appID> with
// {"data": [...]}, the apps of its data file apps.json, and 404 for any other path.
// Start it with: java -cp target/classes catalogserver.CatalogServer [port]
package catalogserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class CatalogServer {

    /** Serves on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        final String apps = readApps();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            boolean known = "GET".equals(exchange.getRequestMethod())
                    && exchange.getRequestURI().getPath().matches("/(exit|splash)_15/[^/]+");
            byte[] body = (known ? "{\"data\": " + apps + "}" : "{\"error\": \"not found\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String readApps() throws IOException {
        try (InputStream in = CatalogServer.class.getResourceAsStream("apps.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8).trim();
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Catalog stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
