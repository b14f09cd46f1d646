package com.alibaba.ariver.commonability.map.app.marker.grid;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mini-app map's marker-grid cell: one target, or a group of cells that lie
 * near one another on the screen. A group has no target; it keeps the cell it formed around
 * (refer) and all its cells (children, the same as nearbyCells).
 */
public class Cell {

    public CellTarget target;
    public Cell refer;
    public final List<Cell> children = new ArrayList<>();
    public final List<Cell> nearbyCells = new ArrayList<>();

    public Cell(CellTarget target) {
        this.target = target;
    }

    /**
     * Groups this cell with the cells of the pool that lie within the distance on both axes
     * (a square around it). With none near, this cell itself comes back and its nearbyCells
     * stay empty.
     */
    public Cell groupNearby(List<Cell> pool, int distance) {
        return group(pool, distance, false);
    }

    /** Like groupNearby, but near means within the straight-line distance (a circle around it). */
    public Cell groupNearbyAlt(List<Cell> pool, int distance) {
        return group(pool, distance, true);
    }

    private Cell group(List<Cell> pool, int distance, boolean circle) {
        Point p = location();
        List<Cell> near = new ArrayList<>();
        if (p != null) {
            for (Cell other : pool) {
                Point q = other == this ? null : other.location();
                if (q == null) {
                    continue;
                }
                long dx = Math.abs((long) q.x - p.x);
                long dy = Math.abs((long) q.y - p.y);
                if (circle ? dx * dx + dy * dy <= (long) distance * distance : dx <= distance && dy <= distance) {
                    near.add(other);
                }
            }
        }
        if (near.isEmpty()) {
            return this;
        }
        Cell group = new Cell(null);
        group.refer = this;
        group.children.add(this);
        group.children.addAll(near);
        group.nearbyCells.addAll(group.children);
        return group;
    }

    private Point location() {
        return target != null ? target.getScreenLocation() : null;
    }
}
