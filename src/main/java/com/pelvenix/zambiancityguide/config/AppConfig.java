/*
 * Holds the constants that the screens, the database and the requests share, plus some mutable
 * static state. Latitude and longitude start at fixed coordinates and are overwritten from text by
 * the setters. The URL templates are built once, when the class loads, from two hosts and a key
 * read from system properties, and their %s placeholders are filled in order. Nested classes group
 * the constants by use: intent extras, preference keys, labels, empty-state messages, place types
 * and the database's column names.
 */
package com.pelvenix.zambiancityguide.config;

import com.pelvenix.zambiancityguide.R;

/**
 * The app's constants and its shared state: the current position, which starts at the configured
 * coordinates of Lusaka, and the weather condition.
 */
public class AppConfig {

    /**
     * Static, so every screen sees the same position until a setter replaces it; these values
     * stand until readLocation finds a fix.
     */
    private static Double latitude = -15.4167;
    private static Double longitude = 28.2833;
    private static String weatherCondition;

    /**
     * Hosts of the Places and Wikipedia APIs. The system properties cityguide.places.host and
     * cityguide.wiki.host point them elsewhere, and cityguide.places.key gives the API key.
     */
    private static final String PLACES_HOST = System.getProperty("cityguide.places.host", "https://maps.googleapis.com");
    /**
     * Read once, when AppConfig is first loaded, so a property set later has no effect on the URLs
     * below.
     */
    private static final String WIKI_HOST = System.getProperty("cityguide.wiki.host", "https://en.wikipedia.org");
    /**
     * Appended to every Places URL when the class loads.
     */
    private static final String PLACES_KEY = System.getProperty("cityguide.places.key", "");

    /** The text search the home screen's tourist places and recommendations run. */
    public static final String TOURIST_QUERY = "tourist+attractions+in+Lusaka";

    /**
     * Returns the boxed value; callers turn it into text with String.valueOf.
     */
    public static Double getLatitude() {
        return latitude;
    }

    public static Double getLongitude() {
        return longitude;
    }

    /**
     * Double.valueOf throws NumberFormatException on text that is not a number and
     * NullPointerException on null. readLocation passes String.valueOf of a double, which always
     * parses back to the same value.
     */
    public static void setLatitude(String value) {
        latitude = Double.valueOf(value);
    }

    public static void setLongitude(String value) {
        longitude = Double.valueOf(value);
    }

    public static void setWeatherCondition(String condition) {
        weatherCondition = condition;
    }

    /**
     * PlaceDetail uses SINGLE to look up one favourite, and INSERT and DELETE to write one.
     */
    public enum Action {
        RETRIEVE, SINGLE, INSERT, DELETE
    }

    /**
     * In QueryExecutor, FAVOURITE rows become PlaceDetails and any other category becomes
     * HistoryItem.
     */
    public enum Category {
        FAVOURITE, HISTORY
    }

    /**
     * The home screen sends TOP_PLACES and PlaceDetail sends PLACE_DETAIL.
     */
    public enum RequestType {
        NEARBY, NEARBY_PLACES_ONLY, TOP_PLACES, PLACE_DETAIL, WIKI, DIRECTION
    }

    public enum ScreenMode {
        REMOVE_AD, AR_NAV, HUD_VIEW, COVERAGE
    }

    public enum ExploreCategory {
        PLACE, FEATURE_PLACE
    }

    public static class AdConstants {
        public static final String APP_ID = "";
        public static final String BANNER_AD_UNIT_ID = "";
        public static final String MAPBOX_ACCESS_TOKEN = "";
        /** The page id of the article is appended. */
        public static final String ARTICLE_URL = WIKI_HOST + "/w/api.php?format=json&action=query&prop=extracts&exintro=&explaintext=&pageids=";
    }

    public static class UrlFormats {
        /**
         * The common prefix of every Places endpoint below except DIRECTIONS, which uses the same
         * host under another path.
         */
        private static final String PLACE = PLACES_HOST + "/maps/api/place/";
        /** Latitude, longitude, radius and type; the WITH_KEYWORD form adds the page token. */
        public static final String NEARBY = PLACE + "nearbysearch/json?location=%s,%s&radius=%s&type=%s&key=" + PLACES_KEY;
        /**
         * Five placeholders: NEARBY's four, then the page token.
         */
        public static final String NEARBY_WITH_KEYWORD = PLACE + "nearbysearch/json?location=%s,%s&radius=%s&type=%s&pagetoken=%s&key=" + PLACES_KEY;
        /**
         * Like NEARBY without a type: latitude, longitude and radius.
         */
        public static final String NEARBY_PLACES_ONLY = PLACE + "nearbysearch/json?location=%s,%s&radius=%s&key=" + PLACES_KEY;
        /**
         * Latitude, longitude, radius, then the page token.
         */
        public static final String NEARBY_PLACES_ONLY_WITH_KEYWORD = PLACE + "nearbysearch/json?location=%s,%s&radius=%s&pagetoken=%s&key=" + PLACES_KEY;
        /** The query; the WITH_KEYWORD form adds the page token. */
        public static final String TOP_PLACES = PLACE + "textsearch/json?query=%s&key=" + PLACES_KEY;
        /**
         * Query, then page token. The query goes in as given, so it must already be URL-encoded,
         * as TOURIST_QUERY is with its plus signs.
         */
        public static final String TOP_PLACES_WITH_KEYWORD = PLACE + "textsearch/json?query=%s&pagetoken=%s&key=" + PLACES_KEY;
        /**
         * One placeholder: the place id.
         */
        public static final String PLACE_DETAIL = PLACE + "details/json?placeid=%s&key=" + PLACES_KEY;
        /**
         * One placeholder, the photo reference; the width is fixed at 400.
         */
        public static final String PLACE_PHOTO = PLACE + "photo?maxwidth=400&photoreference=%s&key=" + PLACES_KEY;
        /** Origin latitude and longitude, destination latitude and longitude, and travel mode. */
        public static final String DIRECTIONS = PLACES_HOST + "/maps/api/directions/json?origin=%s,%s&destination=%s,%s&mode=%s&key=" + PLACES_KEY;
        /** Latitude, separator and longitude. */
        public static final String WIKI_GEOSEARCH = WIKI_HOST + "/w/api.php?action=query&list=geosearch&gscoord=%s%s%s&gsradius=10000&gslimit=50&format=json";
    }

    public static class Urls {
        /**
         * One placeholder: the page id.
         */
        public static final String wikiPage = WIKI_HOST + "/?curid=%s";
    }

    public static class Extras {
        /**
         * EXTRA_PLACE carries a Serializable Itinerary and REVIEWS the review list; the receiving
         * screen must read them under the same keys.
         */
        public static final String EXTRA_QUERY = "EXTRA_QUERY";
        public static final String EXTRA_PLACE = "EXTRA_PLACE";
        public static final String REVIEWS = "REVIEWS";
    }

    public static class RequestCodes {
        public static final int PERMISSIONS = 1;
    }

    public static class PrefKeys {
        public static final String PREFS_NAME = "city_guide_prefs";
        public static final String REMOVE_AD = "remove_ad";
        public static final String AR_NAV = "ar_nav";
        public static final String HUD_VIEW = "hud_view";
        public static final String COVERAGE_RADIUS = "coverage_radius";
    }

    public static class Images {
        /**
         * Both fall back to the same no-picture drawable that the detail screen shows for an empty
         * photo gallery.
         */
        public static final int PLACEHOLDER = R.drawable.no_picture;
        public static final int THUMBNAIL_PLACE_COVER = R.drawable.no_picture;
    }

    public static class PermissionMessages {
        public static final String CAMERA_DENIED = "Camera permission is needed to continue";
        public static final String STORAGE_DENIED = "Storage permission is needed to continue";
        public static final String LOCATION_DENIED = "Location permission is needed to find places near you";
    }

    public static class Labels {
        public static final String HISTORY = "History";
        /**
         * Also the item at feed position 0 on the home screen, where the adapter draws the search
         * card instead of this text.
         */
        public static final String PLACES = "Places";
        public static final String REVIEWS = "Reviews";
        public static final String TITLE = "Nearby Places";
        public static final String TOURIST_TITLE = "Tourist Places";
        public static final String FAVOURITE_TITLE = "Favourites";
        public static final String HOME = "Home";
        public static final String PHOTOS = "Photos";
        /**
         * The favourite button shows one of these two, depending on whether the place is saved.
         */
        public static final String ADD_FAVOURITE = "Add to favourites";
        public static final String REMOVE_FAVOURITE = "Remove from favourites";
        public static final String route = "Route";
        public static final String from = "From";
        public static final String to = "To";
        public static final String distance = "Distance";
        public static final String time = "Time";
        public static final String price = "Price";
    }

    public static class ScreenTitles {
        public static final String nearbyWiki = "Nearby Wikipedia";
    }

    public static class EmptyMessage {
        public static final String TITLE = "No History";
        public static final String MESSAGE = "The routes you look up show here.";
        public static final String NO_FAVOURITE_TITLE = "No Favourites";
        public static final String NO_FAVOURITE_TEXT = "The places you save show here.";
        public static final String NO_NEARBY_PLACES = "No places of this kind were found nearby";
        public static final String NO_TOP_PLACES = "No tourist places were found";
        public static final String NO_PLACE_DETAIL = "The details of this place could not be loaded";
        public static final String NO_WIKI_RESULTS = "No Wikipedia articles were found nearby";
        public static final String NO_ARTICLE = "The article could not be loaded";
        public static final String CAPTION = "Explore";
        public static final String PLACES = "Top Places";
        public static final String MORE = "More";
        public static final String NEARBY_PLACES = "Nearby Places";
        /**
         * Title and text of the photo gallery's empty item; NO_REVIEWS is the review gallery's.
         */
        public static final String NO_PICTURES_TITLE = "No Pictures";
        public static final String NO_PICTURES_TEXT = "Nobody has shared a picture of this place yet.";
        public static final String NO_REVIEWS = "No reviews yet";
    }

    /**
     * The place types ListOfPlaces lists: each field name becomes the label and its value is the
     * Places API type.
     */
    public static class PlaceNames {
        /**
         * Unlike the constants above, these are neither static nor final, so they are read from an
         * instance and can be changed at run time.
         */
        public String AIRPORT = "airport";
        public String ATM = "atm";
        public String BANK = "bank";
        public String BUS_STATION = "bus_station";
        public String CAFE = "cafe";
        public String CHURCH = "church";
        public String HOSPITAL = "hospital";
        public String LODGING = "lodging";
        public String MUSEUM = "museum";
        public String PARK = "park";
        public String POLICE = "police";
        public String RESTAURANT = "restaurant";
        public String SHOPPING_MALL = "shopping_mall";
        public String TOURIST_ATTRACTION = "tourist_attraction";
        public String UNIVERSITY = "university";
        public String ZOO = "zoo";
    }

    public static class Columns {
        public static final String FAVOURITES_TABLE = "favourites";
        /** A favourite is known by its place id, which PlaceDetails carries as its phone. */
        public static final String FAVOURITE_PHONE = "place_id";
        /**
         * FAVOURITE_ID and FAVOURITE_PHONE name the same place_id column, so a lookup by id and
         * the stored phone value meet.
         */
        public static final String FAVOURITE_ID = FAVOURITE_PHONE;
        /**
         * The data PlaceDetail stores in each of these columns is traced in its toggleFavourite.
         */
        public static final String FAVOURITE_ADDRESS = "address";
        public static final String FAVOURITE_WEBSITE = "website";
        public static final String FAVOURITE_HOURS = "hours";
        public static final String FAVOURITE_CATEGORY = "category";
        public static final String FAVOURITE_IMAGE_URL = "image_url";
        public static final String FAVOURITE_DESCRIPTION = "description";
        /**
         * REAL columns, read back with getDouble.
         */
        public static final String FAVOURITE_LATITUDE = "latitude";
        public static final String FAVOURITE_LONGITUDE = "longitude";

        public static final String HISTORY_TABLE = "history";
        /**
         * The only key in the schema; the favourites table has none.
         */
        public static final String HISTORY_ID = "id";
        public static final String HISTORY_NAME = "name";
        public static final String HISTORY_ADDRESS = "address";
        public static final String HISTORY_PHONE = "phone";
        public static final String HISTORY_WEBSITE = "website";
        public static final String HISTORY_HOURS = "hours";
        public static final String HISTORY_CATEGORY = "category";
        public static final String HISTORY_IMAGE_URL = "image_url";
        public static final String HISTORY_LATITUDE = "latitude";
        public static final String HISTORY_LONGITUDE = "longitude";
        /**
         * Stored as INTEGER and read with getInt, while the timestamp is read with getLong.
         */
        public static final String HISTORY_VISITS = "visits";
        public static final String HISTORY_TIMESTAMP = "timestamp";
    }
}
