/*
 * Clusters a list of cells by distance. Each cell is visited in input order. Cells already taken
 * into an earlier group are skipped. Otherwise the cell gathers its neighbours from a pool of
 * still-ungrouped cells, and those neighbours leave the pool. The two methods differ only in which
 * Cell grouping call they use.
 */
package com.alibaba.ariver.commonability.map.app.marker.grid;

import java.util.ArrayList;
import java.util.List;

/**
 * 网格算法：根据距离进行聚合
 *
 */
public class GridDistance {

    /**
     * 根据距离把所有点进行聚合
     */
    public static List<Cell> groupNearbyCells(List<Cell> cells, int distance) {
        // Working pool of ungrouped cells; it is a copy, so removals here never change the
        // caller's list.
        List<Cell> tempList = new ArrayList<>(cells);
        List<Cell> groupCells = new ArrayList<>();

        for (Cell cell : cells) {
            // contains relies on Cell equality and scans the pool, so a cell absorbed by an
            // earlier group is skipped here.
            boolean gridded = !tempList.contains(cell);
            if (gridded) {
                continue;
            }
            Cell target = cell.groupNearby(tempList, distance);
            // With no neighbours only the cell itself leaves the pool; otherwise its neighbours
            // do. The target is added to the result in both cases.
            if (target.nearbyCells.isEmpty()) {
                tempList.remove(cell);
            } else {
                tempList.removeAll(target.nearbyCells);
            }
            groupCells.add(target);
        }
        return groupCells;
    }


    /**
     * 根据距离把所有点进行聚合，使用 Cell 的另一种聚合方式
     */
    public static List<Cell> groupNearbyCellsAlt(List<Cell> cells, int distance) {
        List<Cell> tempList = new ArrayList<>(cells);
        List<Cell> groupCells = new ArrayList<>();

        for (Cell cell : cells) {
            boolean gridded = !tempList.contains(cell);
            if (gridded) {
                continue;
            }
            // Same flow as groupNearbyCells, but grouping goes through groupNearbyAlt.
            Cell target = cell.groupNearbyAlt(tempList, distance);
            if (target.nearbyCells.isEmpty()) {
                tempList.remove(cell);
            } else {
                tempList.removeAll(target.nearbyCells);
            }
            groupCells.add(target);
        }
        return groupCells;
    }


}
