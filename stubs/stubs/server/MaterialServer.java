// Stand-in for the material server (theme and gift lists, media files) and the ad server, which are not reachable
// here: one small local HTTP server (JDK com.sun.net.httpserver) answering, from the media files it holds
// (stubs/stubs/server/media), the JSON the app reads:
//   .../getGroupFlashVideo  theme list  {"status":1,"data":[{"name",conf:{"material":[{item_name, small_image_url, ...}]}}]}
//   .../getGroupTrigger     gift list   {"status":1,"data":[{"name",conf:[{"material":{id, name, big_img, gif_img, ...}}]}]}
//   .../getAdinfo           ad list     {"data":[{"ad_unit_id","adinfo":[{title, image, adTarget, actionType, webLocation}]}]}
//   /media/...              the files, with absolute urls built from the request's Host header.
// Themes are themes/<NN-Category>/<name>.mp4 (+ .png thumbnail, optional .properties overriding the JSON fields),
// gifts are gifts/<name>.mp4/.png/.gif/.properties, ads are ads/<name>.png/.properties ("{base}" in a value is
// replaced by the server's base url).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MaterialServer {

    /** System property naming the media directory; by default stubs/stubs/server/media of the project. */
    public static final String MEDIA_PROPERTY = "callflash.server.media";

    private final File mediaDir;
    private HttpServer server;
    private ExecutorService executor;

    public MaterialServer() {
        this(defaultMediaDir());
    }

    public MaterialServer(File mediaDir) {
        this.mediaDir = mediaDir;
    }

    private static File defaultMediaDir() {
        String configured = System.getProperty(MEDIA_PROPERTY);
        if (configured != null) {
            return new File(configured);
        }
        String relative = "stubs/stubs/server/media";
        File fromWorkingDir = new File(System.getProperty("user.dir"), relative);
        if (fromWorkingDir.isDirectory()) {
            return fromWorkingDir;
        }
        // classes are in <project>/target/classes
        try {
            File classes = new File(MaterialServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return new File(classes.getParentFile().getParentFile(), relative);
        } catch (URISyntaxException | RuntimeException e) {
            return fromWorkingDir;
        }
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        if (!mediaDir.isDirectory()) {
            throw new IOException("media directory not found: " + mediaDir);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "material-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String base = baseUrl(exchange);
            if (path.endsWith("/getGroupFlashVideo")) {
                sendJson(exchange, themes(base));
            } else if (path.endsWith("/getGroupTrigger")) {
                sendJson(exchange, gifts(base));
            } else if (path.endsWith("/getAdinfo")) {
                sendJson(exchange, ads(base, readBody(exchange)));
            } else if (path.startsWith("/media/")) {
                sendFile(exchange, path.substring("/media/".length()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host;
    }

    private JsonObject themes(String base) throws IOException {
        JsonArray data = new JsonArray();
        for (File categoryDir : sorted(new File(mediaDir, "themes").listFiles(File::isDirectory))) {
            JsonArray material = new JsonArray();
            int index = 0;
            for (File video : sorted(categoryDir.listFiles((d, n) -> n.endsWith(".mp4")))) {
                String name = baseName(video);
                String dir = "themes/" + categoryDir.getName() + "/";
                String image = mediaUrl(base, dir + name + ".png");
                JsonObject item = new JsonObject();
                item.addProperty("item_name", Character.toUpperCase(name.charAt(0)) + name.substring(1));
                item.addProperty("small_image_url", image);
                item.addProperty("big_image_url", image);
                item.addProperty("video_url", mediaUrl(base, dir + video.getName()));
                item.addProperty("index", ++index);
                item.addProperty("is_hot", 0);
                item.addProperty("is_voice", 0);
                item.addProperty("is_outside", 0);
                item.addProperty("is_new", 0);
                item.addProperty("is_free", 1);
                item.addProperty("like", 0);
                item.addProperty("desc", "");
                overlay(item, new File(categoryDir, name + ".properties"), base);
                if (item.get("is_outside").getAsInt() == 1) {
                    item.addProperty("big_out_img", image);
                    item.addProperty("small_out_img", image);
                }
                material.add(item);
            }
            JsonObject conf = new JsonObject();
            conf.add("material", material);
            JsonObject category = new JsonObject();
            category.addProperty("name", categoryDir.getName().replaceFirst("^\\d+-", ""));
            category.add("conf", conf);
            data.add(category);
        }
        return ok(data);
    }

    private JsonObject gifts(String base) throws IOException {
        JsonArray conf = new JsonArray();
        int id = 0;
        for (File video : sorted(new File(mediaDir, "gifts").listFiles((d, n) -> n.endsWith(".mp4")))) {
            String name = baseName(video);
            String image = mediaUrl(base, "gifts/" + name + ".png");
            String gif = mediaUrl(base, "gifts/" + name + ".gif");
            JsonObject material = new JsonObject();
            material.addProperty("id", ++id);
            material.addProperty("is_voice", 0);
            material.addProperty("name", name);
            material.addProperty("big_img", image);
            material.addProperty("gif_img", gif);
            material.addProperty("big_gif_img", gif);
            material.addProperty("small_img", image);
            material.addProperty("video_url", mediaUrl(base, "gifts/" + video.getName()));
            material.addProperty("desc", "");
            overlay(material, new File(video.getParentFile(), name + ".properties"), base);
            JsonObject entry = new JsonObject();
            entry.add("material", material);
            conf.add(entry);
        }
        JsonObject group = new JsonObject();
        group.addProperty("name", "Gift");
        group.add("conf", conf);
        JsonArray data = new JsonArray();
        data.add(group);
        return ok(data);
    }

    /** Every requested ad unit gets every ad; a request naming no unit gets one unit "default". */
    private JsonObject ads(String base, String requestBody) throws IOException {
        List<String> unitIds = new ArrayList<>();
        try {
            JsonElement request = JsonParser.parseString(requestBody);
            if (request.isJsonObject() && request.getAsJsonObject().has("ad_units")) {
                for (JsonElement unit : request.getAsJsonObject().getAsJsonArray("ad_units")) {
                    unitIds.add(unit.getAsJsonObject().get("ad_unit_id").getAsString());
                }
            }
        } catch (RuntimeException e) {
            // not JSON: answer the default unit
        }
        if (unitIds.isEmpty()) {
            unitIds.add("default");
        }
        JsonArray adinfo = new JsonArray();
        for (File props : sorted(new File(mediaDir, "ads").listFiles((d, n) -> n.endsWith(".properties")))) {
            String name = baseName(props);
            JsonObject ad = new JsonObject();
            ad.addProperty("title", name);
            ad.addProperty("image", mediaUrl(base, "ads/" + name + ".png"));
            overlay(ad, props, base);
            adinfo.add(ad);
        }
        JsonArray data = new JsonArray();
        for (String id : unitIds) {
            JsonObject unit = new JsonObject();
            unit.addProperty("ad_unit_id", id);
            unit.add("adinfo", adinfo);
            data.add(unit);
        }
        return ok(data);
    }

    /** The servers' reply: status 1 and the data. */
    private static JsonObject ok(JsonArray data) {
        JsonObject result = new JsonObject();
        result.addProperty("status", 1);
        result.add("data", data);
        return result;
    }

    /** Sets each property of the file on the object, as a number when it reads as one. */
    private static void overlay(JsonObject object, File propertiesFile, String base) throws IOException {
        if (!propertiesFile.isFile()) {
            return;
        }
        Properties properties = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(propertiesFile), StandardCharsets.UTF_8)) {
            properties.load(in);
        }
        for (String key : properties.stringPropertyNames()) {
            String value = properties.getProperty(key).replace("{base}", base);
            if (value.matches("-?\\d+")) {
                object.addProperty(key, Integer.parseInt(value));
            } else {
                object.addProperty(key, value);
            }
        }
    }

    private static String mediaUrl(String base, String relativePath) {
        return base + "/media/" + relativePath;
    }

    private static String baseName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    private static File[] sorted(File[] files) {
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private void sendFile(HttpExchange exchange, String relativePath) throws IOException {
        File file = new File(mediaDir, relativePath);
        // only files inside the media directory are served
        if (!file.isFile() || !file.getCanonicalPath().startsWith(mediaDir.getCanonicalPath() + File.separator)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".mp4")) {
            return "video/mp4";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        return "application/octet-stream";
    }

    private static void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
        send(exchange, 200, "application/json;charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Runs the server until the process ends: java stubs.server.MaterialServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        MaterialServer materialServer = new MaterialServer();
        int port = materialServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("material and ad server on http://127.0.0.1:" + port + " serving " + materialServer.mediaDir);
        System.out.println("point the app at it with -Dcallflash.material.server=http://127.0.0.1:" + port
                + " -Dpicsjoinad.server=http://127.0.0.1:" + port);
        Runtime.getRuntime().addShutdownHook(new Thread(materialServer::stop));
        // the server threads are daemons: keep the main thread alive
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            materialServer.stop();
        }
    }
}
