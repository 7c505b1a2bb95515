/*
 * Stand-in for the remote Identity API, for tries and tests only: it is compiled as a test source
 * and never goes into the provider jar.
 *
 * It serves just what the Keycloak provider calls: the user list (RSQL filter, limit, cursor and a
 * Link header while more remain), one user with its ETag, the update of a user under If-Match, the
 * password change, and the password check on the authentication path. Users live in memory, read
 * from a JSON file of UserDto's JSON plus "password".
 */
package travel.snapshot.dp.stub.identity;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import cz.jirutka.rsql.parser.RSQLParser;
import cz.jirutka.rsql.parser.RSQLParserException;
import cz.jirutka.rsql.parser.ast.AndNode;
import cz.jirutka.rsql.parser.ast.ComparisonNode;
import cz.jirutka.rsql.parser.ast.Node;
import cz.jirutka.rsql.parser.ast.OrNode;
import cz.jirutka.rsql.parser.ast.RSQLOperators;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.StringUtils;

public final class IdentityApiStub {

    private static final String USERS_PATH = "/identity/users";
    private static final String PASSWORD = "password";
    private static final int DEFAULT_LIMIT = 50;
    private static final int MAX_LIMIT = 200;
    /** The JSON fields of a UserUpdateDto, the only ones an update sets. */
    private static final List<String> UPDATABLE_FIELDS = Arrays.asList("user_name", "email", "first_name",
            "last_name", "is_active", "phone", "comment", "culture", "picture", "salesforce_id", "timezone", "user_type");
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /** Only "==" is known; any other comparison fails to parse. */
    private static final RSQLParser FILTER_PARSER = new RSQLParser(Collections.singleton(RSQLOperators.EQUAL));

    private final HttpServer server;
    private final String authenticationPath;
    /** Keyed by user_id; lock on the map itself to read or change several entries at once. */
    private final Map<String, ObjectNode> users = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private IdentityApiStub(int port, Path usersFile, String authenticationPath) throws IOException {
        this.authenticationPath = authenticationPath.startsWith("/") ? authenticationPath : "/" + authenticationPath;
        if (usersFile != null) {
            loadUsers(usersFile);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts the stub on 127.0.0.1.
     *
     * @param port               the port, 0 for a free one
     * @param usersFile          a JSON array of users (UserDto's JSON plus "password"), or null for none
     * @param authenticationPath the path of the password check, e.g. "/identity/authentication"
     */
    public static IdentityApiStub start(int port, Path usersFile, String authenticationPath) throws IOException {
        IdentityApiStub stub = new IdentityApiStub(port, usersFile, authenticationPath);
        stub.server.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The live users, in insertion order; each holds the user's JSON plus "password". */
    public Map<String, ObjectNode> getUsers() {
        return users;
    }

    /** The live list of the lines printed for the requests so far. */
    public List<String> getRequests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 3) {
            System.err.println("usage: IdentityApiStub <port> <users.json> <authentication path>");
            System.exit(2);
        }
        IdentityApiStub stub = start(Integer.parseInt(args[0]), Paths.get(args[1]), args[2]);
        System.out.println("identity-api: listening on " + stub.getUrl());
    }

    private void loadUsers(Path usersFile) throws IOException {
        JsonNode root;
        try (InputStream in = Files.newInputStream(usersFile)) {
            root = MAPPER.readTree(in);
        }
        if (root == null || !root.isArray()) {
            throw new IOException(usersFile + ": a JSON array of users expected");
        }
        for (JsonNode user : root) {
            if (!user.isObject() || !user.path("user_id").isTextual()) {
                throw new IOException(usersFile + ": every user needs a user_id");
            }
            users.put(user.get("user_id").asText(), (ObjectNode) user);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            dispatch(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            if (exchange.getResponseCode() == -1) {
                respond(exchange, 500, error(e.toString()));
            }
        } finally {
            exchange.close();
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        if (StringUtils.isBlank(exchange.getRequestHeaders().getFirst("X-Auth-UserId"))
                || StringUtils.isBlank(exchange.getRequestHeaders().getFirst("X-Auth-AppId"))) {
            respond(exchange, 401, error("X-Auth-UserId and X-Auth-AppId headers are required"));
            return;
        }
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query;
        try {
            query = parseQuery(exchange.getRequestURI().getRawQuery());
        } catch (IllegalArgumentException e) {
            respond(exchange, 400, error("Malformed query: " + e.getMessage()));
            return;
        }
        String[] parts = path.startsWith(USERS_PATH + "/") ? path.substring(USERS_PATH.length() + 1).split("/", -1) : null;
        String userId = parts != null && !parts[0].isEmpty() ? parts[0] : null;
        String route = path.equals(authenticationPath) ? "authentication"
                : path.equals(USERS_PATH) ? "users"
                : userId != null && parts.length == 1 ? "user"
                : userId != null && parts.length == 2 && PASSWORD.equals(parts[1]) ? "password" : null;
        switch (method + " " + route) {
            case "GET authentication":
                authenticate(exchange, query);
                break;
            case "GET users":
                listUsers(exchange, query);
                break;
            case "GET user":
                getUser(exchange, userId);
                break;
            case "POST user":
                updateUser(exchange, userId);
                break;
            case "POST password":
                setPassword(exchange, userId);
                break;
            default:
                respond(exchange, route == null ? 404 : 405, error(method + " " + path + " is not served here"));
        }
    }

    private void listUsers(HttpExchange exchange, Map<String, String> query) throws IOException {
        String filter = query.get("filter");
        Node condition;
        int limit;
        int cursor;
        try {
            condition = StringUtils.isBlank(filter) ? null : FILTER_PARSER.parse(filter);
            limit = intParam(query, "limit", DEFAULT_LIMIT, 1, MAX_LIMIT);
            cursor = intParam(query, "cursor", 0, 0, Integer.MAX_VALUE - MAX_LIMIT);
        } catch (RSQLParserException | IllegalArgumentException e) {
            respond(exchange, 400, error(e.getMessage()));
            return;
        }
        List<ObjectNode> found = new ArrayList<>();
        synchronized (users) {
            for (ObjectNode user : users.values()) {
                ObjectNode view = withoutPassword(user);
                if (condition == null || matches(condition, view)) {
                    found.add(view);
                }
            }
        }
        ArrayNode page = MAPPER.createArrayNode();
        for (ObjectNode user : found.subList(Math.min(cursor, found.size()), Math.min(cursor + limit, found.size()))) {
            page.add(user);
        }
        if (cursor + limit < found.size()) {
            String next = getUrl() + USERS_PATH + "?" + (StringUtils.isBlank(filter) ? "" : "filter=" + encode(filter) + "&")
                    + "limit=" + limit + "&cursor=" + (cursor + limit);
            exchange.getResponseHeaders().set("Link", "<" + next + ">; rel=\"next\"");
        }
        respond(exchange, 200, page);
    }

    /** Compares each field as text; a missing or null field matches nothing. */
    private static boolean matches(Node condition, ObjectNode user) {
        if (condition instanceof AndNode) {
            return ((AndNode) condition).getChildren().stream().allMatch(child -> matches(child, user));
        }
        if (condition instanceof OrNode) {
            return ((OrNode) condition).getChildren().stream().anyMatch(child -> matches(child, user));
        }
        ComparisonNode comparison = (ComparisonNode) condition;
        return comparison.getArguments().stream().anyMatch(argument -> textEquals(user, comparison.getSelector(), argument));
    }

    private void getUser(HttpExchange exchange, String userId) throws IOException {
        ObjectNode user;
        synchronized (users) {
            user = users.containsKey(userId) ? withoutPassword(users.get(userId)) : null;
        }
        if (user == null) {
            respond(exchange, 404, error("No user " + userId));
            return;
        }
        exchange.getResponseHeaders().set("ETag", etag(user));
        respond(exchange, 200, user);
    }

    /** Sets each UserUpdateDto field the body holds, nulls included, when If-Match is current. */
    private void updateUser(HttpExchange exchange, String userId) throws IOException {
        JsonNode update;
        try {
            update = MAPPER.readTree(exchange.getRequestBody());
        } catch (JsonProcessingException e) {
            update = null;
        }
        if (update == null || !update.isObject()) {
            respond(exchange, 400, error("A JSON object expected"));
            return;
        }
        String ifMatch = exchange.getRequestHeaders().getFirst("If-Match");
        String newEtag = null;
        int status;
        synchronized (users) {
            ObjectNode user = users.get(userId);
            if (user == null) {
                status = 404;
            } else if (ifMatch == null || !ifMatch.equals(etag(withoutPassword(user)))) {
                status = 412;
            } else {
                for (String field : UPDATABLE_FIELDS) {
                    if (update.has(field)) {
                        user.set(field, update.get(field));
                    }
                }
                newEtag = etag(withoutPassword(user));
                status = 204;
            }
        }
        if (status == 204) {
            exchange.getResponseHeaders().set("ETag", newEtag);
        }
        respond(exchange, status, status == 404 ? error("No user " + userId)
                : status == 412 ? error("If-Match does not match the current ETag") : null);
    }

    /** The raw body is the new password. */
    private void setPassword(HttpExchange exchange, String userId) throws IOException {
        String password = new String(ByteStreams.toByteArray(exchange.getRequestBody()), StandardCharsets.UTF_8);
        ObjectNode user;
        synchronized (users) {
            user = users.get(userId);
            if (user != null) {
                user.put(PASSWORD, password);
            }
        }
        respond(exchange, user == null ? 404 : 204, user == null ? error("No user " + userId) : null);
    }

    private void authenticate(HttpExchange exchange, Map<String, String> query) throws IOException {
        String username = query.get("username");
        String password = query.get(PASSWORD);
        boolean valid;
        synchronized (users) {
            valid = users.values().stream().anyMatch(user -> "true".equals(user.path("is_active").asText())
                    && textEquals(user, "user_name", username) && textEquals(user, PASSWORD, password));
        }
        respond(exchange, valid ? 200 : 401, valid ? null : error("Invalid username or password"));
    }

    /** Records the request line first, so it is there by the time the client has the answer. */
    private void respond(HttpExchange exchange, int status, JsonNode body) throws IOException {
        String line = "identity-api: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath()
                + " -> " + status;
        requests.add(line);
        System.out.println(line);
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = MAPPER.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static ObjectNode error(String message) {
        return MAPPER.createObjectNode().put("message", message);
    }

    private static ObjectNode withoutPassword(ObjectNode user) {
        ObjectNode view = user.deepCopy();
        view.remove(PASSWORD);
        return view;
    }

    /** A quoted hash of the user's JSON as served, so it changes whenever that does. */
    private static String etag(ObjectNode view) throws IOException {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(MAPPER.writeValueAsBytes(view));
            return String.format("\"%032x\"", new BigInteger(1, Arrays.copyOf(hash, 16)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean textEquals(ObjectNode user, String field, String value) {
        JsonNode node = user.get(field);
        return value != null && node != null && !node.isNull() && value.equals(node.asText());
    }

    private static int intParam(Map<String, String> query, String name, int defaultValue, int min, int max) {
        String text = query.get(name);
        int value = StringUtils.isBlank(text) ? defaultValue : Integer.parseInt(text.trim());
        if (value < min || value > max) {
            throw new IllegalArgumentException(name + " must be between " + min + " and " + max);
        }
        return value;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    params.putIfAbsent(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
    }
}
