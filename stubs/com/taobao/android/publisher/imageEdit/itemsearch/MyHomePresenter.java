/**
 * Stand-in for the publisher SDK's item-search home presenter: a plain presenter of the item
 * search screen that knows the search presenter it hands over to.
 */
package com.taobao.android.publisher.imageEdit.itemsearch;

import android.app.Activity;

public class MyHomePresenter {
    private final Activity activity;
    private ItemSearchPresenter presenter;

    public MyHomePresenter(Activity activity) {
        this.activity = activity;
    }

    public void setPresenter(ItemSearchPresenter presenter) {
        this.presenter = presenter;
    }
}
