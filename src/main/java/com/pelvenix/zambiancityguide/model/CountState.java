/*
 * Holds a count and an active flag set by the constructor; package-private fields stay writable
 * from this package.
 */
package com.pelvenix.zambiancityguide.model;

public class CountState {

    int count;
    boolean active;

    public CountState(int count, boolean active) {
        this.count = count;
        this.active = active;
    }

    public int getCount() {
        return count;
    }

    public boolean isActive() {
        return active;
    }
}
