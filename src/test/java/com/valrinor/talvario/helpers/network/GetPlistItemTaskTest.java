/*
 * Checks that GetPlistItemTask.handlePath fills placeholders in a path, appends a suffix and swaps
 * the path's own query for a given one.
 */
package com.valrinor.talvario.helpers.network;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GetPlistItemTaskTest {

    @Test
    public void placeholdersAreFilledAndTheSuffixAppended() {
        assertEquals("items/5/detail.json", GetPlistItemTask.handlePath("items/{id}/detail",
                new String[]{"{id}"}, new String[]{"5"}, ".json", ""));
    }

    @Test
    public void aGivenQueryReplacesTheOldOne() {
        // The old query old=1 is dropped whole, and v=2 takes its place after the same question
        // mark.
        assertEquals("a/5/x?v=2", GetPlistItemTask.handlePath("a/{id}/x?old=1",
                new String[]{"{id}"}, new String[]{"5"}, "", "v=2"));
    }
}
