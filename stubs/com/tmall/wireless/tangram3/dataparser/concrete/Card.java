/**
 * Stand-in for the Tangram layout engine's Card: one section of a page, with its type, style,
 * header, cells and footer.
 */
package com.tmall.wireless.tangram3.dataparser.concrete;

import com.tmall.wireless.tangram3.core.service.ServiceManager;
import com.tmall.wireless.tangram3.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

public class Card {
    public String id;
    public String stringType;
    public Style style;
    public ServiceManager serviceManager;
    public BaseCell header;
    public BaseCell footer;
    public final List<BaseCell> cells = new ArrayList<>();

    public List<BaseCell> getCells() {
        return cells;
    }

    public void addCells(List<BaseCell> newCells) {
        for (BaseCell cell : newCells) {
            cell.parent = this;
            cell.parentId = id;
            cells.add(cell);
        }
    }
}
