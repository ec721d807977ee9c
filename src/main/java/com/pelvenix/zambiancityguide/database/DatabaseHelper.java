/*
 * Creates the local schema on first open and rebuilds it on a version change. SQLiteOpenHelper
 * calls onCreate when the database file does not exist yet, and onUpgrade when DATABASE_VERSION is
 * higher than the stored one. Column names come from AppConfig.Columns, the same names
 * QueryExecutor reads back.
 */
package com.pelvenix.zambiancityguide.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvenix.zambiancityguide.config.AppConfig.Columns;

/**
 * The app's SQLite database: the favourites and history tables.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "city_guide.db";
    /**
     * Raising this runs onUpgrade, which drops both tables, so every saved favourite and history
     * row is lost.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No primary key or unique constraint, so the schema alone allows two rows for one
        // place_id.
        db.execSQL("CREATE TABLE " + Columns.FAVOURITES_TABLE + " (" + Columns.FAVOURITE_PHONE + " TEXT, "
                + Columns.FAVOURITE_ADDRESS + " TEXT, " + Columns.FAVOURITE_WEBSITE + " TEXT, "
                + Columns.FAVOURITE_HOURS + " TEXT, " + Columns.FAVOURITE_CATEGORY + " TEXT, "
                + Columns.FAVOURITE_IMAGE_URL + " TEXT, " + Columns.FAVOURITE_DESCRIPTION + " TEXT, "
                + Columns.FAVOURITE_LATITUDE + " REAL, " + Columns.FAVOURITE_LONGITUDE + " REAL)");
        // The autoincrement id is the only value the database generates; the caller writes the
        // rest.
        db.execSQL("CREATE TABLE " + Columns.HISTORY_TABLE + " (" + Columns.HISTORY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + Columns.HISTORY_NAME + " TEXT, " + Columns.HISTORY_ADDRESS + " TEXT, " + Columns.HISTORY_PHONE + " TEXT, "
                + Columns.HISTORY_WEBSITE + " TEXT, " + Columns.HISTORY_HOURS + " TEXT, " + Columns.HISTORY_CATEGORY + " TEXT, "
                + Columns.HISTORY_IMAGE_URL + " TEXT, " + Columns.HISTORY_LATITUDE + " REAL, " + Columns.HISTORY_LONGITUDE + " REAL, "
                + Columns.HISTORY_VISITS + " INTEGER, " + Columns.HISTORY_TIMESTAMP + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + Columns.FAVOURITES_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + Columns.HISTORY_TABLE);
        // Recreates both tables, empty, with the current definitions.
        onCreate(db);
    }
}
