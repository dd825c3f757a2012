package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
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
 * an item matches when it has none of them with another value.
 * - get: the first matching item over the sent fields, or the sent fields alone; when the sent
 *   fields name the store's own id ("<store>id") and no item has it, errno 404.
 * - set: merges the sent fields into the first matching item, or stores them as a new one.
 * - list: the matching items, 20 a page ("pagenum" or "page", from 1, or from 0 for a store that
 *   was once asked for page 0).
 * - del: removes the items that have all the sent ids; cmd: applies the sent cmd ("del" or
 *   "delete" removes, another value is stored on the items); with no such item, errno 404.
 * - add, and any other op: stores the sent fields as a new item with an "id", "<store>id" and a
 *   "<store>sig" token where none (or an empty one) was sent.
 * - addlist: as add, then answers with all the items of the store.
 * A third path part names the one field of the data to answer with, or the field that holds a list.
 * Sent files are stored, and their fields (and "url") answer with where they lie: GET /files/<name>.
 * Form fields named "<name>[]" (repeated) are stored as one list under <name>, and one named
 * "<name>{}" holds JSON, stored as such under <name>.
 */
public final class Backend {
    private static final Gson GSON = new Gson();
    private static final int PAGE = 20;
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

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        if (path.startsWith("/files/")) {
            reply = Files.readAllBytes(new File(files, new File(path.substring(7)).getName()).toPath());
        } else {
            Map<String, Object> sent = new LinkedHashMap<>();
            readQuery(exchange.getRequestURI().getRawQuery(), sent);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                readMultipart(body, type.substring(type.indexOf("boundary=") + 9), sent);
            } else {
                readQuery(new String(body, StandardCharsets.UTF_8), sent);
            }
            String[] parts = path.split("/");
            Map<String, Object> answer = answer(parts[1], parts.length > 2 ? parts[2] : "", sent);
            if (parts.length > 3 && answer.get("data") instanceof Map) {
                answer.put("data", ((Map<?, ?>) answer.get("data")).get(parts[3]));
            } else if (parts.length > 3 && answer.get("data") instanceof List) {
                answer.put("data", Map.of(parts[3], answer.get("data")));
            }
            reply = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static synchronized Map<String, Object> answer(String name, String op, Map<String, Object> sent) {
        List<Map<String, Object>> store = STORES.computeIfAbsent(name, k -> new ArrayList<>());
        if (op.equals("addlist")) {
            Map<String, Object> added = answer(name, "add", sent);
            added.put("data", new ArrayList<>(store));
            return added;
        }
        List<Map<String, Object>> found = new ArrayList<>();
        boolean strict = op.equals("del") || op.equals("cmd");
        for (Map<String, Object> item : store) {
            if (matches(item, sent, strict)) found.add(item);
        }
        Object data;
        if (op.equals("list")) {
            int page = Integer.parseInt(String.valueOf(sent.getOrDefault("pagenum", sent.getOrDefault("page", "1"))));
            if (page == 0) FROM_ZERO.add(name);
            int first = (FROM_ZERO.contains(name) ? page : Math.max(1, page) - 1) * PAGE;
            data = found.subList(Math.min(found.size(), first), Math.min(found.size(), first + PAGE));
        } else if (strict) {
            if (found.isEmpty()) return envelope(404, "没有这项内容", null);
            Object cmd = sent.get("cmd");
            if (op.equals("del") || "del".equals(cmd) || "delete".equals(cmd)) store.removeAll(found);
            else found.forEach(item -> item.putAll(sent));
            data = sent;
        } else if (op.equals("get")) {
            Object own = sent.get(name + "id");
            if (found.isEmpty() && own != null && !own.toString().isEmpty()) return envelope(404, "没有这项内容", null);
            Map<String, Object> item = new LinkedHashMap<>(sent);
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
        return envelope(0, "操作成功", data);
    }

    private static Object keepSent(Object sent, Object id) {
        return sent.toString().isEmpty() ? id : sent;
    }

    private static boolean matches(Map<String, Object> item, Map<String, Object> sent, boolean strict) {
        for (Map.Entry<String, Object> e : sent.entrySet()) {
            if (!e.getKey().toLowerCase().endsWith("id") || String.valueOf(e.getValue()).isEmpty()) continue;
            Object value = item.get(e.getKey());
            if (value == null ? strict : !value.equals(e.getValue())) return false;
        }
        return true;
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
            sent.put(name, url);
            sent.putIfAbsent("url", url);
        }
    }

    private static String between(String head, String start) {
        int from = head.indexOf(start);
        return from < 0 ? null : head.substring(from + start.length(), head.indexOf('"', from + start.length()));
    }
}
