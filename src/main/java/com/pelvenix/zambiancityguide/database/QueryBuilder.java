/*
 * Turns an action and a category into a finished SQL string. The category picks a FavouriteQueries
 * or HistoryQueries template, and the action picks one of its four queries. Values are then
 * escaped and substituted for the %s slots. A favourite insert or single lookup reads
 * placeDetails, while every other filled query reads historyItem, so only that object needs to be
 * non-null.
 */
package com.pelvenix.zambiancityguide.database;

import android.database.DatabaseUtils;

import com.pelvenix.zambiancityguide.config.AppConfig.Action;
import com.pelvenix.zambiancityguide.config.AppConfig.Category;
import com.pelvenix.zambiancityguide.interfaces.QueryTemplate;
import com.pelvenix.zambiancityguide.model.HistoryItem;
import com.pelvenix.zambiancityguide.model.PlaceDetails;

public class QueryBuilder {

    // Picks the query template for the category, then fills its %s slots with SQL-escaped values
    public static String buildQuery(Action action,
                                    Category category,
                                    PlaceDetails placeDetails,
                                    HistoryItem historyItem) {
        String query = null;

        // Category must be FAVOURITE or HISTORY. Otherwise template stays null, and any action
        // branch that calls it throws a NullPointerException.
        QueryTemplate template = null;

        if (category == Category.FAVOURITE) {
            template = new FavouriteQueries();
        } else if (category == Category.HISTORY) {
            template = new HistoryQueries();
        }

        // RETRIEVE maps to selectAll, which has no slots, so the filling block below leaves it as
        // returned.
        if (action == Action.RETRIEVE) {
            query = template.selectAllQuery();
        } else if (action == Action.INSERT) {
            query = template.insertQuery();
        } else if (action == Action.DELETE) {
            query = template.deleteQuery();
        }else if (action == Action.SINGLE) {
            query = template.selectByIdQuery();
        }

        if (category == Category.FAVOURITE) {
            if(action == Action.DELETE){
                // sqlEscapeString wraps the value in single quotes and doubles any quote inside
                // it, so 7 becomes '7' and O'Neil becomes 'O''Neil'. This is why the templates
                // carry no quotes of their own.
                query = String.format(query, DatabaseUtils.sqlEscapeString(historyItem.getId()));
            }else if (action == Action.INSERT) {
                // The arguments must match the template's column order one for one. Numbers pass
                // through String.valueOf first, so a latitude of -15.4 is inserted as the quoted
                // text '-15.4'.
                query = String.format(query,
                        DatabaseUtils.sqlEscapeString(placeDetails.getAddress()),
                        DatabaseUtils.sqlEscapeString(placeDetails.getPhone()),
                        DatabaseUtils.sqlEscapeString(placeDetails.getWebsite()),
                        DatabaseUtils.sqlEscapeString(placeDetails.getHours()),
                        DatabaseUtils.sqlEscapeString(placeDetails.getCategory()),
                        DatabaseUtils.sqlEscapeString(placeDetails.getImageUrl()),
                        DatabaseUtils.sqlEscapeString(placeDetails.getDescription()),
                        DatabaseUtils.sqlEscapeString(String.valueOf(placeDetails.getLatitude())),
                        DatabaseUtils.sqlEscapeString(String.valueOf(placeDetails.getLongitude())));
            }else if (action == Action.SINGLE) {
                // The favourites lookup template filters on phone, so this case takes only the
                // phone from placeDetails.
                query = String.format(query, DatabaseUtils.sqlEscapeString(placeDetails.getPhone()));
            }
        } else if (category == Category.HISTORY) {
            if(action == Action.DELETE){
                query = String.format(query, DatabaseUtils.sqlEscapeString(historyItem.getId()));
            }else if (action == Action.INSERT) {
                // Visits and timestamp are converted to text like the coordinates, so a visits
                // count of 3 is stored as '3'.
                query = String.format(query,
                        DatabaseUtils.sqlEscapeString(historyItem.getName()),
                        DatabaseUtils.sqlEscapeString(historyItem.getAddress()),
                        DatabaseUtils.sqlEscapeString(historyItem.getPhone()),
                        DatabaseUtils.sqlEscapeString(historyItem.getWebsite()),
                        DatabaseUtils.sqlEscapeString(historyItem.getHours()),
                        DatabaseUtils.sqlEscapeString(historyItem.getCategory()),
                        DatabaseUtils.sqlEscapeString(historyItem.getImageUrl()),
                        DatabaseUtils.sqlEscapeString(String.valueOf(historyItem.getLatitude())),
                        DatabaseUtils.sqlEscapeString(String.valueOf(historyItem.getLongitude())),
                        DatabaseUtils.sqlEscapeString(String.valueOf(historyItem.getVisits())),
                        DatabaseUtils.sqlEscapeString(String.valueOf(historyItem.getTimestamp())));
            }else if (action == Action.SINGLE) {
                // The history lookup template filters on id, which is read from historyItem.
                query = String.format(query, DatabaseUtils.sqlEscapeString(historyItem.getId()));
            }
        }
        // The result is null when the action is none of RETRIEVE, INSERT, DELETE or SINGLE.
        return query;
    }
}
