/*
 * Holds one ring as two parallel float arrays, longitude and latitude, indexed together by vertex.
 */
package com.dalvitor.pyblock.data.model;

import X3.j_2;

/** One ring of longitude/latitude vertices. */
public final class LandRing {
    public static final int $stable = 8;
    private final float[] lon;
    private final float[] lat;

    /**
     * The arrays are stored as given, not copied, and their lengths are not compared.
     */
    public LandRing(float[] lon, float[] lat) {
        j_2.f("lon", lon);
        j_2.f("lat", lat);
        this.lon = lon;
        this.lat = lat;
    }

    public final float[] getLat() {
        return lat;
    }

    public final float[] getLon() {
        return lon;
    }
}
