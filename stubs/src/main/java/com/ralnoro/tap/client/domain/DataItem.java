/*
 * Stand-in for the platform's client data item (outside code that cannot be had).
 * One named value: its type (a DataTypes name), whether it is an array, and the value as plain
 * JSON data (number, boolean, text, list; a table is {"columns":[{"name","type"}],"rows":[[...]]}).
 */
package com.ralnoro.tap.client.domain;

public class DataItem {
    private String name;
    private String type;
    private boolean array;
    private Object value;

    public DataItem() {
    }

    public DataItem(String name, String type, boolean array, Object value) {
        this.name = name;
        this.type = type;
        this.array = array;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isArray() {
        return array;
    }

    public void setArray(boolean array) {
        this.array = array;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
