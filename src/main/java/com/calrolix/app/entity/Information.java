package com.calrolix.app.entity;

/**
 * One row of a two-column list: a name and its value.
 */
public class Information {
    private String name;
    private String name1;

    public Information(String name, String name1) {
        this.name = name;
        this.name1 = name1;
    }

    public String getName() {
        return name;
    }

    public String getName1() {
        return name1;
    }
}
