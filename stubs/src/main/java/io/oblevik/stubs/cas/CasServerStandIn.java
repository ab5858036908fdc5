// Stand-in for a CAS server, for this machine only: a small HTTP server under /cas that answers
// login with a service ticket (/cas/login), ticket validation (CAS protocol 3, /cas/p3/serviceValidate)
// and logout (/cas/logout). It is not a CAS server.
package io.oblevik.stubs.cas;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class CasServerStandIn {

    public static final int DEFAULT_PORT = 8443;

    private final HttpServer server;
    private final Map<String, String> passwords;
    /** Service ticket to the service it was issued for and the user; a ticket is validated once. */
    private final Map<String, String[]> tickets = new ConcurrentHashMap<>();

    /** Users as login to password. */
    public CasServerStandIn(int port, Map<String, String> passwords) throws IOException {
        this.passwords = passwords;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/cas/login", this::login);
        server.createContext("/cas/p3/serviceValidate", this::serviceValidate);
        // Logout only sends a reply here; this stub holds no single sign-on session, whereas a CAS
        // server ends the user's session on logout.
        server.createContext("/cas/logout", exchange -> reply(exchange, 200, "text/plain", "Logged out"));
    }

    public CasServerStandIn start() {
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Port as the first argument (default 8443), then users as login:password (default admin:admin). */
    public static void main(String[] args) throws IOException {
        Map<String, String> users = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] user = args[i].split(":", 2);
            users.put(user[0], user[1]);
        }
        if (users.isEmpty()) {
            users.put("admin", "admin");
        }
        CasServerStandIn cas = new CasServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT, users).start();
        System.out.println("CAS server stand-in on http://localhost:" + cas.getPort() + "/cas for " + users.keySet());
    }

    /** With matching username and password: a redirect to the service with a new ticket; otherwise the login form. */
    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String service = params.getOrDefault("service", "");
        String username = params.get("username");
        // Every login in this stub needs the password, because it keeps no single sign-on session
        // or cookie and ignores renew and gateway. CAS, by contrast, sends a user with a live
        // session straight back to the service with a ticket.
        if (username != null && params.get("password") != null && params.get("password").equals(passwords.get(username))) {
            String ticket = "ST-" + UUID.randomUUID();
            tickets.put(ticket, new String[] {service, username});
            exchange.getResponseHeaders().add("Location", service + (service.contains("?") ? "&" : "?") + "ticket=" + ticket);
            reply(exchange, 302, "text/plain", "");
            return;
        }
        reply(exchange, username == null ? 200 : 401, "text/html",
                "<form method=\"post\">Username <input name=\"username\"> Password <input name=\"password\" type=\"password\">"
                        + "<input type=\"hidden\" name=\"service\" value=\"" + service.replace("\"", "&quot;") + "\">"
                        + "<button>Log in</button></form>");
    }

    private void serviceValidate(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        String[] issued = tickets.remove(params.getOrDefault("ticket", ""));
        // This stub answers a wrong or missing service with the code INVALID_TICKET, whereas CAS
        // protocol 3 reports a service mismatch as INVALID_SERVICE.
        String body = issued != null && issued[0].equals(params.get("service"))
                ? "<cas:authenticationSuccess><cas:user>" + issued[1] + "</cas:user></cas:authenticationSuccess>"
                : "<cas:authenticationFailure code=\"INVALID_TICKET\">Ticket not recognized</cas:authenticationFailure>";
        reply(exchange, 200, "application/xml",
                "<cas:serviceResponse xmlns:cas=\"http://www.yale.edu/tp/cas\">" + body + "</cas:serviceResponse>");
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", contentType + ";charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
