// The replacement of the app's backend: a small HTTP server on localhost:8089 that answers the app's POST calls
// (the path is the value of the endpoint's string resource) from the state in data.json and what the calls change.
package meldatro.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ReplacementServer {

    public static final int PORT = 8089;
    private static final Path DATA = Paths.get(System.getProperty("server.data", "stubs/server/data.json"));
    private static ReplacementServer instance;

    public interface Api {
        Object handle(JsonObject request, ReplacementServer server) throws Fail;
    }

    /** An error answer: the HTTP code and a message. */
    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, String> mails = new HashMap<>();
    private final Gson gson = new Gson();
    private JsonObject data;

    /** Starts the server once per process; later calls return it. */
    public static synchronized ReplacementServer start() throws IOException {
        if (instance == null) {
            ReplacementServer server = new ReplacementServer();
            server.reset();
            server.registerAll();
            HttpServer http = bind();
            http.createContext("/", server::serve);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
            instance = server;
        }
        return instance;
    }

    /** Binds the port, waiting up to two minutes while another run on this machine holds it. */
    private static HttpServer bind() throws IOException {
        for (int tries = 0; ; tries++) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            } catch (java.net.BindException busy) {
                if (tries == 120) {
                    throw busy;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    throw busy;
                }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("[server] listening on localhost:" + PORT);
    }

    private void registerAll() {
        SessionsApi.register(this);
        AppApi.register(this);
        EventsApi.register(this);
        LoginApi.register(this);
        PeopleApi.register(this);
        SdkApi.register(this);
    }

    public void on(String path, Api api) {
        apis.put(path, api);
    }

    /** Forgets every change: the state is data.json again. */
    public synchronized void reset() throws IOException {
        try (Reader reader = Files.newBufferedReader(DATA, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        mails.clear();
    }

    public synchronized JsonObject data() {
        return data;
    }

    /** A mail that a real server would send: written to the server's log. */
    public synchronized void mail(String to, String text) {
        System.out.println("[server] mail to " + to + ": " + text);
        mails.put(to, text);
    }

    public synchronized String lastMail(String to) {
        return mails.get(to);
    }

    /** The attendees (people who hold a ticket), kept under "attendees". */
    public synchronized List<JsonObject> attendees() {
        List<JsonObject> list = new ArrayList<>();
        JsonElement all = data.get("attendees");
        Iterable<JsonElement> items = all == null ? new JsonArray()
                : all.isJsonArray() ? all.getAsJsonArray() : all.getAsJsonObject().asMap().values();
        for (JsonElement e : items) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The attendee whose key holds this value (an email in any case), or null. */
    public JsonObject attendee(String key, String value) {
        for (JsonObject a : attendees()) {
            if (!value.isEmpty() && (key.equals("email") ? value.equalsIgnoreCase(text(a, key)) : value.equals(text(a, key)))) {
                return a;
            }
        }
        return null;
    }

    /** An answer with a status code and a message, as the app's DTOs name them. */
    public static JsonObject answer(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    public static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    public static boolean contains(JsonArray array, String value) {
        if (array != null) {
            for (JsonElement e : array) {
                if (e.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The pictures that data.json names: a plain placeholder, one solid colour for each name. */
    private static void image(HttpExchange exchange, String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("images/")) {
            image(exchange, path);
            return;
        }
        int code = 200;
        String body;
        try {
            Api api = apis.get(path);
            if (api == null || !"POST".equals(exchange.getRequestMethod())) {
                throw new Fail(404, "no such call: " + path);
            }
            JsonObject request;
            try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                request = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "the body is not a JSON object");
            }
            synchronized (this) {
                body = gson.toJson(api.handle(request, this));
            }
        } catch (Fail fail) {
            code = fail.code;
            JsonObject error = new JsonObject();
            error.addProperty("message", fail.getMessage());
            body = gson.toJson(error);
        }
        System.out.println("[server] " + exchange.getRequestMethod() + " /" + path + " -> " + code);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
