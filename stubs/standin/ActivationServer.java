package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN, not the real thing: a small HTTP server in place of the app's activation server
 * (RetrofitClient BASE_ACTIVATE_URL http://activation.example:9010/), which can't be had here.
 * Runs and tests reach it by mapping activation.example to 127.0.0.1 (-Djdk.net.hosts.file).
 * It ALWAYS refuses and nothing configures it otherwise:
 * GET /device/findDeviceByIdentifying answers success with an empty device (data.data null: an
 * unknown device, so not activated); POST /device/active answers success false with a message.
 * Run: java stubs/standin/ActivationServer.java [port]   (default 9010, loopback only; JDK only)
 */
public final class ActivationServer {

    public static final int DEFAULT_PORT = 9010;
    public static final String REFUSAL_MESSAGE = "Activation refused: this device is not licensed";

    private final HttpServer server;

    public ActivationServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/device/findDeviceByIdentifying", exchange -> {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"success\":false,\"code\":405,\"message\":\"method not allowed\",\"data\":null}");
                return;
            }
            send(exchange, 200, "{\"success\":true,\"code\":200,\"message\":\"device not activated\",\"data\":{\"data\":null}}");
        });
        server.createContext("/device/active", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"success\":false,\"code\":405,\"message\":\"method not allowed\",\"data\":null}");
                return;
            }
            send(exchange, 200, "{\"success\":false,\"code\":403,\"message\":\"" + REFUSAL_MESSAGE + "\",\"data\":null}");
        });
        server.createContext("/", exchange -> send(exchange, 404, "{\"success\":false,\"code\":404,\"message\":\"not found\",\"data\":null}"));
    }

    public ActivationServer start() {
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ActivationServer server = new ActivationServer(port).start();
        System.out.println("activation stand-in (always refuses) on 127.0.0.1:" + server.getPort());
    }
}
