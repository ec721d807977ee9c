/*
 * Supplies the SQL text for the history table, with %s slots that QueryBuilder fills through
 * String.format, so each slot must receive a value that is already quoted.
 */
package com.pelvenix.zambiancityguide.database;

import com.pelvenix.zambiancityguide.config.AppConfig.Columns;
import com.pelvenix.zambiancityguide.interfaces.QueryTemplate;
import com.pelvenix.zambiancityguide.util.AppLog;

public class HistoryQueries implements QueryTemplate {
    /**
     * Logs on every construction, which happens once per QueryBuilder call.
     */
    public HistoryQueries() {AppLog.log("Database", "Working");}

    @Override
    public String insertQuery() {
        // The eleven slots run from name to timestamp in this column order, and QueryBuilder's
        // argument list for a history insert must keep that order.
        return "INSERT INTO "+ Columns.HISTORY_TABLE+"("+ Columns.HISTORY_NAME+","+ Columns.HISTORY_ADDRESS+","+ Columns.HISTORY_PHONE+","+ Columns.HISTORY_WEBSITE+","+ Columns.HISTORY_HOURS+","+ Columns.HISTORY_CATEGORY+","+ Columns.HISTORY_IMAGE_URL+","+ Columns.HISTORY_LATITUDE+","+ Columns.HISTORY_LONGITUDE+","+ Columns.HISTORY_VISITS+","+ Columns.HISTORY_TIMESTAMP+") VALUES (%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s)";
    }

    @Override
    public String selectAllQuery() {
        return "SELECT * FROM "+ Columns.HISTORY_TABLE;
    }

    @Override
    public String selectByIdQuery() {
        // Looks a history row up by its id column.
        return "SELECT * FROM "+ Columns.HISTORY_TABLE+" WHERE "+ Columns.HISTORY_ID + " = %s";
    }

    @Override
    public String deleteQuery() {
        return "DELETE FROM " + Columns.HISTORY_TABLE + " WHERE " + Columns.HISTORY_ID + "=%s";
    }
}
