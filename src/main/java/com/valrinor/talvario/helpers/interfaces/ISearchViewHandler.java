package com.valrinor.talvario.helpers.interfaces;

/**
 * Told the text to search for when a search box is submitted.
 */
public interface ISearchViewHandler {

    void searchContent(String value);
}
