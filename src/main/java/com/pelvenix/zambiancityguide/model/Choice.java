/*
 * Mutable holder pairing a label with a public selected flag.
 */
package com.pelvenix.zambiancityguide.model;

public class Choice {

    public boolean selected;
    public String label;


}
