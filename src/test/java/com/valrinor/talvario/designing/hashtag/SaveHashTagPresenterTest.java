/*
 * Checks that the presenter passes its handler the current tag list each time it shows
 * suggestions, so a search that found nothing empties the shown list.
 */
package com.valrinor.talvario.designing.hashtag;

import static org.junit.Assert.assertEquals;

import com.valrinor.nativedata.HashTagData;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The save screens' tag suggestions follow what the last search found. */
public class SaveHashTagPresenterTest {

    @Test
    public void aSearchThatFindsNothingClearsTheEarlierSuggestions() {
        List<List<?>> shown = new ArrayList<>();
        SaveHashTagPresenter presenter = new SaveHashTagPresenter();
        // The proxy stands in for the handler, records a copy of each list given to
        // setDataForSuggestedHashTagsAdapter, and answers null to every call.
        presenter.setHandler((ISaveHashTagHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ISaveHashTagHandler.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setDataForSuggestedHashTagsAdapter")) {
                        shown.add(new ArrayList<>((List<?>) args[0]));
                    }
                    return null;
                }));
        HashTagData loft = new HashTagData();
        loft.tagName = "loft";
        // the search's answers, as its callback hands them on
        presenter.mHashTagData = Collections.singletonList(loft);
        presenter.showSuggestedHashTags();
        presenter.mHashTagData = Collections.emptyList();
        presenter.showSuggestedHashTags();
        // The first show carries the one tag, the second an empty list.
        assertEquals(1, shown.get(0).size());
        assertEquals(0, shown.get(1).size());
    }
}
