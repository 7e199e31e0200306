// Stand-in for the app's own API server, which cannot be had here: it serves the topics of
// stubs/server/topics.json and the files under stubs/server/images on this machine, and counts for real.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ApiServer implements HttpHandler {
    /** The port of RequestsConstantsUtils.HOST and the api_url string. */
    public static final int PORT = 8765;
    private static final File DIR = new File("stubs/server");
    private static final String[] COUNTS = {"likeCount", "viewCount", "shareCount", "downloadCount", "whatsAppCount"};

    private final HttpServer server;
    private final JSONArray topics;

    private ApiServer() throws IOException, JSONException {
        topics = new JSONObject(new String(Files.readAllBytes(new File(DIR, "topics.json").toPath()),
                StandardCharsets.UTF_8)).getJSONArray("topics");
        for (int i = 0; i < topics.length(); i++) {
            JSONArray media = topics.getJSONObject(i).getJSONArray("media");
            for (int j = 0; j < media.length(); j++) {
                for (String count : COUNTS) {
                    media.getJSONObject(j).put(count, 0);
                }
                media.getJSONObject(j).put("quoteAction", new JSONObject().put("hasViewed", false));
            }
        }
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts a server with the data file's topics, all counts at 0 and nothing viewed. */
    public static ApiServer start() throws IOException, JSONException {
        return new ApiServer();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        try {
            if (method.equals("GET") && path[0].equals("images") && path.length == 2) {
                File file = new File(DIR, "images/" + path[1]);
                if (file.isFile()) {
                    send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                    return;
                }
            } else if (method.equals("GET") && path.length == 2 && path[0].equals("share") && path[1].equals("topics")) {
                JSONArray list = new JSONArray();
                for (int i = 0; i < topics.length(); i++) {
                    JSONObject topic = topics.getJSONObject(i);
                    list.put(new JSONObject().put("id", topic.getInt("id")).put("name", topic.getString("name"))
                            .put("titleUrl", topic.getString("titleUrl")));
                }
                sendJson(exchange, 200, new JSONObject().put("data", list));
                return;
            } else if (method.equals("GET") && path.length == 3 && path[0].equals("share") && path[1].equals("topics")) {
                JSONObject topic = topic(path[2]);
                if (topic != null) {
                    sendJson(exchange, 200, new JSONObject().put("data", topic));
                    return;
                }
            } else if (method.equals("PUT") && path.length == 4 && path[0].equals("quotes") && path[2].equals("count")) {
                JSONObject quote = quote(path[1]);
                String count = countName(path[3]);
                if (quote != null && count != null) {
                    quote.put(count, quote.getInt(count) + 1);
                    if (path[3].equals("view")) {
                        quote.getJSONObject("quoteAction").put("hasViewed", true);
                    }
                    JSONObject counts = new JSONObject().put("quoteAction", quote.getJSONObject("quoteAction"));
                    for (String name : COUNTS) {
                        counts.put(name, quote.getInt(name));
                    }
                    sendJson(exchange, 200, new JSONObject().put("data", counts));
                    return;
                }
            }
            sendJson(exchange, 404, new JSONObject().put("error", "Not found: " + method + " " + exchange.getRequestURI().getPath()));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private JSONObject topic(String id) throws JSONException {
        for (int i = 0; i < topics.length(); i++) {
            if (String.valueOf(topics.getJSONObject(i).getInt("id")).equals(id)) {
                return topics.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject quote(String id) throws JSONException {
        for (int i = 0; i < topics.length(); i++) {
            JSONArray media = topics.getJSONObject(i).getJSONArray("media");
            for (int j = 0; j < media.length(); j++) {
                if (String.valueOf(media.getJSONObject(j).getInt("id")).equals(id)) {
                    return media.getJSONObject(j);
                }
            }
        }
        return null;
    }

    private static String countName(String action) {
        switch (action) {
            case "view": return "viewCount";
            case "like": return "likeCount";
            case "share": return "shareCount";
            case "download": return "downloadCount";
            case "whatsapp": return "whatsAppCount";
            default: return null;
        }
    }

    private static void sendJson(HttpExchange exchange, int status, JSONObject body) throws IOException {
        send(exchange, status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
