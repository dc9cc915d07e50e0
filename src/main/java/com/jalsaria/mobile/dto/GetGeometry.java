/*
 * Mirrors a nested result list in which each entry's geometry holds a location with lat and lng,
 * read as results.get(i).geometry.location.lat.
 */
package com.jalsaria.mobile.dto;

import java.util.ArrayList;

public class GetGeometry {
    public class GeometryLocation {
        public double lat;
        public double lng;
    }
    public class Geometry {
        public GeometryLocation location;
    }
    public class GeometryResults {
        public Geometry geometry;
    }

    public ArrayList<GeometryResults> results;

}
