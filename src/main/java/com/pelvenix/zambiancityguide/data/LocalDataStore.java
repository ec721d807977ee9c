/*
 * Reads and writes per-screen settings in private SharedPreferences, runs SQL built by
 * QueryBuilder through a QueryExecutor against a DatabaseHelper, and configures and starts network
 * requests. A MenuState's screen mode picks which preference key is touched, and a request type
 * picks which URL format is filled from a TripPlan. The constructor opens the preferences file and
 * creates the database helper and executor once, so every method shares them. The stored Context
 * is handed to each network request. NEARBY and TOP_PLACES requests also write the trip's
 * coordinates into AppConfig's shared state.
 */
package com.pelvenix.zambiancityguide.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.database.DatabaseHelper;
import com.pelvenix.zambiancityguide.database.QueryBuilder;
import com.pelvenix.zambiancityguide.database.QueryExecutor;
import com.pelvenix.zambiancityguide.model.Choice;
import com.pelvenix.zambiancityguide.model.HistoryItem;
import com.pelvenix.zambiancityguide.model.MapPin;
import com.pelvenix.zambiancityguide.model.MenuState;
import com.pelvenix.zambiancityguide.model.PlaceDetails;
import com.pelvenix.zambiancityguide.model.RouteInfo;
import com.pelvenix.zambiancityguide.model.TripPlan;
import com.pelvenix.zambiancityguide.network.RequestBuilders;
import com.pelvenix.zambiancityguide.util.AppLog;

import java.util.ArrayList;

public class LocalDataStore {
    SharedPreferences preferences;
    QueryExecutor executor;
    SQLiteOpenHelper databaseHelper;
    Context context;

    public LocalDataStore(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(AppConfig.PrefKeys.PREFS_NAME,
                Context.MODE_PRIVATE);
        databaseHelper = new DatabaseHelper(context);
        executor = new QueryExecutor();
    }

    /**
     * Builds a Choice from stored settings for the screen mode. The three toggle modes copy a
     * boolean into selected, which is false when the key was never written. COVERAGE copies the
     * stored radius string into label, falling back to "4500". Any other mode returns the Choice
     * exactly as it was constructed.
     */
    public Choice checkCondition(MenuState state) {
        Choice choice = new Choice();
        if (state.getScreenMode() == AppConfig.ScreenMode.REMOVE_AD) {
            choice.selected = preferences.getBoolean(
                    AppConfig.PrefKeys.REMOVE_AD, false);

        } else if (state.getScreenMode() == AppConfig.ScreenMode.AR_NAV) {

            choice.selected = preferences.getBoolean(
                    AppConfig.PrefKeys.AR_NAV, false);
        } else if (state.getScreenMode() == AppConfig.ScreenMode.HUD_VIEW) {

            choice.selected = preferences.getBoolean(
                    AppConfig.PrefKeys.HUD_VIEW, false);
        } else if (state.getScreenMode() == AppConfig.ScreenMode.COVERAGE) {

            String radius = preferences.getString(
                    AppConfig.PrefKeys.COVERAGE_RADIUS, "4500");
            choice.label = radius;
        }
        // For COVERAGE the logged value is whatever selected held after construction, since that
        // branch sets only label.
        AppLog.log("Condition", choice.selected + " ");
        return choice;
    }

    /**
     * Writes back the setting for the screen mode, and each mode reads a different MenuState
     * getter: isEnabled for REMOVE_AD, isVisible for AR_NAV, isSelected for HUD_VIEW and getLabel
     * for COVERAGE. Callers must fill the matching field. These keys pair with the ones
     * checkCondition reads.
     */
    public void storeCondition(MenuState state) {
        SharedPreferences.Editor editor = preferences.edit();
        if (state.getScreenMode() == AppConfig.ScreenMode.REMOVE_AD) {

            editor.putBoolean(AppConfig.PrefKeys.REMOVE_AD,
                    state.isEnabled());

        } else if (state.getScreenMode() == AppConfig.ScreenMode.AR_NAV) {

            editor.putBoolean(AppConfig.PrefKeys.AR_NAV,
                    state.isVisible());
        } else if (state.getScreenMode() == AppConfig.ScreenMode.HUD_VIEW) {

            editor.putBoolean(AppConfig.PrefKeys.HUD_VIEW,
                    state.isSelected());
        } else if (state.getScreenMode() == AppConfig.ScreenMode.COVERAGE) {

            editor.putString(AppConfig.PrefKeys.COVERAGE_RADIUS,
                    state.getLabel());
        }
        // commit() writes synchronously on the calling thread. For a mode outside the four
        // branches the editor has no changes to write.
        editor.commit();

    }

    /**
     * Builds the SQL for every action, but only RETRIEVE and SINGLE run it as a query and fill the
     * result list. DELETE and INSERT execute it and return an empty list. Any other action returns
     * an empty list without touching the database.
     */
    public ArrayList<Object> runQuery(AppConfig.Action action, AppConfig.Category category, PlaceDetails details, HistoryItem historyItem) {
        ArrayList<Object> list = new ArrayList<>();
        String sql = QueryBuilder.buildQuery(action, category, details, historyItem);
        if (action == AppConfig.Action.RETRIEVE || action == AppConfig.Action.SINGLE) {
            list.addAll(executor.query(category, sql, databaseHelper));
        } else if (action == AppConfig.Action.DELETE || action == AppConfig.Action.INSERT) {
            executor.execute(sql, databaseHelper);
        }

        return list;
    }

    /**
     * Fills one URL format per request type from the trip's fields, choosing the _WITH_KEYWORD
     * variant whenever the keyword is non-empty, and pairs it with the message shown when the
     * response is empty. The trip also supplies the listener and loading view, so results reach
     * the caller through the request rather than through a return value.
     */
    public void requestPlaces(AppConfig.RequestType requestType, TripPlan trip) {
        String url = null;
        String message = null;
        if (requestType == AppConfig.RequestType.NEARBY) {
            // NEARBY and TOP_PLACES record the trip's position in AppConfig before the request.
            // NEARBY_PLACES_ONLY and WIKI leave it unchanged.
            AppConfig.setLatitude(trip.getLatitude());
            AppConfig.setLongitude(trip.getLongitude());
            if (AppLog.isEmpty(trip.getKeyword())) {
                url = String.format(AppConfig.UrlFormats.NEARBY, trip.getLatitude(),
                        trip.getLongitude(), trip.getRadius(), trip.getType());
            } else {
                url = String.format(AppConfig.UrlFormats.NEARBY_WITH_KEYWORD, trip.getLatitude(),
                        trip.getLongitude(), trip.getRadius(), trip.getType(), trip.getKeyword());
            }
            message = AppConfig.EmptyMessage.NO_NEARBY_PLACES;
        } else if (requestType == AppConfig.RequestType.PLACE_DETAIL) {
            url = String.format(AppConfig.UrlFormats.PLACE_DETAIL,
                    trip.getPlaceId());
            message = AppConfig.EmptyMessage.NO_PLACE_DETAIL;
        } else if (requestType == AppConfig.RequestType.TOP_PLACES) {
            AppConfig.setLatitude(trip.getLatitude());
            AppConfig.setLongitude(trip.getLongitude());
            if (AppLog.isEmpty(trip.getKeyword())) {
                // The text query, not the coordinates, goes into this URL; the coordinates set
                // above are only stored.
                url = String.format(AppConfig.UrlFormats.TOP_PLACES,
                        trip.getQuery());
            } else {
                url = String.format(AppConfig.UrlFormats.TOP_PLACES_WITH_KEYWORD,
                        trip.getQuery(), trip.getKeyword());
            }
            message = AppConfig.EmptyMessage.NO_TOP_PLACES;
        }else if (requestType == AppConfig.RequestType.NEARBY_PLACES_ONLY) {
            if (AppLog.isEmpty(trip.getKeyword())) {
                // Unlike NEARBY, no place type is passed, so this format takes only position and
                // radius.
                url   = String.format(AppConfig.UrlFormats.NEARBY_PLACES_ONLY, trip
                        .getLatitude(), trip.getLongitude(), trip.getRadius());
            } else {
                url = String.format(AppConfig.UrlFormats.NEARBY_PLACES_ONLY_WITH_KEYWORD, trip.getLatitude(),
                        trip.getLongitude(), trip.getRadius(), trip.getKeyword());
            }

            message = AppConfig.EmptyMessage.NO_NEARBY_PLACES;
        } else if (requestType == AppConfig.RequestType.WIKI) {
            // coordinates are joined by a URL-encoded pipe
            url = String.format(AppConfig.UrlFormats.WIKI_GEOSEARCH,
                    trip.getLatitude(), "%7C", trip.getLongitude());
            message = AppConfig.EmptyMessage.NO_WIKI_RESULTS;
        }
        // For a request type that matches no branch above, url and message are still null when
        // they are set here.
        RequestBuilders.PlacesRequest placesRequest = new
                RequestBuilders.PlacesRequest();
        placesRequest.setContext(context);
        placesRequest.setRequestType(requestType);
        placesRequest.setUrl(url);
        placesRequest.setEmptyMessage(message);
        placesRequest.setMethod("GET");
        placesRequest.setListener(trip.getListener());
        placesRequest.setLoadingView(trip.getLoadingView());
        placesRequest.execute();
    }

    /**
     * Starts a fetch for the article behind a map pin. The URL is always the fixed ARTICLE_URL,
     * and the pin supplies the page id, position, listener and loading view.
     */
    public void requestArticle(MapPin article) {
       String error = AppConfig.EmptyMessage.NO_ARTICLE;
        String url = AppConfig.AdConstants.ARTICLE_URL;
        RequestBuilders.ArticleRequest request = new
                RequestBuilders.ArticleRequest();
        request.setContext(context);
        request.setPageId(article.getPageId());
        request.setPosition(article.getPosition());
        request.setEmptyMessage(error);
        request.setUrl(url);
        request.setListener(article.getListener());
        request.setLoadingView(article.getLoadingView());
        request.execute();
    }

    /**
     * Only DIRECTION builds and starts a request; any other request type returns without doing
     * anything. All route settings, including the URL, are taken from the RouteInfo as given.
     */
    public void requestDirections(AppConfig.RequestType requestType, RouteInfo r) {
       if (requestType == AppConfig.RequestType.DIRECTION) {
            RequestBuilders.DirectionsRequest request = new
                    RequestBuilders.DirectionsRequest();
            request.setContext(context);
            request.setOrigin(r.getOrigin());
            request.setDestination(r.getDestination());
            request.setTravelMode(r.getTravelMode());
            request.setUrl(r.getUrl());
            request.setPlaceName(r.getPlaceName());
           request.setAvoidTolls(r.getAvoidTolls());
           request.setAvoidHighways(r.getAvoidHighways());
           request.setPath(r.getPath());
           request.setListener(r.getListener());
           request.setLoadingView(r.getLoadingView());
            request.execute();
        }
    }
}
