/**
 * Stand-in for the sensor-collection library's PosRecord: the positions collected over a while,
 * oldest first (longitude, latitude, time in milliseconds).
 */
package com.taobao.collection.dto;

import java.util.ArrayList;
import java.util.List;

public class PosRecord {

    public static class Position {
        private final double lng;
        private final double lat;
        private final long time;

        public Position(double lng, double lat, long time) {
            this.lng = lng;
            this.lat = lat;
            this.time = time;
        }

        public double getLng() {
            return lng;
        }

        public double getLat() {
            return lat;
        }

        public long getTime() {
            return time;
        }
    }

    private final List<Position> positions = new ArrayList<>();

    public void add(Position position) {
        positions.add(position);
    }

    public Position getFirst() {
        return positions.isEmpty() ? null : positions.get(0);
    }

    public Position getLast() {
        return positions.isEmpty() ? null : positions.get(positions.size() - 1);
    }
}
