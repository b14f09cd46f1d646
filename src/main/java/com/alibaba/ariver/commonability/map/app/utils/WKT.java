/*
 * Converts between point lists and a "LINESTRING(lng lat,lng lat,...)" string, writing longitude
 * before latitude in each pair. toWktString produces this layout and parse reads it back by
 * skipping a fixed-length prefix. parse builds each point through a caller-supplied Builder, which
 * decides the concrete type T.
 */
package com.alibaba.ariver.commonability.map.app.utils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Well-Known Text
 */
public final class WKT {

    /**
     * Length of "LINESTRING", so index 10 is the '(' and scanning starts just after it.
     */
    private static final int prefixLength = 10;

    public interface WKTPoint {

        public interface Builder {
            WKTPoint build(double latitude, double longitude);
        }

        double longitude();

        double latitude();
    }

    /**
     * q marks the last delimiter, either '(' or ','. p marks the last space. At each ',' or at the
     * final character, the longitude is taken from between q and p, and the latitude from p up to
     * the delimiter. For example, "LINESTRING(1.5 2.5)" gives lng "1.5" and lat " 2.5", which
     * parseDouble trims. Segments with no space after the delimiter, and unparsable numbers, are
     * skipped. Input shorter than 12 characters gives an empty list.
     */
    public static <T extends WKTPoint> List<T> parse(String input, WKTPoint.Builder builder) {
        List<T> list = new ArrayList<>();
        if (input == null) {
            return list;
        }
        int length = input.length();
        if (length < prefixLength + 2) {
            return list;
        }

        int p = prefixLength;
        int q = prefixLength;
        for (int i = q + 1; i < length; i++) {
            char c = input.charAt(i);
            if (c == ' ') {
                p = i;
            } else if (c == ',' || i == length - 1) { // point end
                if (p <= q) {
                    q = i;
                    continue;
                }
                String lngString = input.substring(q + 1, p);
                String latString = input.substring(p, i);
                q = i;
                try {
                    double lat = Double.parseDouble(latString);
                    double lng = Double.parseDouble(lngString);
                    // The builder takes latitude first; the unchecked cast relies on it producing
                    // T.
                    T point = (T) builder.build(lat, lng);
                    list.add(point);
                } catch (Exception e) {
                    RVLogger.e("RVEmbedMapView", e);
                }
            }
        }
        return list;
    }

    /**
     * A null or empty list gives "LINESTRING()". Coordinates are written in Java's double form, so
     * 120 appears as "120.0".
     */
    public static <T extends WKTPoint> String toWktString(List<T> list) {
        StringBuilder builder = new StringBuilder();
        builder.append("LINESTRING");
        builder.append('(');
        if (list != null) {
            for (int i = 0, size = list.size(); i < size; i++) {
                if (i != 0) {
                    builder.append(',');
                }
                WKTPoint point = list.get(i);
                builder.append(point.longitude());
                builder.append(' ');
                builder.append(point.latitude());
            }
        }
        builder.append(')');
        return builder.toString();
    }
}
