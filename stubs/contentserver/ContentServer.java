// Stand-in for the content APIs the app calls (the app stack's FusionRApiService and the library's
// Sonic APIs): one small HTTP server on this machine that serves both from one data file
// (stubs/contentserver/data.json) and the files under stubs/contentserver/files/, as JSON:API
// documents, keeping tokens, users, profiles, favourites and playback positions in memory.
package contentserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ContentServer {

    public static final String APP_URL_PROPERTY = "fusionr.service.url";
    public static final String LIBRARY_URL_PROPERTY = "sonic.api.url";

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final JsonNodeFactory NODES = JsonNodeFactory.instance;

    /** Relationships of each resource type: name -> target type; to-one when named in TO_ONE. */
    private static final Map<String, Map<String, String>> RELATIONSHIPS = new HashMap<>();
    private static final Set<String> TO_ONE = new LinkedHashSet<>(Arrays.asList("show"));
    /** Attributes holding paths on this server, written out as full URLs. */
    private static final Set<String> URL_ATTRIBUTES = new LinkedHashSet<>(Arrays.asList("src", "href", "downloadHref"));

    static {
        Map<String, String> show = new LinkedHashMap<>();
        show.put("images", "image");
        Map<String, String> video = new LinkedHashMap<>();
        video.put("show", "show");
        video.put("images", "image");
        video.put("genres", "genre");
        Map<String, String> link = new LinkedHashMap<>();
        link.put("images", "image");
        link.put("referrers", "show");
        RELATIONSHIPS.put("show", show);
        RELATIONSHIPS.put("video", video);
        RELATIONSHIPS.put("link", link);
    }

    private final File dir;
    private final JsonNode data;
    private final HttpServer http;
    private final ExecutorService executor;
    private final String url;

    /** type -> id -> resource as written in the data file. */
    private final Map<String, Map<String, ObjectNode>> resources = new HashMap<>();
    private final Map<String, ObjectNode> configs = new LinkedHashMap<>();

    // In-memory state, guarded by this.
    private final Map<String, String> tokens = new HashMap<>();          // token -> user id
    private final Map<String, User> users = new LinkedHashMap<>();        // user id -> user
    private final Map<String, String> loginTokens = new HashMap<>();     // toolbox token -> user id
    private final Map<String, String> otherAppTokens = new HashMap<>();  // toolbox token -> product
    private final Map<String, String> anonymousByDevice = new HashMap<>();
    private int sequence;

    private static final class User {
        String id;
        String fullName;
        boolean anonymous;
        String realm;
        List<String> packages = new ArrayList<>();
        String toolboxIDP;
        String selectedProfileId;
        String lastLoginTime;
        final Map<String, ObjectNode> profiles = new LinkedHashMap<>();
        /** profile id -> "type/id" of the favourites, in the order added. */
        final Map<String, LinkedHashSet<String>> favourites = new HashMap<>();
        /** profile id + "/" + video id -> last reported position in ms. */
        final Map<String, Long> positions = new HashMap<>();
    }

    private static final class ApiError extends RuntimeException {
        final int status;
        final String code;
        final ObjectNode meta;

        ApiError(int status, String code, String detail) {
            this(status, code, detail, null);
        }

        ApiError(int status, String code, String detail, ObjectNode meta) {
            super(detail);
            this.status = status;
            this.code = code;
            this.meta = meta;
        }
    }

    private static final class Request {
        String method;
        List<String> path;
        Map<String, String> query;
        byte[] body;
        String token;
    }

    private static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private ContentServer(File dir, int port) throws IOException {
        this.dir = dir;
        this.data = JSON.readTree(new File(dir, "data.json"));
        for (String type : Arrays.asList("image", "genre", "show", "video", "link", "collection")) {
            Map<String, ObjectNode> byId = new LinkedHashMap<>();
            for (JsonNode node : data.path(type + "s")) {
                byId.put(node.get("id").asText(), (ObjectNode) node);
            }
            resources.put(type, byId);
        }
        for (JsonNode config : data.path("configs")) {
            configs.put(config.get("id").asText(), (ObjectNode) config);
        }
        for (JsonNode node : data.path("users")) {
            User user = new User();
            user.id = node.get("id").asText();
            user.fullName = node.path("fullName").asText(null);
            user.realm = node.path("realm").asText(null);
            user.toolboxIDP = node.path("toolboxIDP").asText(null);
            user.lastLoginTime = node.path("lastLoginTime").asText(null);
            for (JsonNode p : node.path("packages")) {
                user.packages.add(p.asText());
            }
            for (JsonNode profile : node.path("profiles")) {
                user.profiles.put(profile.get("id").asText(), ((ObjectNode) profile).deepCopy());
            }
            user.selectedProfileId = node.path("selectedProfileId").asText(null);
            addDefaultProfile(user);
            users.put(user.id, user);
            loginTokens.put(node.get("loginToken").asText(), user.id);
        }
        for (JsonNode node : data.path("otherAppTokens")) {
            otherAppTokens.put(node.get("token").asText(), node.get("supportedProductName").asText());
        }

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "content-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts the server on a free loopback port and points both API clients at it. */
    public static ContentServer startLocal() {
        try {
            ContentServer server = new ContentServer(findDir(), 0);
            System.setProperty(APP_URL_PROPERTY, server.url());
            System.setProperty(LIBRARY_URL_PROPERTY, server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Content server failed to start", e);
        }
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ContentServer server = new ContentServer(findDir(), port);
        System.out.println(server.url());
    }

    /** The data folder: system property contentserver.dir, else stubs/contentserver above the working dir. */
    private static File findDir() {
        String configured = System.getProperty("contentserver.dir");
        if (configured != null) {
            return new File(configured);
        }
        for (File at = new File(System.getProperty("user.dir")).getAbsoluteFile(); at != null; at = at.getParentFile()) {
            File candidate = new File(at, "stubs/contentserver");
            if (new File(candidate, "data.json").isFile()) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/contentserver/data.json not found; set -Dcontentserver.dir");
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP plumbing

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            request.path = new ArrayList<>();
            for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
                if (!segment.isEmpty()) {
                    request.path.add(decode(segment));
                }
            }
            request.query = parseQuery(exchange.getRequestURI().getRawQuery());
            request.body = readAll(exchange.getRequestBody());
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization != null && authorization.startsWith("Bearer ")) {
                request.token = authorization.substring("Bearer ".length()).trim();
            }
            synchronized (this) {
                response = route(request);
            }
        } catch (ApiError e) {
            response = error(e);
        } catch (RuntimeException e) {
            response = error(new ApiError(500, "internal.error", String.valueOf(e)));
        }
        if (response.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
        }
        if (response.body == null) {
            exchange.sendResponseHeaders(response.status, -1);
        } else {
            exchange.sendResponseHeaders(response.status, response.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        }
        exchange.close();
    }

    private Response route(Request r) {
        List<String> p = r.path;
        String first = p.isEmpty() ? "" : p.get(0);
        switch (first) {
            case "token":
                return get(r) && p.size() == 1 ? json(getToken(r)) : notFound(r);
            case "login":
                return post(r) && p.size() == 1 ? json(login(r)) : notFound(r);
            case "logout":
                return post(r) && p.size() == 1 ? json(logout(r)) : notFound(r);
            case "users":
                return users(r);
            case "cms":
                return cms(r);
            case "content":
                return content(r);
            case "playback":
                return playback(r);
            case "signin":
                return html(signInPage());
            case "pages":
                return p.size() == 2 ? html(page(p.get(1), r.query)) : notFound(r);
            case "games":
                return p.size() == 3 && p.get(2).equals("index.html") ? html(gamePage(p.get(1))) : notFound(r);
            case "stream":
                return p.size() == 2 ? stream(r) : notFound(r);
            case "files":
                return file(p);
            // Every request gets an ad response with an empty ads list, whatever it asks for,
            // unlike a live ad server, which can return ads.
            case "ads":
                return new Response(200, "text/xml; charset=utf-8",
                        "<adResponse version=\"1\"><ads/></adResponse>".getBytes(StandardCharsets.UTF_8));
            default:
                return notFound(r);
        }
    }

    private static boolean get(Request r) {
        return r.method.equals("GET");
    }

    private static boolean post(Request r) {
        return r.method.equals("POST");
    }

    private static Response notFound(Request r) {
        throw new ApiError(404, "not.found", "No such resource: " + r.method + " /" + String.join("/", r.path));
    }

    private static Response json(JsonNode document) {
        try {
            return new Response(200, "application/json; charset=utf-8", JSON.writeValueAsBytes(document));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Response noContent() {
        return new Response(204, null, null);
    }

    private static Response html(String page) {
        return new Response(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static Response error(ApiError e) {
        ObjectNode error = NODES.objectNode();
        error.put("status", String.valueOf(e.status));
        error.put("code", e.code);
        error.put("id", UUID.randomUUID().toString());
        error.put("detail", e.getMessage());
        error.set("meta", e.meta != null ? e.meta : NODES.objectNode());
        ObjectNode document = NODES.objectNode();
        document.putArray("errors").add(error);
        try {
            return new Response(e.status, "application/json; charset=utf-8", JSON.writeValueAsBytes(document));
        } catch (IOException io) {
            throw new IllegalStateException(io);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.merge(key, value, (a, b) -> a + "," + b);
                }
            }
        }
        return query;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonNode body(Request r) {
        try {
            return r.body.length == 0 ? NODES.objectNode() : JSON.readTree(r.body);
        } catch (IOException e) {
            throw new ApiError(400, "invalid.request", "Body is not JSON: " + e.getMessage());
        }
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private synchronized String nextId(String prefix) {
        return prefix + "-" + (++sequence);
    }

    // ---------------------------------------------------------------------------------------------
    // Tokens and users

    private User currentUser(Request r) {
        String userId = r.token == null ? null : tokens.get(r.token);
        if (userId == null) {
            throw new ApiError(401, "invalid.token", "Missing or unknown token");
        }
        return users.get(userId);
    }

    private String issueToken(User user) {
        String token = (user.anonymous ? "anon-" : "user-") + UUID.randomUUID();
        tokens.put(token, user.id);
        return token;
    }

    private User newAnonymousUser(String realm) {
        User user = new User();
        user.id = nextId("anonymous");
        user.anonymous = true;
        user.realm = realm;
        for (JsonNode p : data.path("anonymousPackages")) {
            user.packages.add(p.asText());
        }
        addDefaultProfile(user);
        users.put(user.id, user);
        return user;
    }

    /** A user without profiles gets one unnamed default profile, selected. */
    private void addDefaultProfile(User user) {
        if (user.profiles.isEmpty()) {
            ObjectNode profile = NODES.objectNode();
            profile.put("id", "profile-" + user.id);
            profile.put("profileName", "");
            profile.put("avatarName", "DEFAULT");
            profile.put("gender", "F");
            profile.put("age", 0);
            profile.put("isDefault", true);
            user.profiles.put(profile.get("id").asText(), profile);
        }
        if (user.selectedProfileId == null || !user.profiles.containsKey(user.selectedProfileId)) {
            user.selectedProfileId = user.profiles.keySet().iterator().next();
        }
    }

    private static ObjectNode tokenDocument(String token, String realm, String lastLoginTime) {
        ObjectNode resource = resource("token", token);
        ObjectNode attributes = (ObjectNode) resource.get("attributes");
        attributes.put("token", token);
        attributes.put("realm", realm);
        attributes.put("lastLoginTime", lastLoginTime);
        return document(resource);
    }

    /** GET token?realm=&deviceId=: an anonymous token; one anonymous user per device. */
    private JsonNode getToken(Request r) {
        String realm = r.query.getOrDefault("realm", "");
        String deviceId = r.query.get("deviceId");
        User user = deviceId == null ? null : users.get(anonymousByDevice.get(deviceId));
        if (user == null) {
            user = newAnonymousUser(realm);
            if (deviceId != null) {
                anonymousByDevice.put(deviceId, user.id);
            }
        }
        return tokenDocument(issueToken(user), realm, null);
    }

    /** POST login {realm, credentials {toolboxUserToken}}: the user's token; lastLoginTime is the previous login. */
    private JsonNode login(Request r) {
        JsonNode body = body(r);
        String realm = body.path("realm").asText("");
        String toolboxToken = body.path("credentials").path("toolboxUserToken").asText("");
        String product = otherAppTokens.get(toolboxToken);
        if (product != null) {
            ObjectNode meta = NODES.objectNode();
            meta.put("supportedProductName", product);
            meta.put("toolboxUserToken", toolboxToken);
            throw new ApiError(403, "toolbox.auth.success.for.wrong.urn", "This sign-in belongs to another app", meta);
        }
        User user = users.get(loginTokens.get(toolboxToken));
        if (user == null) {
            throw new ApiError(403, "toolbox.unauthorized", "Unknown sign-in token");
        }
        String previousLogin = user.lastLoginTime;
        user.lastLoginTime = now();
        user.realm = realm;
        return tokenDocument(issueToken(user), realm, previousLogin);
    }

    /** POST logout: ends the session of the token and hands out a new anonymous one. */
    private JsonNode logout(Request r) {
        User user = currentUser(r);
        tokens.remove(r.token);
        User anonymous = newAnonymousUser(user.realm);
        return tokenDocument(issueToken(anonymous), anonymous.realm, null);
    }

    private ObjectNode userResource(User user) {
        ObjectNode resource = resource("user", user.id);
        ObjectNode attributes = (ObjectNode) resource.get("attributes");
        attributes.put("fullName", user.fullName);
        attributes.put("anonymous", user.anonymous);
        attributes.put("realm", user.realm);
        ArrayNode packages = attributes.putArray("packages");
        user.packages.forEach(packages::add);
        attributes.put("selectedProfileId", user.selectedProfileId);
        attributes.put("toolboxIDP", user.toolboxIDP);
        return resource;
    }

    private static ObjectNode profileResource(ObjectNode profile) {
        ObjectNode resource = resource("profile", profile.get("id").asText());
        ObjectNode attributes = (ObjectNode) resource.get("attributes");
        profile.fields().forEachRemaining(field -> {
            if (!field.getKey().equals("id")) {
                attributes.set(field.getKey(), field.getValue());
            }
        });
        return resource;
    }

    private Response users(Request r) {
        List<String> p = r.path;
        if (p.size() < 2 || !p.get(1).equals("me")) {
            return notFound(r);
        }
        User user = currentUser(r);
        if (p.size() == 2) {
            if (r.method.equals("PATCH")) {
                JsonNode attributes = body(r).path("data").path("attributes");
                if (attributes.has("selectedProfileId")) {
                    String profileId = attributes.get("selectedProfileId").asText();
                    if (!user.profiles.containsKey(profileId)) {
                        throw new ApiError(404, "not.found", "No profile " + profileId);
                    }
                    user.selectedProfileId = profileId;
                }
            } else if (!get(r)) {
                return notFound(r);
            }
            return json(document(userResource(user)));
        }
        if (p.get(2).equals("profiles")) {
            return profiles(r, user);
        }
        if (p.get(2).equals("favorites")) {
            return favourites(r, user);
        }
        return notFound(r);
    }

    private Response profiles(Request r, User user) {
        List<String> p = r.path;
        if (p.size() == 3) {
            if (get(r)) {
                ArrayNode list = NODES.arrayNode();
                user.profiles.values().forEach(profile -> list.add(profileResource(profile)));
                return json(document(list));
            }
            if (post(r)) {
                int maxProfiles = configs.get("general").path("config").path("maxProfiles").asInt(Integer.MAX_VALUE);
                if (user.profiles.size() >= maxProfiles) {
                    throw new ApiError(400, "profile.limit.reached", "At most " + maxProfiles + " profiles");
                }
                ObjectNode profile = NODES.objectNode();
                profile.put("id", nextId("profile"));
                profile.put("isDefault", false);
                applyProfileAttributes(profile, body(r).path("data").path("attributes"));
                user.profiles.put(profile.get("id").asText(), profile);
                return json(document(profileResource(profile)));
            }
            return notFound(r);
        }
        if (p.size() != 4) {
            return notFound(r);
        }
        String profileId = p.get(3);
        ObjectNode profile = user.profiles.get(profileId);
        if (profile == null) {
            throw new ApiError(404, "not.found", "No profile " + profileId);
        }
        switch (r.method) {
            case "GET":
                return json(document(profileResource(profile)));
            case "PATCH":
                applyProfileAttributes(profile, body(r).path("data").path("attributes"));
                return json(document(profileResource(profile)));
            case "DELETE":
                user.profiles.remove(profileId);
                user.favourites.remove(profileId);
                user.positions.keySet().removeIf(key -> key.startsWith(profileId + "/"));
                if (profileId.equals(user.selectedProfileId)) {
                    user.selectedProfileId = user.profiles.isEmpty() ? null : user.profiles.keySet().iterator().next();
                }
                return noContent();
            default:
                return notFound(r);
        }
    }

    private static void applyProfileAttributes(ObjectNode profile, JsonNode attributes) {
        for (String name : Arrays.asList("profileName", "avatarName", "gender")) {
            if (attributes.hasNonNull(name)) {
                profile.put(name, attributes.get(name).asText());
            }
        }
        if (attributes.hasNonNull("age")) {
            profile.put("age", attributes.get("age").asInt());
        }
    }

    private LinkedHashSet<String> favouritesOf(User user) {
        return user.favourites.computeIfAbsent(String.valueOf(user.selectedProfileId), k -> new LinkedHashSet<>());
    }

    /** Favourites belong to the user's selected profile. */
    private Response favourites(Request r, User user) {
        List<String> p = r.path;
        if (p.size() == 3 && get(r)) {
            ObjectNode list = resource("favorites-list", user.id + "-" + user.selectedProfileId);
            ArrayNode refs = list.putObject("relationships").putObject("favorites").putArray("data");
            List<String> newestFirst = new ArrayList<>(favouritesOf(user));
            Collections.reverse(newestFirst);
            for (String key : newestFirst) {
                String[] typeAndId = key.split("/", 2);
                refs.add(ref(typeAndId[0], typeAndId[1]));
            }
            return json(withIncluded(document(list), Collections.singletonList(list), r, user));
        }
        if (p.size() == 5) {
            String type = singular(p.get(3));
            String id = p.get(4);
            if (type == null || !resources.get(type).containsKey(id)) {
                throw new ApiError(404, "not.found", "No " + p.get(3) + " " + id);
            }
            if (post(r)) {
                favouritesOf(user).add(type + "/" + id);
                return noContent();
            }
            if (r.method.equals("DELETE")) {
                favouritesOf(user).remove(type + "/" + id);
                return noContent();
            }
        }
        return notFound(r);
    }

    private static String singular(String plural) {
        switch (plural) {
            case "shows":
                return "show";
            case "videos":
                return "video";
            case "links":
                return "link";
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Resources, documents and include=

    private static ObjectNode resource(String type, String id) {
        ObjectNode node = NODES.objectNode();
        node.put("type", type);
        node.put("id", id);
        node.putObject("attributes");
        return node;
    }

    private static ObjectNode ref(String type, String id) {
        ObjectNode node = NODES.objectNode();
        node.put("type", type);
        node.put("id", id);
        return node;
    }

    private static ObjectNode document(JsonNode data) {
        ObjectNode document = NODES.objectNode();
        document.set("data", data);
        return document;
    }

    private ObjectNode lookup(String type, String id) {
        ObjectNode node = resources.get(type).get(id);
        if (node == null) {
            throw new ApiError(404, "not.found", "No " + type + " " + id);
        }
        return node;
    }

    /** Renders a data-file resource (show, video, link, image, genre, collection) or a collection item. */
    private ObjectNode render(String type, String id, Request r, User user) {
        if (type.equals("collectionItem")) {
            return renderCollectionItem(id);
        }
        ObjectNode source = lookup(type, id);
        ObjectNode out = resource(type, id);
        ObjectNode attributes = (ObjectNode) out.get("attributes");
        Map<String, String> relationships = RELATIONSHIPS.getOrDefault(type, Collections.emptyMap());
        ObjectNode rels = NODES.objectNode();
        for (Iterator<Map.Entry<String, JsonNode>> it = source.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> field = it.next();
            String name = field.getKey();
            if (name.equals("id")) {
                continue;
            }
            if (type.equals("collection") && name.equals("items")) {
                ArrayNode items = rels.putObject("items").putArray("data");
                for (int i = 0; i < field.getValue().size(); i++) {
                    items.add(ref("collectionItem", id + "-item-" + i));
                }
            } else if (relationships.containsKey(name)) {
                String target = relationships.get(name);
                if (TO_ONE.contains(name)) {
                    rels.putObject(name).set("data", ref(target, field.getValue().asText()));
                } else {
                    ArrayNode refs = rels.putObject(name).putArray("data");
                    field.getValue().forEach(targetId -> refs.add(ref(target, targetId.asText())));
                }
            } else if (URL_ATTRIBUTES.contains(name) && field.getValue().asText().startsWith("/")) {
                attributes.put(name, url + field.getValue().asText().substring(1));
            } else {
                attributes.set(name, field.getValue());
            }
        }
        if (rels.size() > 0) {
            out.set("relationships", rels);
        }
        if (user != null && decorators(r).contains("isFavorite") && RELATIONSHIPS.containsKey(type)) {
            attributes.put("isFavorite", favouritesOf(user).contains(type + "/" + id));
        }
        return out;
    }

    /** Collection item "{collectionId}-item-{index}": one relationship to the item it holds. */
    private ObjectNode renderCollectionItem(String id) {
        int at = id.lastIndexOf("-item-");
        ObjectNode collection = lookup("collection", id.substring(0, at));
        JsonNode item = collection.path("items").path(Integer.parseInt(id.substring(at + "-item-".length())));
        ObjectNode out = resource("collectionItem", id);
        Map.Entry<String, JsonNode> target = item.fields().next();
        out.putObject("relationships").putObject(target.getKey()).set("data", ref(target.getKey(), target.getValue().asText()));
        return out;
    }

    private static Set<String> decorators(Request r) {
        return new LinkedHashSet<>(Arrays.asList(r.query.getOrDefault("decorators", "").split(",")));
    }

    /**
     * Adds "included" for the include= paths of the request: relationship names, dotted paths for
     * deeper levels, and "default" for everything reachable.
     */
    private ObjectNode withIncluded(ObjectNode document, List<ObjectNode> primary, Request r, User user) {
        String include = r.query.get("include");
        if (include == null || include.isEmpty()) {
            return document;
        }
        List<String> paths = Arrays.asList(include.split(","));
        Map<String, ObjectNode> included = new LinkedHashMap<>();
        Set<String> seen = new LinkedHashSet<>();
        for (ObjectNode node : primary) {
            seen.add(node.get("type").asText() + "/" + node.get("id").asText());
        }
        for (ObjectNode node : primary) {
            includeRelated(node, paths, seen, included, r, user);
        }
        ArrayNode array = document.putArray("included");
        included.values().forEach(array::add);
        return document;
    }

    private void includeRelated(ObjectNode node, List<String> paths, Set<String> seen, Map<String, ObjectNode> included,
                                Request r, User user) {
        JsonNode rels = node.path("relationships");
        for (Iterator<Map.Entry<String, JsonNode>> it = rels.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> rel = it.next();
            List<String> deeper = new ArrayList<>();
            boolean wanted = false;
            for (String path : paths) {
                if (path.equals("default")) {
                    wanted = true;
                    deeper.add("default");
                } else if (path.equals(rel.getKey())) {
                    wanted = true;
                } else if (path.startsWith(rel.getKey() + ".")) {
                    wanted = true;
                    deeper.add(path.substring(rel.getKey().length() + 1));
                }
            }
            if (!wanted) {
                continue;
            }
            JsonNode refs = rel.getValue().path("data");
            for (JsonNode ref : refs.isArray() ? refs : NODES.arrayNode().add(refs)) {
                String key = ref.get("type").asText() + "/" + ref.get("id").asText();
                if (seen.add(key)) {
                    ObjectNode related = render(ref.get("type").asText(), ref.get("id").asText(), r, user);
                    included.put(key, related);
                    includeRelated(related, deeper, seen, included, r, user);
                }
            }
        }
    }

    /** A list answer: filter by query=, order by sort=, page by page[size] and page[number]. */
    private Response list(String type, List<ObjectNode> candidates, Request r, User user, String... searchAttributes) {
        List<ObjectNode> matches = new ArrayList<>();
        String query = r.query.get("query");
        for (ObjectNode candidate : candidates) {
            if (query == null || matchesQuery(candidate, query, searchAttributes)) {
                matches.add(candidate);
            }
        }
        String sort = r.query.get("sort");
        if (sort != null && !sort.isEmpty()) {
            Comparator<ObjectNode> order = null;
            for (String key : sort.split(",")) {
                boolean descending = key.startsWith("-");
                String attribute = descending ? key.substring(1) : key;
                Comparator<ObjectNode> byKey = (a, b) -> compareValues(a.path(attribute), b.path(attribute));
                byKey = descending ? byKey.reversed() : byKey;
                order = order == null ? byKey : order.thenComparing(byKey);
            }
            matches.sort(order);
        }
        int size = Math.max(1, intParam(r, "page[size]", 100));
        int number = Math.max(1, intParam(r, "page[number]", 1));
        int from = Math.min(matches.size(), (number - 1) * size);
        List<ObjectNode> page = matches.subList(from, Math.min(matches.size(), from + size));

        ArrayNode data = NODES.arrayNode();
        List<ObjectNode> rendered = new ArrayList<>();
        for (ObjectNode node : page) {
            ObjectNode resource = render(type, node.get("id").asText(), r, user);
            rendered.add(resource);
            data.add(resource);
        }
        ObjectNode document = document(data);
        ObjectNode meta = document.putObject("meta");
        meta.put("totalPages", (matches.size() + size - 1) / size);
        meta.put("totalCount", matches.size());
        return json(withIncluded(document, rendered, r, user));
    }

    private static int compareValues(JsonNode a, JsonNode b) {
        if (a.isNumber() && b.isNumber()) {
            return Double.compare(a.asDouble(), b.asDouble());
        }
        return a.asText("").compareTo(b.asText(""));
    }

    private static boolean matchesQuery(ObjectNode node, String query, String... attributes) {
        String needle = query.toLowerCase(Locale.ROOT);
        for (String attribute : attributes) {
            if (node.path(attribute).asText("").toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    private static int intParam(Request r, String name, int fallback) {
        try {
            return r.query.containsKey(name) ? Integer.parseInt(r.query.get(name)) : fallback;
        } catch (NumberFormatException e) {
            throw new ApiError(400, "invalid.parameter", name + " is not a number");
        }
    }

    private Response single(String type, String id, Request r, User user) {
        ObjectNode resource = render(type, id, r, user);
        return json(withIncluded(document(resource), Collections.singletonList(resource), r, user));
    }

    // ---------------------------------------------------------------------------------------------
    // CMS and content

    private Response cms(Request r) {
        List<String> p = r.path;
        if (!get(r) || p.size() < 2) {
            return notFound(r);
        }
        User user = currentUser(r);
        switch (p.get(1)) {
            case "configs":
                if (p.size() == 3) {
                    return json(document(configResource(p.get(2))));
                }
                break;
            case "collections":
                if (p.size() == 3) {
                    return single("collection", idOf("collection", "alias", p.get(2)), r, user);
                }
                break;
            case "links":
                if (p.size() == 2) {
                    return list("link", new ArrayList<>(resources.get("link").values()), r, user, "title", "name");
                }
                if (p.size() == 3) {
                    return single("link", p.get(2), r, user);
                }
                break;
            default:
                break;
        }
        return notFound(r);
    }

    private ObjectNode configResource(String idOrAlias) {
        for (ObjectNode config : configs.values()) {
            if (config.get("id").asText().equals(idOrAlias) || config.path("alias").asText().equals(idOrAlias)) {
                ObjectNode resource = resource("config", config.get("id").asText());
                ObjectNode attributes = (ObjectNode) resource.get("attributes");
                config.fields().forEachRemaining(field -> {
                    if (!field.getKey().equals("id")) {
                        attributes.set(field.getKey(), withServerUrls(field.getValue()));
                    }
                });
                return resource;
            }
        }
        throw new ApiError(404, "not.found", "No config " + idOrAlias);
    }

    /** A copy of a config value with every path on this server ("/...") written as a full URL. */
    private JsonNode withServerUrls(JsonNode value) {
        if (value.isTextual() && value.asText().startsWith("/")) {
            return NODES.textNode(url + value.asText().substring(1));
        }
        JsonNode copy = value.deepCopy();
        if (copy.isObject()) {
            value.fields().forEachRemaining(field -> ((ObjectNode) copy).set(field.getKey(), withServerUrls(field.getValue())));
        } else if (copy.isArray()) {
            for (int i = 0; i < copy.size(); i++) {
                ((ArrayNode) copy).set(i, withServerUrls(value.get(i)));
            }
        }
        return copy;
    }

    /** The id of the resource of this type whose id or other key (collections: alias, shows: alternateId) is given. */
    private String idOf(String type, String otherKey, String value) {
        for (ObjectNode resource : resources.get(type).values()) {
            if (resource.get("id").asText().equals(value) || resource.path(otherKey).asText().equals(value)) {
                return resource.get("id").asText();
            }
        }
        throw new ApiError(404, "not.found", "No " + type + " " + value);
    }

    private Response content(Request r) {
        List<String> p = r.path;
        if (!get(r) || p.size() < 2) {
            return notFound(r);
        }
        if (p.get(1).equals("serverTime") && p.size() == 2) {
            return json(serverTime());
        }
        User user = currentUser(r);
        if (p.get(1).equals("shows")) {
            if (p.size() == 2) {
                return list("show", new ArrayList<>(resources.get("show").values()), r, user, "name");
            }
            if (p.size() == 3) {
                return single("show", idOf("show", "alternateId", p.get(2)), r, user);
            }
        }
        if (p.get(1).equals("videos")) {
            if (p.size() == 2) {
                return list("video", new ArrayList<>(resources.get("video").values()), r, user, "name");
            }
            if (p.size() == 3) {
                return single("video", lookup("video", p.get(2)).get("id").asText(), r, user);
            }
            if (p.size() == 4 && p.get(3).equals("next") && r.query.containsKey("algorithm")) {
                return nextVideos(p.get(2), r, user);
            }
            if (p.size() == 4) {
                return single("video", videoIdByAlternateIds(p.get(2), p.get(3)), r, user);
            }
        }
        return notFound(r);
    }

    private String videoIdByAlternateIds(String showAlternateId, String videoAlternateId) {
        String showId = idOf("show", "alternateId", showAlternateId);
        for (ObjectNode video : resources.get("video").values()) {
            if (video.path("show").asText().equals(showId) && video.path("alternateId").asText().equals(videoAlternateId)) {
                return video.get("id").asText();
            }
        }
        throw new ApiError(404, "not.found", "No video " + videoAlternateId + " in show " + showAlternateId);
    }

    /** The videos after this one: same show, later publishStart, in publish order. */
    private Response nextVideos(String videoId, Request r, User user) {
        String algorithm = r.query.get("algorithm");
        if (!algorithm.equals("publishOrder")) {
            throw new ApiError(400, "invalid.parameter", "Unknown algorithm " + algorithm);
        }
        ObjectNode current = lookup("video", videoId);
        String show = current.path("show").asText();
        String start = current.path("publishStart").asText();
        List<ObjectNode> following = new ArrayList<>();
        for (ObjectNode video : resources.get("video").values()) {
            if (video.path("show").asText().equals(show) && video.path("publishStart").asText().compareTo(start) > 0) {
                following.add(video);
            }
        }
        following.sort(Comparator.comparing(video -> video.path("publishStart").asText()));
        return list("video", following, r, user);
    }

    private static JsonNode serverTime() {
        ObjectNode resource = resource("serverTime", "serverTime");
        ObjectNode attributes = (ObjectNode) resource.get("attributes");
        attributes.put("millisUTC", System.currentTimeMillis());
        attributes.put("ISOTimeUTC", now());
        return document(resource);
    }

    // ---------------------------------------------------------------------------------------------
    // Playback

    private Response playback(Request r) {
        List<String> p = r.path;
        User user = currentUser(r);
        if (p.size() == 3 && p.get(1).equals("videoPlaybackInfo") && get(r)) {
            ObjectNode video = lookup("video", p.get(2));
            checkAccess(video, user);
            return json(document(playbackInfo(video, user)));
        }
        if (p.size() == 4 && p.get(1).equals("report") && p.get(2).equals("video")
                && (post(r) || r.method.equals("PUT"))) {
            ObjectNode video = lookup("video", p.get(3));
            checkAccess(video, user);
            if (!r.query.containsKey("position")) {
                throw new ApiError(400, "invalid.parameter", "position is required");
            }
            long position = intParam(r, "position", 0);
            user.positions.put(user.selectedProfileId + "/" + video.get("id").asText(), position);
            ObjectNode answer = NODES.objectNode();
            answer.putObject("meta").put("message", "Position " + position + " ms saved for video " + video.get("id").asText());
            return json(answer);
        }
        return notFound(r);
    }

    /** 403 when the user has none of the video's packages, or the video (or its show) is geo-blocked here. */
    private void checkAccess(ObjectNode video, User user) {
        List<String> packages = new ArrayList<>();
        video.path("packages").forEach(p -> packages.add(p.asText()));
        if (!packages.isEmpty() && Collections.disjoint(packages, user.packages)) {
            throw new ApiError(403, "access.denied.missingpackage", "Needs one of the packages " + packages);
        }
        // The country is the data file's clientCountry for every request and user, not one judged
        // from where each request comes from, as a geo-blocking service would do.
        String country = data.path("clientCountry").asText();
        ObjectNode show = resources.get("show").get(video.path("show").asText());
        for (JsonNode restrictions : Arrays.asList(video.path("geoRestrictions"), show == null ? null : show.path("geoRestrictions"))) {
            if (restrictions == null || restrictions.isMissingNode() || restrictions.isNull()) {
                continue;
            }
            boolean listed = false;
            for (JsonNode c : restrictions.path("countries")) {
                listed |= c.asText().equalsIgnoreCase(country);
            }
            boolean permitted = restrictions.path("mode").asText("permit").equals("permit") == listed;
            if (!permitted) {
                throw new ApiError(403, "access.denied.geoblocked", "Not available in " + country);
            }
        }
    }

    private ObjectNode playbackInfo(ObjectNode video, User user) {
        String id = video.get("id").asText();
        long duration = video.path("videoDuration").asLong();
        ObjectNode resource = resource("videoPlaybackInfo", id);
        ObjectNode attributes = (ObjectNode) resource.get("attributes");
        attributes.putObject("streaming").putObject("hls").put("url", url + "stream/" + id + ".m3u8?duration=" + duration);
        Long position = user.positions.get(user.selectedProfileId + "/" + id);
        ObjectNode history = attributes.putObject("viewingHistory");
        history.put("position", position == null ? 0 : position);
        history.put("completed", position != null && position >= duration * 95 / 100);
        attributes.put("reportProgressInterval", data.path("reportProgressInterval").asInt(10000));
        return resource;
    }

    // ---------------------------------------------------------------------------------------------
    // Pages and files

    /** Stand-in HLS playlist; the player stand-in takes the length from the duration= parameter. */
    private Response stream(Request r) {
        // The playlist is built from the duration query parameter alone and lists a single segment
        // entry, whereas a real HLS stream lists the video's own media segments.
        long durationMs = intParam(r, "duration", 0);
        long seconds = Math.max(1, (durationMs + 999) / 1000);
        String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-TARGETDURATION:" + seconds
                + "\n#EXTINF:" + (durationMs / 1000.0) + ",\nsegment-0.ts\n#EXT-X-ENDLIST\n";
        return new Response(200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
    }

    private Response file(List<String> p) {
        File files = new File(dir, "files");
        File file = new File(files, String.join("/", p.subList(1, p.size())));
        try {
            if (p.size() < 2 || !file.getCanonicalPath().startsWith(files.getCanonicalPath() + File.separator) || !file.isFile()) {
                throw new ApiError(404, "not.found", "No file /" + String.join("/", p));
            }
            String name = file.getName();
            String type = name.endsWith(".png") ? "image/png"
                    : name.endsWith(".gz") ? "application/gzip"
                    : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
            return new Response(200, type, Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            throw new ApiError(500, "internal.error", e.getMessage());
        }
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String htmlPage(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>\n<body><h1>"
                + escape(title) + "</h1>\n" + body + "\n</body></html>\n";
    }

    /** Sign-in stand-in: its form hands a toolbox user token to the app through AndroidAppBridge. */
    private String signInPage() {
        StringBuilder options = new StringBuilder();
        for (JsonNode user : data.path("users")) {
            options.append("<option value=\"").append(escape(user.get("loginToken").asText())).append("\">")
                    .append(escape(user.path("fullName").asText())).append("</option>");
        }
        for (JsonNode other : data.path("otherAppTokens")) {
            options.append("<option value=\"").append(escape(other.get("token").asText())).append("\">")
                    .append(escape(other.path("fullName").asText(other.get("token").asText()))).append("</option>");
        }
        // No password is asked: the chosen account's toolbox token, or any typed value, goes to
        // the app as is, whereas a real sign-in checks credentials before giving out a token.
        String body = "<form id=\"signin\" onsubmit=\"return signIn()\">\n"
                + "<p><label>Conta <select id=\"account\" onchange=\"document.getElementById('token').value=this.value\">"
                + "<option value=\"\"></option>" + options + "</select></label></p>\n"
                + "<p><label>Token <input id=\"token\" name=\"token\"></label></p>\n"
                + "<p><button type=\"submit\">Entrar</button> <button type=\"button\" onclick=\"closeModal()\">Fechar</button></p>\n"
                + "</form><p id=\"message\"></p>\n"
                + "<script>\n"
                + "function bridge() { return window.AndroidAppBridge; }\n"
                + "if (bridge()) { bridge().setTitle('Entrar'); }\n"
                + "function signIn() {\n"
                + "  var token = document.getElementById('token').value;\n"
                + "  if (bridge()) { bridge().setToken(token); }\n"
                + "  else { document.getElementById('message').textContent = 'Token: ' + token; }\n"
                + "  return false;\n"
                + "}\n"
                + "function closeModal() { if (bridge()) { bridge().closeModal(); } }\n"
                + "</script>";
        return htmlPage("Entrar", body);
    }

    private String page(String name, Map<String, String> query) {
        JsonNode page = data.path("pages").path(name);
        if (page.isMissingNode()) {
            throw new ApiError(404, "not.found", "No page " + name);
        }
        StringBuilder body = new StringBuilder("<p>" + escape(page.path("text").asText()) + "</p>");
        for (Map.Entry<String, String> parameter : query.entrySet()) {
            body.append("\n<p>").append(escape(parameter.getKey())).append(": ").append(escape(parameter.getValue())).append("</p>");
        }
        return htmlPage(page.path("title").asText(name), body.toString());
    }

    /**
     * Serves only the link's title, its description and an empty canvas with no game script,
     * unlike a real game page, which runs the game.
     */
    private String gamePage(String linkId) {
        ObjectNode link = lookup("link", linkId);
        String title = link.path("title").asText(linkId);
        String body = "<p>" + escape(link.path("description").asText()) + "</p>\n<canvas id=\"game\" width=\"320\" height=\"240\"></canvas>";
        return htmlPage(title, body);
    }
}
