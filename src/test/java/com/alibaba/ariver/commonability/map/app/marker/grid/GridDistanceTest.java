package com.alibaba.ariver.commonability.map.app.marker.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The map's marker collision groups markers by their distance on the screen. */
@RunWith(RobolectricTestRunner.class)
public class GridDistanceTest {

    private static Cell at(int x, int y) {
        final Point p = new Point(x, y);
        return new Cell(() -> p);
    }

    @Test
    public void nearCellsFormOneGroupAroundTheFirstAndAFarCellStaysAlone() {
        Cell first = at(0, 0);
        Cell near = at(6, 8);
        Cell far = at(100, 100);

        List<Cell> groups = GridDistance.groupNearbyCellsAlt(Arrays.asList(first, near, far), 10);

        assertEquals(2, groups.size());
        assertSame(first, groups.get(0).refer);
        assertEquals(Arrays.asList(first, near), groups.get(0).children);
        assertSame(far, groups.get(1));
    }

    @Test
    public void aCellTakenIntoAGroupIsNotGroupedAgain() {
        Cell a = at(0, 0);
        Cell b = at(9, 0);
        Cell c = at(18, 0);

        List<Cell> groups = GridDistance.groupNearbyCells(Arrays.asList(a, b, c), 10);

        // b joins a's group, so c (near b only) stays a cell of its own rather than grouping b again
        assertEquals(2, groups.size());
        assertEquals(Arrays.asList(a, b), groups.get(0).children);
        assertSame(c, groups.get(1));
    }
}
