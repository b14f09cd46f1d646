/*
 * Hosts the item search screen. onCreate sets the layout and wires a MyHomePresenter, an
 * ItemSearchAdapter and an ItemSearchPresenter before starting the search presenter. onDestroy
 * tears that presenter down.
 */
package com.taobao.android.publisher.imageEdit.itemsearch;

import android.os.Bundle;

import com.taobao.android.publisher.base.BaseActivity;
import com.taobao.ihomed.R;

public class ItemSearchActivity extends BaseActivity {

    private MyHomePresenter presenter;
    private ItemSearchPresenter itemSearchPresenter;
    private ItemSearchAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_item_search);
        presenter=new MyHomePresenter(this);
        adapter=new ItemSearchAdapter(mContext);
        // The search presenter is built from the home presenter and the adapter. It is then handed
        // back to the home presenter before start, so each holds the other before any work begins.
        itemSearchPresenter=new ItemSearchPresenter(this,presenter,adapter);
        presenter.setPresenter(itemSearchPresenter);
        itemSearchPresenter.start();

    }

    @Override
    protected void onResume() {
        super.onResume();
        handleResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and releases the search presenter created in onCreate.
        itemSearchPresenter.destroy();
    }
}
