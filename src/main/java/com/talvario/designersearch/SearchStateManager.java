/*
 * Keeps one view per search state and shows only the current state's view. Registering a view
 * hides it. setState hides the old state's view, shows the new one's, records the state and then
 * calls the onStateChanged hook. Calling setState with the current state does nothing.
 */
package com.talvario.designersearch;

import android.app.Activity;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class SearchStateManager {
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchState {
    }

    public static final int SEARCH_STATE_DEFALUT = -1;  //初始态
    public static final int SEARCH_STATE_ENTER = 0;     //输入态
    public static final int SEARCH_STATE_SUGGEST = 1;   //联想词、热搜、搜索历史态
    public static final int SEARCH_STATE_RESULT = 2;    //搜索结果态
    public static final int SEARCH_STATE_COMMON = 3;    //输入取消后的通用态

    int currentState = SEARCH_STATE_DEFALUT;

    private final Activity activity;
    /**
     * A second view registered for the same state replaces the first in the map; the replaced view
     * is no longer toggled.
     */
    private final Map<Integer, View> viewsByState = new HashMap<>();

    public SearchStateManager(Activity activity) {
        this.activity = activity;
    }

    public void registerStateView(@SearchState int state, View view) {
        viewsByState.put(state, view);
        view.setVisibility(View.GONE);
    }

    public void setState(int state) {
        if (state != currentState) {
            if (viewsByState.containsKey(currentState)) {
                viewsByState.get(currentState).setVisibility(View.GONE);
            }
            if (viewsByState.containsKey(state)) {
                viewsByState.get(state).setVisibility(View.VISIBLE);
            }
            currentState = state;
            // Runs after currentState has been updated; the hook body is empty here.
            onStateChanged(true);
        }
    }

    public void onStateChanged(boolean needSave) {

    }
}
