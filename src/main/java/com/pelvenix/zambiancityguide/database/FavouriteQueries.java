/*
 * Supplies the SQL text for the favourites table, with %s slots that QueryBuilder fills through
 * String.format, so each slot must receive a value that is already quoted.
 */
package com.pelvenix.zambiancityguide.database;

import com.pelvenix.zambiancityguide.config.AppConfig.Columns;
import com.pelvenix.zambiancityguide.interfaces.QueryTemplate;
import com.pelvenix.zambiancityguide.util.AppLog;

public class FavouriteQueries implements QueryTemplate {
    /**
     * Each construction writes a log line, and QueryBuilder creates a new instance on every build
     * call.
     */
    public FavouriteQueries() {
        AppLog.log("Database", "Working");
    }

    @Override
    public String insertQuery() {
        // The nine slots follow the column order listed here, from address to longitude, and
        // QueryBuilder must pass its arguments in exactly that order.
        return "INSERT INTO "+ Columns.FAVOURITES_TABLE+"("+ Columns.FAVOURITE_ADDRESS+","+ Columns.FAVOURITE_PHONE+","+ Columns.FAVOURITE_WEBSITE+","+ Columns.FAVOURITE_HOURS+","+ Columns.FAVOURITE_CATEGORY+","+ Columns.FAVOURITE_IMAGE_URL+","+ Columns.FAVOURITE_DESCRIPTION+","+ Columns.FAVOURITE_LATITUDE+","+ Columns.FAVOURITE_LONGITUDE+") VALUES (%s,%s,%s,%s,%s,%s,%s,%s,%s)";
    }

    @Override
    public String selectAllQuery() {
        return "SELECT * FROM " + Columns.FAVOURITES_TABLE;
    }

    @Override
    public String selectByIdQuery() {
        // Looks a favourite up by its phone column, not by its id column.
        return "SELECT * FROM "+ Columns.FAVOURITES_TABLE+" WHERE "+ Columns.FAVOURITE_PHONE+" = %s";
    }

    @Override
    public String deleteQuery() {
        return "DELETE FROM " + Columns.FAVOURITES_TABLE + " WHERE " + Columns.FAVOURITE_ID + "=%s";
    }
}
