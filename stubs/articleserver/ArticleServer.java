// Stand-in for the app's article server (not served here): answers getArticalList from articles.json beside it.
package articleserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import javax.imageio.ImageIO;

/**
 * POST /artlist (form field data = the request JSON): the channel's next batch of at most pagesize
 * articles; each channel keeps a cursor that goes round its articles, so every request gives more.
 * GET /thumb/* : one grey placeholder PNG. GET /article/<cateid>_<index> : a plain page.
 * Articles in articles.json: per channel id an array of [title, source, image_model].
 */
public class ArticleServer {

    public static HttpServer start(int port) throws IOException {
        JsonObject channels = JsonParser.parseReader(new InputStreamReader(
                ArticleServer.class.getResourceAsStream("/articleserver/articles.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        Map<String, Integer> cursors = new HashMap<>();
        byte[] png = placeholderPng();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        server.createContext("/artlist", ex -> {
            String data = "{}";
            for (String pair : new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next().split("&")) {
                if (pair.startsWith("data=")) data = URLDecoder.decode(pair.substring(5), "UTF-8");
            }
            JsonObject req = JsonParser.parseString(data).getAsJsonObject();
            String cateid = req.get("cateid").getAsString();
            JsonArray list = channels.has(cateid) ? channels.getAsJsonArray(cateid) : new JsonArray();
            JsonArray artlist = new JsonArray();
            synchronized (cursors) {
                int n = list.size();
                int count = Math.min(Integer.parseInt(req.get("pagesize").getAsString()), n);
                int cursor = cursors.getOrDefault(cateid, 0);
                for (int i = 0; i < count; i++) {
                    int index = (cursor + i) % n;
                    JsonArray a = list.get(index).getAsJsonArray();
                    String id = cateid + "_" + index;
                    int model = a.get(2).getAsInt();
                    JsonArray pics = new JsonArray();
                    for (int k = 0; k < (model == 3 ? 3 : model == 0 ? 0 : 1); k++) {
                        pics.add(base + "/thumb/" + id + "_" + k + ".png");
                    }
                    JsonObject art = new JsonObject();
                    art.addProperty("item_type", "article");
                    art.addProperty("art_id", id);
                    art.addProperty("art_typeid", cateid);
                    art.addProperty("art_title", a.get(0).getAsString());
                    art.addProperty("screen_name", a.get(1).getAsString());
                    art.addProperty("image_model", String.valueOf(model));
                    art.addProperty("art_title_pic", pics.toString());
                    art.addProperty("open_url", base + "/article/" + id);
                    artlist.add(art);
                }
                if (n > 0) cursors.put(cateid, (cursor + count) % n);
            }
            JsonObject res = new JsonObject();
            res.addProperty("ret", "ok");
            res.addProperty("rtn_code", "000000");
            res.add("artlist", artlist);
            send(ex, 200, "application/json; charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
        });

        server.createContext("/thumb/", ex -> send(ex, 200, "image/png", png));

        server.createContext("/article/", ex -> {
            String[] id = ex.getRequestURI().getPath().substring("/article/".length()).split("_");
            JsonElement list = id.length == 2 ? channels.get(id[0]) : null;
            int index = id.length == 2 && id[1].matches("\\d+") ? Integer.parseInt(id[1]) : -1;
            if (list == null || index < 0 || index >= list.getAsJsonArray().size()) {
                send(ex, 404, "text/plain; charset=utf-8", "404".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonArray a = list.getAsJsonArray().get(index).getAsJsonArray();
            String title = a.get(0).getAsString();
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1><p>" + a.get(1).getAsString() + "：这是《" + title + "》的正文。</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });

        server.start();
        return server;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 80; y++) image.setRGB(x, y, 0xCCCCCC);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Article server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
