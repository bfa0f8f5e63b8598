/*
 * Wraps one int id so that a column's JSON can nest it as an object.
 */
package com.drabetro.cloud.entities;

/**
 * A column's slider or content, known by its id.
 */
public class IdEntity {
    private int id;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }
}
