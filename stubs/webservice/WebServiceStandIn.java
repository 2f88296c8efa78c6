package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartReader;
import okio.Buffer;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's web service, which is not here: serves the six endpoints named in
 * com.config.WebConfig (vp-login, vp-category, vp-view_category, vp-add_card, vp-edit_card,
 * vp-delete_card) on 127.0.0.1. Users and categories come from data.json; cards and uploaded
 * photos live in memory, so every start begins with no cards. Photos are served back by GET
 * under /uploads/. Every endpoint answers HTTP 200 with JSON, also for bad input.
 */
public final class WebServiceStandIn {

    private static final String LOGIN = "vp-login.php", CATEGORY = "vp-category.php",
            VIEW = "vp-view_category.php", ADD = "vp-add_card.php", EDIT = "vp-edit_card.php",
            DELETE = "vp-delete_card.php";
    private static final int PAGE_SIZE = 10;
    /** Card keys filled from the form, in the order the JSON lists them; pname comes from cperson. */
    private static final String[] CARD_FIELDS = {"company", "pname", "nob", "desig", "mobile1", "mobile2",
            "landline", "emailid", "website", "address", "city", "state", "country"};
    private static final String[] USER_FIELDS = {"user_id", "fullname", "emailid", "mobile", "utype", "register_id"};

    private record Photo(String type, byte[] bytes) {}
    private record Form(Map<String, String> fields, Map<String, Photo> files) {}
    private record Card(String owner, JsonObject json) {}

    private final HttpServer server;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<String> categories = new ArrayList<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();   // by id, oldest first
    private final Map<String, Photo> photos = new HashMap<>();       // by file name under /uploads/
    private int nextCardId = 1, nextPhotoId = 1;

    private WebServiceStandIn(int port, File dataFile) throws IOException {
        try (FileReader reader = new FileReader(dataFile, UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            data.getAsJsonArray("users").forEach(u -> users.add(u.getAsJsonObject()));
            data.getAsJsonArray("categories").forEach(c -> categories.add(c.getAsString()));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with users and categories from dataFile. */
    public static WebServiceStandIn start(int port, File dataFile) {
        try {
            return new WebServiceStandIn(port, dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Base URL ending in a slash, like WebConfig.WEB_URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs alone: args = [port (default 8080)] [data file (default stubs/webservice/data.json)]. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/webservice/data.json");
        System.out.println(start(port, data).url());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/uploads/")) {
                Photo photo;
                synchronized (this) { photo = photos.get(path.substring("/uploads/".length())); }
                if (photo == null || !"GET".equals(ex.getRequestMethod())) send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
                else send(ex, 200, photo.type(), photo.bytes());
                return;
            }
            String op = path.substring(path.lastIndexOf('/') + 1);   // tolerates a prefix before the file name
            JsonObject reply;
            try {
                if (!"POST".equals(ex.getRequestMethod())) reply = failure(op, "POST expected");
                else synchronized (this) { reply = dispatch(op, ex.getRequestHeaders().getFirst("Content-Type"), body); }
            } catch (Exception e) {   // unparsable JSON, broken multipart, wrong value types ...
                reply = failure(op, "Invalid request");
            }
            if (reply == null) send(ex, 404, "application/json", list(message(new JsonObject(), "Unknown endpoint")).toString().getBytes(UTF_8));
            else send(ex, 200, "application/json", reply.toString().getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    /** Returns null for an unknown endpoint. */
    private JsonObject dispatch(String op, String contentType, byte[] body) throws IOException {
        switch (op) {
            case LOGIN: return login(json(body));
            case CATEGORY: return category(json(body));
            case VIEW: return viewCategory(json(body));
            case ADD: return saveCard(multipart(contentType, body), false);
            case EDIT: return saveCard(multipart(contentType, body), true);
            case DELETE: return deleteCard(json(body));
            default: return null;
        }
    }

    // ---- endpoints

    private JsonObject login(JsonObject req) {
        String email = str(req, "emailid");
        JsonObject user = users.stream().filter(u -> str(u, "emailid").equalsIgnoreCase(email)).findFirst().orElse(null);
        if (email.isEmpty() || user == null || !str(user, "password").equals(str(req, "password")))
            return failure(LOGIN, "Invalid email id or password");
        JsonObject data = new JsonObject();
        for (String key : USER_FIELDS) data.addProperty(key, str(user, key));
        JsonObject item = new JsonObject();
        item.add("data", data);
        return list(message(item, "Login successfully"));
    }

    private JsonObject category(JsonObject req) {
        String uid = str(req, "user_id");
        if (userById(uid) == null) return failure(CATEGORY, "User not found");
        JsonArray data = new JsonArray();
        for (String category : categories) {
            JsonObject row = new JsonObject();
            row.addProperty("category", category);
            row.addProperty("total", userCards(uid, category).size());
            data.add(row);
        }
        return list(page(data, 1, "Category found"));
    }

    private JsonObject viewCategory(JsonObject req) {
        String uid = str(req, "user_id");
        if (userById(uid) == null) return failure(VIEW, "User not found");
        int page = str(req, "page").isEmpty() ? 1 : Math.max(1, req.get("page").getAsInt());
        List<JsonObject> mine = userCards(uid, str(req, "nob"));
        if (mine.isEmpty()) return failure(VIEW, "No card found");
        JsonArray data = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(mine.size(), from + PAGE_SIZE); i++) data.add(mine.get(i));
        int pages = (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        return list(page(data, pages, data.isEmpty() ? "No more cards" : "Card found"));
    }

    /** Add (new id, owner = user_id) or edit (by id); a non-empty photo part replaces the stored one. */
    private JsonObject saveCard(Form form, boolean edit) {
        Map<String, String> f = form.fields();
        Card card = edit ? cards.get(f.getOrDefault("id", "")) : null;
        if (edit && card == null) return status(0, "Card not found");
        if (!edit && userById(f.getOrDefault("user_id", "")) == null) return status(0, "User not found");
        String nob = categories.stream().filter(c -> c.equalsIgnoreCase(f.getOrDefault("nob", ""))).findFirst().orElse(null);
        if (nob == null) return status(0, "Please select a valid nature of business");
        if (!edit) {
            card = new Card(f.get("user_id"), new JsonObject());
            card.json().addProperty("id", String.valueOf(nextCardId++));
        }
        JsonObject json = card.json();
        for (String key : CARD_FIELDS)
            json.addProperty(key, key.equals("nob") ? nob : f.getOrDefault(key.equals("pname") ? "cperson" : key, ""));
        for (String side : new String[]{"front_img", "back_img"}) {
            Photo photo = form.files().get(side);
            String old = str(json, side);
            if (photo != null && photo.bytes().length > 0) {
                if (old.startsWith(url() + "uploads/")) photos.remove(old.substring((url() + "uploads/").length()));
                String sub = photo.type().substring("image/".length()).replaceAll("[^a-z0-9]", "");
                String name = str(json, "id") + "_" + side.replace("_img", "") + "_" + (nextPhotoId++) + "." + (sub.equals("jpeg") ? "jpg" : sub);
                photos.put(name, photo);
                old = url() + "uploads/" + name;
            }
            json.addProperty(side, old);
        }
        if (!edit) cards.put(str(json, "id"), card);
        return status(1, edit ? "Card updated successfully" : "Card added successfully");
    }

    private JsonObject deleteCard(JsonObject req) {
        Card card = cards.remove(str(req, "id"));
        if (card == null) return status(0, "Card not found");
        for (String side : new String[]{"front_img", "back_img"}) {
            String url = str(card.json(), side);
            if (url.startsWith(url() + "uploads/")) photos.remove(url.substring((url() + "uploads/").length()));
        }
        return status(1, "Card deleted successfully");
    }

    // ---- helpers

    private JsonObject userById(String uid) {
        return users.stream().filter(u -> !uid.isEmpty() && str(u, "user_id").equals(uid)).findFirst().orElse(null);
    }

    /** The user's cards in a category (case-insensitive), oldest first. */
    private List<JsonObject> userCards(String uid, String category) {
        List<JsonObject> out = new ArrayList<>();
        for (Card c : cards.values())
            if (c.owner().equals(uid) && str(c.json(), "nob").equalsIgnoreCase(category)) out.add(c.json());
        return out;
    }

    /** A string value, "" when absent or null; numbers are accepted too. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
    }

    /** Parses multipart/form-data: front_img / back_img become photos, every other part a text field. */
    private static Form multipart(String contentType, byte[] body) throws IOException {
        String type = contentType == null ? "" : contentType;
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!type.toLowerCase().startsWith("multipart/form-data") || !m.find())
            throw new IllegalArgumentException("not multipart/form-data");
        Form form = new Form(new HashMap<>(), new HashMap<>());
        try (MultipartReader reader = new MultipartReader(new Buffer().write(body), m.group(1))) {
            while (true) {
                try (MultipartReader.Part part = reader.nextPart()) {
                    if (part == null) break;
                    Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(String.valueOf(part.headers().get("Content-Disposition")));
                    if (!name.find()) continue;
                    byte[] bytes = part.body().readByteArray();
                    if (name.group(1).equals("front_img") || name.group(1).equals("back_img")) {
                        String partType = String.valueOf(part.headers().get("Content-Type")).toLowerCase();
                        // the app sends "image/jpg"; anything not image/* is served as JPEG too
                        if (!partType.startsWith("image/") || partType.startsWith("image/jpg")) partType = "image/jpeg";
                        form.files().put(name.group(1), new Photo(partType.split(";")[0].trim(), bytes));
                    } else {
                        form.fields().put(name.group(1), new String(bytes, UTF_8).trim());
                    }
                }
            }
        }
        return form;
    }

    /** The failure reply in the shape the endpoint's response class expects. */
    private static JsonObject failure(String op, String message) {
        if (op.equals(CATEGORY) || op.equals(VIEW)) return list(page(null, 0, message));
        if (op.equals(LOGIN)) return list(message(new JsonObject(), message));
        return status(0, message);
    }

    private static JsonObject page(JsonArray data, int totalPages, String message) {
        JsonObject item = new JsonObject();
        if (data != null) item.add("data", data);
        item.addProperty("totalpage", totalPages);
        return message(item, message);
    }

    private static JsonObject message(JsonObject item, String message) {
        item.addProperty("message", message);
        return item;
    }

    /** {"response":[item]} */
    private static JsonObject list(JsonObject item) {
        JsonArray array = new JsonArray();
        array.add(item);
        JsonObject root = new JsonObject();
        root.add("response", array);
        return root;
    }

    /** {"response":{"status":n,"message":...}} */
    private static JsonObject status(int status, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("status", status);
        inner.addProperty("message", message);
        JsonObject root = new JsonObject();
        root.add("response", inner);
        return root;
    }
}
