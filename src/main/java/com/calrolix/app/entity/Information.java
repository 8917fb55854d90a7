package com.calrolix.app.entity;

/**
 * One row of a two-column list: a name and its value.
 */
public class Information {
    /**
     * Both fields are set once, by the constructor, and never changed.
     */
    private String name;
    private String value;

    public Information(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
