/*
 * Holds one process-wide areas string in an eagerly created singleton. Whatever code sets it last
 * is what every later reader sees, and nothing here stores it anywhere else.
 */
package com.cmstopcloud.librarys.utils;

/**
 * The areas of the last location, held in memory: the code that locates sets them.
 */
public class LocationUtils {

    /**
     * Created with the class, so getInstance never returns null.
     */
    private static final LocationUtils instance = new LocationUtils();
    private String areas;

    public static LocationUtils getInstance() {
        return instance;
    }

    /** The area names of the last location, comma-separated, or null before any. */
    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }
}
