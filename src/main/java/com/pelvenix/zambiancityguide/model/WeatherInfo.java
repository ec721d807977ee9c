/*
 * Holds the three weather strings exactly as given. Temperature is kept as text, so any unit or
 * formatting is whatever the caller put in, and no field can change after construction.
 */
package com.pelvenix.zambiancityguide.model;

/**
 * The weather row of the home list: city, condition and temperature.
 */
public class WeatherInfo {

    private String city, condition, temperature;

    public WeatherInfo(String city, String condition, String temperature) {
        this.city = city;
        this.condition = condition;
        this.temperature = temperature;
    }

    public String getCity() {
        return city;
    }

    public String getCondition() {
        return condition;
    }

    public String getTemperature() {
        return temperature;
    }
}
