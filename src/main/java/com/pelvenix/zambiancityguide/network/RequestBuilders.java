/*
 * Each request is a two-step handoff: execute starts on the caller's thread, a shared pool thread
 * fetches and parses, and deliver runs back on the main looper. Subclasses change only how the
 * address is built and how the JSON object becomes a result list; error handling lives in Request.
 * The static get, text and list helpers serve every parser, and one Gson instance serves every
 * thread. DirectionsRequest also writes the route to the local history store while parsing, off
 * the main thread.
 */
package com.pelvenix.zambiancityguide.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.dialog.RingProgressDialog;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.data.LocalDataStore;
import com.pelvenix.zambiancityguide.data.PlacesCallback;
import com.pelvenix.zambiancityguide.model.HistoryItem;
import com.pelvenix.zambiancityguide.model.Itinerary;
import com.pelvenix.zambiancityguide.places.Review;
import com.pelvenix.zambiancityguide.places.details.Photo;
import com.pelvenix.zambiancityguide.places.nearby.NearbyPhoto;
import com.pelvenix.zambiancityguide.places.search.SearchPhoto;
import com.pelvenix.zambiancityguide.util.AppLog;
import com.pelvenix.zambiancityguide.wiki.GeoSearchList;
import com.pelvenix.zambiancityguide.wiki.WikiResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's web requests. Each shows its loading view, does the GET off the main thread, parses
 * the JSON answer, and hands the result list to its listener on the main thread. A request that
 * fails or finds nothing shows its empty message and hands on an empty list.
 */
public class RequestBuilders {

    /**
     * A cached pool runs requests side by side, adding a thread when none is idle; nothing here
     * shuts it down.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Gson instances are thread-safe, so one is shared by all pool threads.
     */
    private static final Gson gson = new Gson();

    /**
     * Configure with the setters, then call execute. The fields are read on the pool thread and
     * again on the main thread, so they should not change while a request runs.
     */
    public abstract static class Request {
        Context context;
        String url;
        String emptyMessage;
        PlacesCallback listener;
        RingProgressDialog loadingView;

        public void setContext(Context context) {
            this.context = context;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setEmptyMessage(String emptyMessage) {
            this.emptyMessage = emptyMessage;
        }

        public void setListener(PlacesCallback listener) {
            this.listener = listener;
        }

        public void setLoadingView(RingProgressDialog loadingView) {
            this.loadingView = loadingView;
        }

        /**
         * The default address is the URL as set; subclasses add ids or parameters to it.
         */
        String address() {
            return url;
        }

        abstract ArrayList<Object> parse(JsonObject answer);

        public void execute() {
            if (loadingView != null)
                loadingView.show();
            // The handler is bound to the main looper whatever thread calls execute, so deliver
            // always runs on the main thread.
            final Handler mainThread = new Handler(Looper.getMainLooper());
            executor.execute(() -> {
                ArrayList<Object> result;
                // Any failure, whether network, non-JSON text, a non-object answer or a missing
                // field, ends as an empty list, which deliver treats like an answer with no
                // results.
                try {
                    result = parse(JsonParser.parseString(get(address())).getAsJsonObject());
                } catch (Exception e) {
                    AppLog.log("Request", address() + " failed: " + e);
                    result = new ArrayList<>();
                }
                // Copied into a final local because the lambda needs an effectively final value.
                final ArrayList<Object> list = result;
                mainThread.post(() -> deliver(list));
            });
        }

        /**
         * The empty toast comes first, then the listener, and the loading view is dismissed last,
         * after the listener has run.
         */
        void deliver(ArrayList<Object> list) {
            if (list.isEmpty())
                AppLog.showToast(context, emptyMessage, Toast.LENGTH_SHORT);
            if (listener != null)
                listener.onPlacesLoaded(list);
            if (loadingView != null)
                loadingView.dismiss();
        }
    }

    private static String get(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Connect and read each wait at most 15 s; a timeout throws and becomes an empty list in
        // execute.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // A status of 400 or more makes getInputStream throw, so error pages never reach a parser.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            // Bytes are gathered first and decoded once, so a multi-byte UTF-8 character split
            // across two reads stays whole.
            return out.toString(StandardCharsets.UTF_8.name());
        } finally {
            connection.disconnect();
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        // Missing or JSON null gives "", and a number gives its text, e.g. a rating of 4.5 gives
        // "4.5".
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static ArrayList<Object> list(JsonElement array, Class<? extends Object[]> type) {
        // A missing array gives an empty list; otherwise Gson fills an array of the given element
        // class, which is wrapped in a new list that can be changed.
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList((Object[]) gson.fromJson(array, type)));
    }

    /**
     * Nearby, text search and place details. A place becomes an Itinerary: place id, name,
     * address, rating, position and photos, its type and opening as the card's detail line, and
     * for details its reviews as notes. The page's next token rides on the first place.
     */
    public static class PlacesRequest extends Request {
        /**
         * Chooses the parser branch; any type other than WIKI and PLACE_DETAIL reads a results
         * array.
         */
        private AppConfig.RequestType requestType;
        private String method;

        public void setRequestType(AppConfig.RequestType requestType) {
            this.requestType = requestType;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        @Override
        ArrayList<Object> parse(JsonObject answer) {
            ArrayList<Object> places = new ArrayList<>();
            if (requestType == AppConfig.RequestType.WIKI) {
                GeoSearchList query = gson.fromJson(answer, WikiResponse.class).getQuery();
                if (query != null && query.getGeoSearch() != null)
                    places.addAll(query.getGeoSearch());
            } else if (requestType == AppConfig.RequestType.PLACE_DETAIL) {
                if (answer.has("result"))
                    places.add(place(answer.getAsJsonObject("result"), Photo[].class, null));
            } else if (answer.has("results")) {
                String token = text(answer, "next_page_token");
                // TOP_PLACES results carry SearchPhoto objects, and every other results answer
                // carries NearbyPhoto.
                Class<? extends Object[]> photoType = requestType == AppConfig.RequestType.TOP_PLACES ? SearchPhoto[].class : NearbyPhoto[].class;
                for (JsonElement result : answer.getAsJsonArray("results"))
                    places.add(place(result.getAsJsonObject(), photoType, places.isEmpty() ? token : null));
            }
            return places;
        }

        private Itinerary place(JsonObject place, Class<? extends Object[]> photoType, String token) {
            // A result without geometry throws here, and execute then turns the whole answer into
            // an empty list.
            JsonObject location = place.getAsJsonObject("geometry").getAsJsonObject("location");
            String name = text(place, "name");
            // vicinity is preferred when present, else formatted_address, else "".
            String address = place.has("vicinity") ? text(place, "vicinity") : text(place, "formatted_address");
            String type = "";
            if (place.has("types"))
                for (JsonElement t : place.getAsJsonArray("types"))
                    if (type.isEmpty() && !t.getAsString().equals("point_of_interest") && !t.getAsString().equals("establishment"))
                        type = AppLog.toLabel(t.getAsString().replace('_', ' '));
            String opening = "";
            // Left empty when the answer says nothing about open_now, so no open or closed text is
            // set.
            if (place.has("opening_hours") && place.getAsJsonObject("opening_hours").has("open_now"))
                opening = place.getAsJsonObject("opening_hours").get("open_now").getAsBoolean() ? "Open now" : "Closed now";
            // Reviews and photos become empty lists, not null, when their arrays are missing.
            return new Itinerary(name, text(place, "formatted_phone_number"), null, null,
                    list(place.get("reviews"), Review[].class), list(place.get("photos"), photoType),
                    "0", text(place, "place_id"), name, address, text(place, "rating"),
                    location.get("lat").getAsDouble(), location.get("lng").getAsDouble(), false, type, opening, token);
        }
    }

    /**
     * A Wikipedia article's extract, by page id. It hands on the extract and the position.
     */
    public static class ArticleRequest extends Request {
        /**
         * Held as doubles; the page id is truncated to a whole number wherever it is used, e.g.
         * 736.0 gives "736".
         */
        private double pageId, position;

        public void setPageId(double pageId) {
            this.pageId = pageId;
        }

        public void setPosition(double position) {
            this.position = position;
        }

        @Override
        String address() {
            // The URL must end where the page id goes, since the id is appended bare.
            return url + (long) pageId;
        }

        @Override
        ArrayList<Object> parse(JsonObject answer) {
            ArrayList<Object> article = new ArrayList<>();
            // Pages are keyed by the id as text, so the same truncated value is looked up; a
            // missing query or pages object throws and gives an empty list.
            JsonObject page = answer.getAsJsonObject("query").getAsJsonObject("pages").getAsJsonObject(String.valueOf((long) pageId));
            // An empty or missing extract gives an empty list, so the empty message is shown.
            if (page != null && !text(page, "extract").isEmpty()) {
                article.add(text(page, "extract"));
                // The list holds exactly two items, the extract as a String then the position as a
                // Double, or none.
                article.add(position);
            }
            return article;
        }
    }

    /**
     * The route from origin to destination for a travel mode. Its points go into the route's
     * path and to the listener, and the route is kept as a history entry.
     */
    public static class DirectionsRequest extends Request {
        private LatLng origin, destination;
        private String travelMode, placeName;
        private boolean avoidTolls, avoidHighways;
        /**
         * Starts as the request's own list; setPath swaps in the caller's list, which deliver then
         * fills in place.
         */
        private ArrayList<LatLng> path = new ArrayList<>();

        public void setOrigin(LatLng origin) {
            this.origin = origin;
        }

        public void setDestination(LatLng destination) {
            this.destination = destination;
        }

        public void setTravelMode(String travelMode) {
            this.travelMode = travelMode;
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }

        public void setAvoidTolls(boolean avoidTolls) {
            this.avoidTolls = avoidTolls;
        }

        public void setAvoidHighways(boolean avoidHighways) {
            this.avoidHighways = avoidHighways;
        }

        public void setPath(ArrayList<LatLng> path) {
            this.path = path;
        }

        @Override
        String address() {
            // url is a format string taking four coordinates then the mode, with Locale.US keeping
            // dots as separators. The avoid parts are appended after formatting, so their %7C, an
            // encoded '|', is no format slot: both flags give "&avoid=tolls%7Chighways", only
            // highways gives "&avoid=highways".
            return String.format(Locale.US, url, origin.latitude, origin.longitude, destination.latitude, destination.longitude, travelMode)
                    + (avoidTolls ? "&avoid=tolls" : "") + (avoidHighways ? (avoidTolls ? "%7C" : "&avoid=") + "highways" : "");
        }

        @Override
        ArrayList<Object> parse(JsonObject answer) {
            ArrayList<Object> points = new ArrayList<>();
            JsonArray routes = answer.getAsJsonArray("routes");
            // No route gives an empty list and writes no history entry.
            if (routes == null || routes.size() == 0)
                return points;
            JsonObject route = routes.get(0).getAsJsonObject();
            // Only the first route's first leg is used.
            JsonObject leg = route.getAsJsonArray("legs").get(0).getAsJsonObject();
            for (JsonElement step : leg.getAsJsonArray("steps")) {
                // The first step adds its start as well, so n steps give n+1 points.
                if (points.isEmpty())
                    points.add(point(step.getAsJsonObject().getAsJsonObject("start_location")));
                points.add(point(step.getAsJsonObject().getAsJsonObject("end_location")));
            }
            // Routes without a fare get "-" as their price.
            String price = route.has("fare") ? text(route.getAsJsonObject("fare"), "text") : "-";
            // Fills HistoryItem's columns from the leg; the id is null, visits starts at 1 and the
            // timestamp is the current time in ms.
            HistoryItem item = new HistoryItem(null, text(route, "summary"), travelMode, text(leg, "start_address"), placeName,
                    text(leg.getAsJsonObject("distance"), "text"), text(leg.getAsJsonObject("duration"), "text"), price,
                    destination.latitude, destination.longitude, 1, System.currentTimeMillis());
            // Runs on the pool thread before the points reach the listener, so the entry is
            // written even if the caller never shows the route.
            new LocalDataStore(context).runQuery(AppConfig.Action.INSERT, AppConfig.Category.HISTORY, null, item);
            return points;
        }

        private static LatLng point(JsonObject location) {
            return new LatLng(location.get("lat").getAsDouble(), location.get("lng").getAsDouble());
        }

        @Override
        void deliver(ArrayList<Object> points) {
            // Points are appended, never cleared, on the main thread before the listener runs, so
            // the listener finds the path already filled; reusing a request adds to the same path.
            for (Object point : points)
                path.add((LatLng) point);
            super.deliver(points);
        }
    }
}
