// Stands in for the app's recipe API server (the base address in Prefs.PREF_ABI_NGUON): answers every call of
// ApiService and serves the ads configuration and images, all from the files under stubs/server/data.
package recipeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class RecipeServer {
    private final Path dataDir;
    private final JsonObject categories;
    private final JsonObject defaults;
    private final JsonArray recipes;
    private final Map<String, JsonObject> keysById = new HashMap<>();
    private HttpServer server;

    public RecipeServer(Path dataDir) {
        this.dataDir = dataDir;
        JsonObject data;
        try {
            data = JsonParser.parseString(Files.readString(dataDir.resolve("recipes.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        categories = data.getAsJsonObject("categories");
        defaults = data.getAsJsonObject("defaults");
        recipes = data.getAsJsonArray("recipes");
        // Each category's count is the number of recipes that list its id.
        for (String list : new String[] {"key", "menu"}) {
            for (JsonElement k : categories.getAsJsonArray(list)) {
                JsonObject key = k.getAsJsonObject();
                int count = 0;
                for (JsonElement r : recipes) {
                    if (r.getAsJsonObject().getAsJsonArray("cats").contains(key.get("id"))) count++;
                }
                key.addProperty("count", String.valueOf(count));
                keysById.put(key.get("id").getAsString(), key);
            }
        }
    }

    public RecipeServer start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> q = new HashMap<>();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        if (path.equals("ads/ads_config.txt") || path.startsWith("images/")) {
            Path file = dataDir.resolve(path).normalize();
            if (!file.startsWith(dataDir.normalize()) || !Files.isRegularFile(file)) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "text/plain", Files.readAllBytes(file));
            }
            return;
        }
        JsonElement result;
        switch (path) {
            case "recipe/list":
                result = page(r -> true, q);
                break;
            case "recipe/search":
                String key = q.getOrDefault("key", "").toLowerCase(Locale.ROOT);
                result = page(r -> r.get("name").getAsString().toLowerCase(Locale.ROOT).contains(key), q);
                break;
            case "category":
                result = categories;
                break;
            case "category/recipes":
                String cateId = q.getOrDefault("id", "");
                result = page(r -> r.getAsJsonArray("cats").contains(new JsonPrimitive(cateId)), q);
                break;
            case "recipe/detail":
                result = detail(q.getOrDefault("id", ""));
                break;
            default:
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("msgCode", result == null ? 0 : 1);
        answer.addProperty("msgContent", result == null ? "Recipe not found" : "");
        answer.add("result", result == null ? JsonNull.INSTANCE : result);
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    // The matching recipes as list items, sliced to [offset, offset + limit), with the total before paging.
    private JsonObject page(Predicate<JsonObject> filter, Map<String, String> q) {
        int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        JsonArray list = new JsonArray();
        int total = 0;
        for (JsonElement e : recipes) {
            JsonObject r = e.getAsJsonObject();
            if (!filter.test(r)) continue;
            if (total >= offset && total < offset + limit) {
                JsonObject item = new JsonObject();
                item.add("id", r.get("id"));
                item.add("name", r.get("name"));
                item.add("totalTime", r.get("totalTime"));
                item.add("imageThumb", r.get("image"));
                item.add("key", keys(r));
                list.add(item);
            }
            total++;
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("toTal", total);
        result.add("fillter", new JsonArray());
        return result;
    }

    // The recipe's own fields over the shared defaults, with its categories as "key"; null for an unknown id.
    private JsonObject detail(String id) {
        for (JsonElement e : recipes) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("id").getAsString().equals(id)) continue;
            JsonObject d = defaults.deepCopy();
            for (Map.Entry<String, JsonElement> f : r.entrySet()) {
                if (!f.getKey().equals("cats")) d.add(f.getKey(), f.getValue());
            }
            d.add("key", keys(r));
            return d;
        }
        return null;
    }

    private JsonArray keys(JsonObject recipe) {
        JsonArray keys = new JsonArray();
        for (JsonElement id : recipe.getAsJsonArray("cats")) keys.add(keysById.get(id.getAsString()));
        return keys;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
