// Stand-in for the app's config server at ads-config.example, which can't be had here.
// It serves GET /last.php with the text of the config file it is given, over HTTP on this machine.
// The app reaches it as its HTTP proxy (http.proxyHost / http.proxyPort), so Plslls's URL stays as it is.
// Run it alone: java stubs/config-server/configserver/ConfigServer.java PORT CONFIG_FILE
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {

    public static HttpServer start(int port, Path config) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            // A request sent through a proxy names the whole URL: only its path is compared.
            boolean found = exchange.getRequestMethod().equals("GET")
                    && exchange.getRequestURI().getPath().equals("/last.php");
            byte[] body = found ? Files.readAllBytes(config) : "not found".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }
}
