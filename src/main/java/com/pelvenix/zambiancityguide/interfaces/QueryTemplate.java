/*
 * Each method returns one table's SQL text for one action; implementations supply the
 * table-specific statements.
 */
package com.pelvenix.zambiancityguide.interfaces;

/**
 * The SQL of one table, with %s slots that QueryBuilder fills with escaped values.
 */
public interface QueryTemplate {
    String insertQuery();

    String selectAllQuery();

    String selectByIdQuery();

    String deleteQuery();
}
