/*
 * Stand-in for the CTMediaCloud CMS server, which can't be had here: a small HTTP server on
 * 127.0.0.1 that computes the answers of the APIs this project calls from a data file of records.
 * By hand: CmsServer [data file, default stubs/cms-data.json] [port, default 18080 as in cms_url].
 */
package stubs.cms;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class CmsServer {

    private final List<JSONObject> contents;

    private CmsServer(List<JSONObject> contents) {
        this.contents = contents;
    }

    public static void main(String[] args) throws IOException {
        start(args);
    }

    public static HttpServer start(String[] args) throws IOException {
        String data = Files.readString(Paths.get(args.length > 0 ? args[0] : "stubs/cms-data.json"));
        CmsServer cms = new CmsServer(JSON.parseObject(data).getJSONArray("contents").toJavaList(JSONObject.class));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1",
                args.length > 1 ? Integer.parseInt(args[1]) : 18080), 0);
        server.createContext("/", cms::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", StandardCharsets.UTF_8));
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("data", answer(exchange.getRequestURI().getPath().substring(1), query));
            answer.put("state", true);
        } catch (IllegalArgumentException e) {
            answer.put("state", false);
            answer.put("error", e.getMessage());
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Object answer(String api, Map<String, String> query) {
        switch (api) {
            case "news/list":
                return page(of("catid", query.get("catid")), query);
            case "news/local":
                Stream<JSONObject> local = of("catid", query.get("menuid"));
                String city = query.get("city");
                if (city != null && !city.isEmpty()) {
                    local = local.filter(record -> city.equals(record.getString("city")));
                } else if (query.get("longitude") != null && query.get("latitude") != null) {
                    double longitude = Double.parseDouble(query.get("longitude"));
                    double latitude = Double.parseDouble(query.get("latitude"));
                    local = local.sorted(Comparator.comparingDouble(record -> Math.hypot(
                            record.getDoubleValue("longitude") - longitude, record.getDoubleValue("latitude") - latitude)));
                }
                return page(local, query);
            case "personal":
                List<String> areas = Arrays.asList(String.valueOf(query.get("areas")).split(","));
                return lists(of("catid", query.get("menuid")).filter(record -> areas.contains(record.getString("area"))));
            case "content/id":
                return of("infoid", query.get("infoid")).findFirst()
                        .map(record -> new JSONObject(Map.of("contentid", record.get("contentid"), "siteid", record.get("siteid"))))
                        .orElse(null);
            case "content/article":
            case "content/video":
            case "content/gallery":
                int kind = api.endsWith("video") ? 4 : api.endsWith("gallery") ? 2 : 1;
                return of("contentid", query.get("contentid"))
                        .filter(record -> record.getString("siteid").equals(query.get("siteid")))
                        .filter(record -> kind == (record.getIntValue("appid") == 2 || record.getIntValue("appid") == 4
                                ? record.getIntValue("appid") : 1))
                        .findFirst().orElseThrow(() -> new IllegalArgumentException("no such content: " + query.get("contentid")));
            default:
                throw new IllegalArgumentException("unknown api: " + api);
        }
    }

    /** The records whose field has the value. */
    private Stream<JSONObject> of(String field, String value) {
        return contents.stream().filter(record -> String.valueOf(record.get(field)).equals(value));
    }

    /** Page "page" (1-based) of "pagesize" records. */
    private static JSONObject page(Stream<JSONObject> records, Map<String, String> query) {
        int size = Integer.parseInt(query.getOrDefault("pagesize", "20"));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        return lists(records.skip((long) (page - 1) * size).limit(size));
    }

    private static JSONObject lists(Stream<JSONObject> records) {
        return new JSONObject(Map.of("lists", records.collect(Collectors.toList())));
    }
}
