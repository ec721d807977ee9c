package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in server for the web APIs the app calls and that can't be reached from here: Google
 * Places (nearby search, text search, details, photo), Google Directions and Wikipedia
 * (geosearch, extracts). It answers on a loopback port from the places and pages of
 * lusaka.json, working each answer out from the request, in the JSON shape of the real APIs as
 * far as the app reads it.
 */
public final class ApiServer {

    /** Results a page, as small as it takes for the data to run to two pages. */
    static final int PAGE_SIZE = 8;
    private static final Map<String, Double> SPEED_KMH = Map.of("driving", 40.0, "walking", 5.0, "bicycling", 15.0, "transit", 20.0);

    private final HttpServer server;
    private final List<JsonObject> places = new ArrayList<>();
    private final List<JsonObject> pages = new ArrayList<>();

    /** Starts the server on the loopback port; 0 takes a free one. */
    public ApiServer(int port) throws IOException {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(ApiServer.class.getResourceAsStream("lusaka.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonArray("places").forEach(place -> places.add(place.getAsJsonObject()));
        data.getAsJsonArray("pages").forEach(page -> pages.add(page.getAsJsonObject()));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "api-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        try {
            if (path.endsWith("/place/photo"))
                photo(exchange, query.get("photoreference"));
            else
                send(exchange, 200, "application/json", answer(path, query, base).toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            // Failures answer HTTP 400 with plain text, where the real Google APIs answer 200 with
            // a JSON status such as INVALID_REQUEST.
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, Map<String, String> query, String base) {
        if (path.endsWith("/place/nearbysearch/json")) {
            double[] at = point(query.get("location"), ",");
            String type = query.get("type");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject place : places)
                if (metres(at, place) <= Double.parseDouble(query.get("radius")) && (type == null || has(place.getAsJsonArray("types"), type)))
                    found.add(place);
            found.sort(Comparator.comparingDouble(place -> metres(at, place)));
            return page(found, query.get("pagetoken"), base);
        }
        if (path.endsWith("/place/textsearch/json")) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject place : places)
                if (matches(place, query.get("query")))
                    found.add(place);
            // Ranks by rating alone, highest first, where the real text search ranks by relevance.
            found.sort(Comparator.comparingDouble(place -> -place.get("rating").getAsDouble()));
            return page(found, query.get("pagetoken"), base);
        }
        if (path.endsWith("/place/details/json")) {
            JsonObject answer = new JsonObject();
            for (JsonObject place : places)
                if (place.get("id").getAsString().equals(query.get("placeid")))
                    answer.add("result", result(place, base, true));
            answer.addProperty("status", answer.has("result") ? "OK" : "NOT_FOUND");
            return answer;
        }
        if (path.endsWith("/directions/json"))
            return directions(point(query.get("origin"), ","), point(query.get("destination"), ","), query.getOrDefault("mode", "driving"));
        if (path.endsWith("/w/api.php") && "geosearch".equals(query.get("list")))
            return geosearch(point(query.get("gscoord"), "\\|"), Double.parseDouble(query.get("gsradius")));
        if (path.endsWith("/w/api.php") && query.containsKey("pageids"))
            return extracts(query.get("pageids"));
        throw new IllegalArgumentException("unknown request " + path);
    }

    private static double[] point(String text, String separator) {
        String[] parts = text.split(separator);
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** Great-circle distance in metres. */
    static double metres(double[] a, double lat, double lng) {
        double p1 = Math.toRadians(a[0]), p2 = Math.toRadians(lat);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng - a[1]) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static double metres(double[] a, JsonObject place) {
        return metres(a, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
    }

    private static boolean has(JsonArray array, String value) {
        for (JsonElement element : array)
            if (element.getAsString().equals(value))
                return true;
        return false;
    }

    /** Every query word of three letters or more, without a plural s, stands in the name, types or vicinity. */
    private static boolean matches(JsonObject place, String query) {
        String text = (place.get("name").getAsString() + " " + place.getAsJsonArray("types") + " "
                + place.get("vicinity").getAsString()).toLowerCase(Locale.ROOT).replace('_', ' ');
        for (String word : query.toLowerCase(Locale.ROOT).split("[^a-z]+"))
            if (word.length() >= 3 && !text.contains(word.endsWith("s") ? word.substring(0, word.length() - 1) : word))
                return false;
        return true;
    }

    /** One page of the results from the token's offset, with the next page's token while more remain. */
    private JsonObject page(List<JsonObject> found, String token, String base) {
        int from = 0;
        if (token != null && !token.isEmpty()) {
            // The token is just a Base64 page offset, valid at once, where real Places tokens are
            // opaque and only become valid after a short delay; with 19 results the first page
            // gives offset:8, the second offset:16 and the third no token.
            String offset = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8);
            if (!offset.startsWith("offset:"))
                throw new IllegalArgumentException("bad page token");
            from = Integer.parseInt(offset.substring(7));
        }
        JsonObject answer = new JsonObject();
        JsonArray results = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++)
            results.add(result(found.get(i), base, false));
        if (from + PAGE_SIZE < found.size())
            answer.addProperty("next_page_token",
                    Base64.getUrlEncoder().encodeToString(("offset:" + (from + PAGE_SIZE)).getBytes(StandardCharsets.UTF_8)));
        answer.add("results", results);
        answer.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        return answer;
    }

    private JsonObject result(JsonObject place, String base, boolean details) {
        JsonObject result = new JsonObject();
        result.addProperty("place_id", place.get("id").getAsString());
        result.addProperty("name", place.get("name").getAsString());
        result.addProperty(details ? "formatted_address" : "vicinity", place.get("vicinity").getAsString());
        result.addProperty("rating", place.get("rating").getAsDouble());
        result.add("types", place.getAsJsonArray("types"));
        JsonObject location = new JsonObject();
        location.addProperty("lat", place.get("lat").getAsDouble());
        location.addProperty("lng", place.get("lng").getAsDouble());
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        result.add("geometry", geometry);
        JsonArray hours = place.getAsJsonArray("hours");
        int hour = ZonedDateTime.now(ZoneId.of("Africa/Lusaka")).getHour();
        JsonObject opening = new JsonObject();
        // Uses one opening and closing hour for every day in Lusaka time, the closing hour
        // excluded, where Places works from per-day periods; with hours 8 and 17, 17:00 counts as
        // closed.
        opening.addProperty("open_now", hour >= hours.get(0).getAsInt() && hour < hours.get(1).getAsInt());
        result.add("opening_hours", opening);
        JsonArray photos = new JsonArray();
        for (JsonElement reference : place.getAsJsonArray("photos")) {
            JsonObject photo = new JsonObject();
            photo.addProperty("photo_reference", reference.getAsString());
            photo.addProperty("width", 400);
            photo.addProperty("height", 300);
            photos.add(photo);
        }
        result.add("photos", photos);
        if (details) {
            if (place.has("phone"))
                result.addProperty("formatted_phone_number", place.get("phone").getAsString());
            JsonArray reviews = new JsonArray();
            if (place.has("reviews"))
                for (JsonElement element : place.getAsJsonArray("reviews")) {
                    JsonObject review = element.getAsJsonObject().deepCopy();
                    // Reviewer pictures point back at this server's photo path rather than at
                    // Google-hosted images as in real Places answers.
                    review.addProperty("profile_photo_url", base + "/maps/api/place/photo?maxwidth=64&photoreference=author-"
                            + review.get("author_name").getAsString().toLowerCase(Locale.ROOT).replace(' ', '-'));
                    reviews.add(review);
                }
            result.add("reviews", reviews);
        }
        return result;
    }

    /** A small image of one colour, worked out from the reference, for a place's photo or a reviewer's picture. */
    private void photo(HttpExchange exchange, String reference) throws IOException {
        boolean known = reference != null && reference.startsWith("author-");
        for (JsonObject place : places)
            known |= has(place.getAsJsonArray("photos"), String.valueOf(reference));
        if (!known) {
            send(exchange, 404, "text/plain", "NOT_FOUND".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Always 64 by 48 and one colour, ignoring maxwidth, where the real photo endpoint serves
        // the place's actual photo scaled to it.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((reference.hashCode() & 0xffff) / 65536f, 0.5f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** A straight route from origin to destination, its time worked out from the mode's speed. */
    private JsonObject directions(double[] origin, double[] destination, String mode) {
        double metres = metres(origin, destination[0], destination[1]);
        // Straight-line distance over a fixed speed, with no roads or traffic as Directions would
        // use; 10 km walking at 5 km/h gives 7200 s, shown as 120 mins.
        long seconds = Math.round(metres / 1000 / SPEED_KMH.getOrDefault(mode, 40.0) * 3600);
        JsonObject leg = new JsonObject();
        leg.add("distance", measure(String.format(Locale.US, "%.1f km", metres / 1000), Math.round(metres)));
        leg.add("duration", measure(Math.max(1, Math.round(seconds / 60.0)) + " mins", seconds));
        leg.addProperty("start_address", nearest(origin));
        leg.addProperty("end_address", nearest(destination));
        JsonObject step = new JsonObject();
        step.add("start_location", location(origin));
        step.add("end_location", location(destination));
        step.addProperty("travel_mode", mode.toUpperCase(Locale.ROOT));
        JsonArray steps = new JsonArray();
        // One step with no polyline, where real routes carry many steps and encoded polylines.
        steps.add(step);
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.addProperty("summary", nearest(destination).split(",")[0]);
        route.add("legs", legs);
        if (mode.equals("transit")) {
            // Fare is 5 plus each started kilometre, where real transit fares come from the
            // agencies; 3.2 km gives K9.00.
            double kwacha = 5 + Math.ceil(metres / 1000);
            JsonObject fare = new JsonObject();
            fare.addProperty("currency", "ZMW");
            fare.addProperty("value", kwacha);
            fare.addProperty("text", String.format(Locale.US, "K%.2f", kwacha));
            route.add("fare", fare);
        }
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject answer = new JsonObject();
        answer.add("routes", routes);
        answer.addProperty("status", "OK");
        return answer;
    }

    private static JsonObject measure(String text, long value) {
        JsonObject measure = new JsonObject();
        measure.addProperty("text", text);
        measure.addProperty("value", value);
        return measure;
    }

    private static JsonObject location(double[] point) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", point[0]);
        location.addProperty("lng", point[1]);
        return location;
    }

    /** The vicinity of the known place nearest the point. */
    private String nearest(double[] point) {
        return places.stream().min(Comparator.comparingDouble(place -> metres(point, place))).get().get("vicinity").getAsString();
    }

    private JsonObject geosearch(double[] at, double radius) {
        JsonArray found = new JsonArray();
        // Returns every page in the radius with no cap, where real geosearch returns 10 by default
        // unless gslimit says otherwise.
        pages.stream().filter(page -> metres(at, page.get("lat").getAsDouble(), page.get("lon").getAsDouble()) <= radius)
                .sorted(Comparator.comparingDouble(page -> metres(at, page.get("lat").getAsDouble(), page.get("lon").getAsDouble())))
                .forEach(page -> {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("pageid", page.get("pageid").getAsInt());
                    entry.addProperty("ns", 0);
                    entry.addProperty("title", page.get("title").getAsString());
                    entry.addProperty("lat", page.get("lat").getAsDouble());
                    entry.addProperty("lon", page.get("lon").getAsDouble());
                    entry.addProperty("dist", Math.round(metres(at, page.get("lat").getAsDouble(), page.get("lon").getAsDouble()) * 10) / 10.0);
                    entry.addProperty("primary", "");
                    found.add(entry);
                });
        JsonObject list = new JsonObject();
        list.add("geosearch", found);
        return wiki(list);
    }

    private JsonObject extracts(String pageIds) {
        JsonObject found = new JsonObject();
        for (String id : pageIds.split("\\|")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("pageid", Integer.parseInt(id));
            entry.addProperty("missing", "");
            for (JsonObject page : pages)
                if (page.get("pageid").getAsString().equals(id)) {
                    entry.remove("missing");
                    entry.addProperty("ns", 0);
                    entry.addProperty("title", page.get("title").getAsString());
                    entry.addProperty("extract", page.get("extract").getAsString());
                }
            found.add(id, entry);
        }
        JsonObject query = new JsonObject();
        query.add("pages", found);
        return wiki(query);
    }

    private static JsonObject wiki(JsonObject query) {
        JsonObject answer = new JsonObject();
        answer.addProperty("batchcomplete", "");
        answer.add("query", query);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
