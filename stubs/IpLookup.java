// A stand-in for the IP-to-country web service: java stubs/IpLookup.java ADDRESS=CODE ... listens on pom.xml's proxy
// port, and GET /check answers the caller's country_code from that table, or {}.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

public class IpLookup {
    public static void main(String[] table) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        server.createContext("/check", exchange -> {
            String caller = exchange.getRemoteAddress().getAddress().getHostAddress() + "=", body = "{}";
            for (String pair : table) if (pair.startsWith(caller)) body = "{\"country_code\":\"" + pair.substring(caller.length()) + "\"}";
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        System.out.println("listening");
    }
}
