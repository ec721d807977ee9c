/*
 * Turns SQL text either into a list of row objects or into a change to the database. query opens
 * the readable database, walks every row and maps it by category; execute runs statements that
 * return nothing on the writable one. The helper is passed in on each call, so the class holds no
 * state.
 */
package com.pelvenix.zambiancityguide.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvenix.zambiancityguide.config.AppConfig.Category;
import com.pelvenix.zambiancityguide.config.AppConfig.Columns;
import com.pelvenix.zambiancityguide.model.HistoryItem;
import com.pelvenix.zambiancityguide.model.PlaceDetails;

import java.util.ArrayList;

/**
 * Runs the SQL that QueryBuilder builds: a query gives its rows as PlaceDetails or HistoryItem,
 * by category.
 */
public class QueryExecutor {

    public ArrayList<Object> query(Category category, String sql, SQLiteOpenHelper helper) {
        ArrayList<Object> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when a mapping throws; an empty result gives
        // an empty list, never null.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext())
                rows.add(category == Category.FAVOURITE ? favourite(cursor) : history(cursor));
        }
        return rows;
    }

    public void execute(String sql, SQLiteOpenHelper helper) {
        // For statements that return no rows.
        helper.getWritableDatabase().execSQL(sql);
    }

    private static String text(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the query did not select the
        // column, so the SQL must select every column mapped below.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private static Double number(Cursor cursor, String column) {
        return cursor.getDouble(cursor.getColumnIndexOrThrow(column));
    }

    private PlaceDetails favourite(Cursor cursor) {
        // The same ten-argument order PlaceDetail inserts with: null first, then address, phone,
        // website, hours, category, image url, description, latitude and longitude.
        return new PlaceDetails(null, text(cursor, Columns.FAVOURITE_ADDRESS), text(cursor, Columns.FAVOURITE_PHONE),
                text(cursor, Columns.FAVOURITE_WEBSITE), text(cursor, Columns.FAVOURITE_HOURS),
                text(cursor, Columns.FAVOURITE_CATEGORY), text(cursor, Columns.FAVOURITE_IMAGE_URL),
                text(cursor, Columns.FAVOURITE_DESCRIPTION), number(cursor, Columns.FAVOURITE_LATITUDE),
                number(cursor, Columns.FAVOURITE_LONGITUDE));
    }

    private HistoryItem history(Cursor cursor) {
        // The INTEGER id is read as text through getString.
        return new HistoryItem(text(cursor, Columns.HISTORY_ID), text(cursor, Columns.HISTORY_NAME),
                text(cursor, Columns.HISTORY_ADDRESS), text(cursor, Columns.HISTORY_PHONE),
                text(cursor, Columns.HISTORY_WEBSITE), text(cursor, Columns.HISTORY_HOURS),
                text(cursor, Columns.HISTORY_CATEGORY), text(cursor, Columns.HISTORY_IMAGE_URL),
                number(cursor, Columns.HISTORY_LATITUDE), number(cursor, Columns.HISTORY_LONGITUDE),
                cursor.getInt(cursor.getColumnIndexOrThrow(Columns.HISTORY_VISITS)),
                cursor.getLong(cursor.getColumnIndexOrThrow(Columns.HISTORY_TIMESTAMP)));
    }
}
