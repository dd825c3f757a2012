package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers every path /<store>/<op> in the envelope {"errno", "content", "data"} from what the
 * request sent and what earlier requests stored. Ids are the sent fields whose names end in "id";
 * an item matches when it has none of them with another value (an id sent as a list, "[1, 2]",
 * matches each of its values); for a list or get, when it has no sent field but the paging ones
 * ("pagenum", "page", "lasttime") with another value, and a get takes the one that has most of them.
 * A get, set or manage that sends no userid (or usernum) is about the signed-in user whose session (the
 * "userid" header) came with it: the set changes that user's own item (one with their userid) or
 * stores a new one for them, and the get answers their own item before a shared one.
 * - get: the first matching item over the store's head and the sent fields, or those alone; when
 *   the request names the store's own id ("<store>id") and no item has it, errno 404.
 * - set: merges the sent fields into the first matching item, or stores them as a new one (as
 *   add does); for a set that is not the signed-in user's own, only an item with each sent id.
 * - list: the matching items, highest "value" first where they have one (a rank), 20 a page
 *   ("pagenum" or "page", from 1, or from 0 for a store that was once asked for page 0); beside
 *   the data, the reply carries "lasttime", the page it answered, and the fields of the store's
 *   head that matches the sent fields as the items do.
 * - head: sets the store's head, the fields that its lists carry beside their page and that a get
 *   or set answers under an item's own (matched by the sent ids as items are).
 * - manage: does what the sent "type" names: add, save (sets the sent fields on the items that
 *   "id" names) or delete (removes them); then answers with the items of the user.
 * - newest: the item stored last, or errno -900 (nothing newer) when the store holds none.
 * - del: removes the items that have all the sent ids; cmd: applies the sent cmd ("del" or
 *   "delete" removes, another value is stored on the items); with no such item, errno 404.
 * - add, and any other op: stores the sent fields as a new item with an "id", "<store>id" and a
 *   "<store>sig" token where none (or an empty one) was sent.
 * - addlist: as add, then answers with all the items of the store.
 * - /usersig/<op>: issues the sent user a new "usersig" token, kept on that user as at sign-up.
 * A third path part names the one field of the data to answer with, or the field that holds a list.
 * A query on the path, "?<name>=<field>", keeps a sent <name> under the store's <field>, and gives
 * an answered item's <field> also as <name>.
 * Sent files are stored, and their fields (and "url") answer with where they lie: GET /files/<name>.
 * Form fields named "<name>[]" (repeated) are stored as one list under <name>, and one named
 * "<name>{}" holds JSON, stored as such under <name>.
 */
public final class Backend {
    private static final Gson GSON = new Gson();
    private static final int PAGE = 20;
    private static final Set<String> PAGING = Set.of("pagenum", "page", "lasttime");
    private static final Map<String, List<Map<String, Object>>> STORES = new HashMap<>();
    private static final Set<String> FROM_ZERO = new HashSet<>();
    private static String base;
    private static File files;
    private static int nextId = 1;

    private Backend() {
    }

    /** Starts the server once, points the app's "api.host" setting at it and gives its URL. */
    public static synchronized String start() throws IOException {
        if (base == null) {
            files = Files.createTempDirectory("backend").toFile();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", Backend::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("api.host", base);
        return base;
    }

    /** Empties every store, as a backend that has just been set up holds nothing. */
    public static synchronized void clear() {
        STORES.clear();
        FROM_ZERO.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        if (path.startsWith("/files/")) {
            reply = Files.readAllBytes(new File(files, new File(path.substring(7)).getName()).toPath());
        } else {
            Map<String, Object> sent = new LinkedHashMap<>();
            Map<String, Object> names = new LinkedHashMap<>();
            readQuery(exchange.getRequestURI().getRawQuery(), names);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                readMultipart(body, type.substring(type.indexOf("boundary=") + 9), sent);
            } else {
                readQuery(new String(body, StandardCharsets.UTF_8), sent);
            }
            names.forEach((name, field) -> {
                if (sent.containsKey(name)) sent.put((String) field, sent.remove(name));
            });
            String[] parts = path.split("/");
            Map<String, Object> answer = answer(parts[1], parts.length > 2 ? parts[2] : "", sent,
                    exchange.getRequestHeaders().getFirst("userid"));
            JsonElement data = GSON.toJsonTree(answer.get("data"));
            alias(data, names);
            if (parts.length > 3 && data.isJsonObject()) {
                data = data.getAsJsonObject().get(parts[3]);
            } else if (parts.length > 3 && data.isJsonArray()) {
                JsonObject field = new JsonObject();
                field.add(parts[3], data);
                data = field;
            }
            answer.put("data", data);
            reply = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, Object> answer(String name, String op, Map<String, Object> sent, String user) {
        boolean mine = user != null && !user.isEmpty() && (op.equals("get") || op.equals("set") || op.equals("manage"))
                && sent.keySet().stream().noneMatch(key -> key.equalsIgnoreCase("userid") || key.equals("usernum"));
        if (mine) sent.put("userid", user);
        if (name.equals("usersig")) {
            Map<String, Object> renewed = new LinkedHashMap<>(Map.of("userid", String.valueOf(sent.get("userid"))));
            renewed.put("usersig", java.util.UUID.randomUUID().toString());
            return answer("user", "set", renewed, user);
        }
        List<Map<String, Object>> store = STORES.computeIfAbsent(name, k -> new ArrayList<>());
        if (op.equals("addlist")) {
            Map<String, Object> added = answer(name, "add", sent, null);
            added.put("data", new ArrayList<>(store));
            return added;
        }
        if (op.equals("manage")) return manage(store, sent);
        if (op.equals("newest")) return store.isEmpty() ? envelope(-900, "已是最新版本", null) : envelope(0, "操作成功", store.get(store.size() - 1));
        if (op.equals("head")) {
            Map<String, Object> head = head(name, sent, false);
            if (head.isEmpty()) STORES.computeIfAbsent(name + "/head", k -> new ArrayList<>()).add(head = new LinkedHashMap<>());
            head.putAll(sent);
            return envelope(0, "操作成功", head);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        boolean strict = op.equals("del") || op.equals("cmd");
        for (Map<String, Object> item : store) {
            if (matches(item, sent, strict || op.equals("set") && !mine, op.equals("list") || op.equals("get"))) found.add(item);
        }
        if (op.equals("get")) found.sort(Comparator.comparingLong(item -> -sent.keySet().stream().filter(item::containsKey).count()));
        if (mine) {
            found.sort(Comparator.comparingInt(item -> user.equals(item.get("userid")) ? 0 : 1));
            if (op.equals("set")) found.removeIf(item -> !user.equals(item.get("userid")));
        }
        Object data;
        if (op.equals("list")) {
            int page = Integer.parseInt(String.valueOf(sent.getOrDefault("pagenum", sent.getOrDefault("page", "1"))));
            if (page == 0) FROM_ZERO.add(name);
            int first = (FROM_ZERO.contains(name) ? page : Math.max(1, page) - 1) * PAGE;
            found.sort(Comparator.comparingDouble(Backend::value).reversed());
            Map<String, Object> reply = envelope(0, "操作成功", found.subList(Math.min(found.size(), first), Math.min(found.size(), first + PAGE)));
            reply.put("lasttime", page);
            head(name, sent, true).forEach(reply::putIfAbsent);
            return reply;
        } else if (strict) {
            if (found.isEmpty()) return envelope(404, "没有这项内容", null);
            Object cmd = sent.get("cmd");
            if (op.equals("del") || "del".equals(cmd) || "delete".equals(cmd)) store.removeAll(found);
            else found.forEach(item -> item.putAll(sent));
            data = sent;
        } else if (op.equals("get")) {
            Object own = sent.get(name + "id");
            if (found.isEmpty() && !mine && own != null && !own.toString().isEmpty()) return envelope(404, "没有这项内容", null);
            Map<String, Object> item = new LinkedHashMap<>(sent);
            item.putAll(head(name, sent, false));
            if (!found.isEmpty()) item.putAll(found.get(0));
            data = item;
        } else if (op.equals("set") && !found.isEmpty()) {
            found.get(0).putAll(sent);
            data = found.get(0);
        } else {
            Map<String, Object> item = new LinkedHashMap<>(sent);
            String id = String.valueOf(nextId++);
            item.merge("id", id, Backend::keepSent);
            item.merge(name + "id", id, Backend::keepSent);
            item.merge(name + "sig", java.util.UUID.randomUUID().toString(), Backend::keepSent);
            store.add(item);
            data = item;
        }
        if (op.equals("set")) {
            Map<String, Object> item = new LinkedHashMap<>(head(name, sent, false));
            item.putAll((Map<String, Object>) data);
            data = item;
        }
        return envelope(0, "操作成功", data);
    }

    /** The store's head that matches the sent ids (or all the sent fields but paging), or an empty one. */
    private static Map<String, Object> head(String name, Map<String, Object> sent, boolean all) {
        for (Map<String, Object> head : STORES.getOrDefault(name + "/head", List.of())) {
            if (matches(head, sent, false, all)) return head;
        }
        return new LinkedHashMap<>();
    }

    private static Map<String, Object> manage(List<Map<String, Object>> store, Map<String, Object> sent) {
        Object type = sent.remove("type");
        List<Map<String, Object>> named = new ArrayList<>();
        for (Map<String, Object> item : store) {
            if (sent.containsKey("id") && matches(item, sent, true, false)) named.add(item);
        }
        if ("add".equals(type)) {
            Map<String, Object> item = new LinkedHashMap<>(sent);
            item.put("id", String.valueOf(nextId++));
            store.add(item);
        } else if ("save".equals(type)) {
            sent.forEach((key, value) -> named.forEach(item -> {
                if (!key.toLowerCase().endsWith("id")) item.put(key, value);
            }));
        } else if ("delete".equals(type)) {
            store.removeAll(named);
        }
        Map<String, Object> owner = new LinkedHashMap<>();
        if (sent.containsKey("userid")) owner.put("userid", sent.get("userid"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : store) {
            if (matches(item, owner, false, false)) items.add(item);
        }
        return envelope(0, "操作成功", items);
    }

    private static double value(Map<String, Object> item) {
        try {
            return Double.parseDouble(String.valueOf(item.get("value")));
        } catch (NumberFormatException e) {
            return Double.NEGATIVE_INFINITY;
        }
    }

    /** Gives each answered item's stored field also under the name that the path's query maps to it. */
    private static void alias(JsonElement data, Map<String, Object> names) {
        if (data.isJsonArray()) data.getAsJsonArray().forEach(item -> alias(item, names));
        if (!data.isJsonObject()) return;
        names.forEach((name, field) -> {
            if (data.getAsJsonObject().has((String) field)) data.getAsJsonObject().add(name, data.getAsJsonObject().get((String) field));
        });
    }

    private static Object keepSent(Object sent, Object id) {
        return sent.toString().isEmpty() ? id : sent;
    }

    private static boolean matches(Map<String, Object> item, Map<String, Object> sent, boolean strict, boolean all) {
        for (Map.Entry<String, Object> e : sent.entrySet()) {
            if (!(all ? !PAGING.contains(e.getKey()) : e.getKey().toLowerCase().endsWith("id")) || String.valueOf(e.getValue()).isEmpty()) continue;
            Object value = item.get(e.getKey());
            if (value == null ? strict : !value.equals(e.getValue()) && !listed(e.getValue(), value)) return false;
        }
        return true;
    }

    /** Whether an id sent as a list, "[1, 2]", names the value. */
    private static boolean listed(Object sent, Object value) {
        String list = String.valueOf(sent);
        if (!list.startsWith("[") || !list.endsWith("]")) return false;
        for (String id : list.substring(1, list.length() - 1).split(",")) {
            if (id.trim().replace("\"", "").equals(String.valueOf(value))) return true;
        }
        return false;
    }

    private static Map<String, Object> envelope(int errno, String content, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errno", errno);
        reply.put("content", content);
        reply.put("data", data);
        return reply;
    }

    @SuppressWarnings("unchecked")
    private static void readQuery(String query, Map<String, Object> sent) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (key.endsWith("[]")) {
                ((List<Object>) sent.computeIfAbsent(key.substring(0, key.length() - 2), k -> new ArrayList<>())).add(value);
            } else if (key.endsWith("{}")) {
                sent.put(key.substring(0, key.length() - 2), GSON.fromJson(value, JsonElement.class));
            } else {
                sent.put(key, value);
            }
        }
    }

    /** Text parts become fields; a file part is stored, and its field and "url" give its URL. */
    @SuppressWarnings("unchecked")
    private static void readMultipart(byte[] body, String boundary, Map<String, Object> sent) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String name = between(head, "name=\"");
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String fileName = between(head, "filename=\"");
            if (fileName == null) {
                sent.put(name, new String(value, StandardCharsets.UTF_8));
                continue;
            }
            File file = new File(files, nextId++ + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
            Files.write(file.toPath(), value);
            String url = base + "/files/" + file.getName();
            if (name.endsWith("[]")) {
                ((List<Object>) sent.computeIfAbsent(name.substring(0, name.length() - 2), k -> new ArrayList<>())).add(url);
            } else {
                sent.put(name, url);
            }
            sent.putIfAbsent("url", url);
        }
    }

    private static String between(String head, String start) {
        int from = head.indexOf(start);
        return from < 0 ? null : head.substring(from + start.length(), head.indexOf('"', from + start.length()));
    }
}
