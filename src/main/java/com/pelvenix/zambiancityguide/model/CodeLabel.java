/*
 * Immutable pair of an integer code and its label, both set once by the constructor and only read
 * afterwards.
 */
package com.pelvenix.zambiancityguide.model;

public class CodeLabel {

    private int code;
    private String label;

    public CodeLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
