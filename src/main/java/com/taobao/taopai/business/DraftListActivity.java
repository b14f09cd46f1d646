/*
 * Shows the saved drafts in a RecyclerView and opens the publish page for the draft the user
 * picks. One DraftManager is created per activity, shared with the adapter and asked for the list.
 * It reports back through onListLoad, which fills the adapter, and through onLoad, which starts
 * the publish page. The manager is closed in onDestroy.
 */
package com.taobao.taopai.business;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.ReturnType;
import com.taobao.taopai.business.draft.DraftDisplayInfo;
import com.taobao.taopai.business.draft.DraftListAdapter;
import com.taobao.taopai.business.draft.DraftManager;
import com.taobao.taopai.common.TPAdapterInstance;

import java.util.ArrayList;

public class DraftListActivity extends BaseActivity implements DraftManager.OnListLoadListener, DraftManager.OnLoadListener {

    private RecyclerView gridView;

    private View viewBack;

    private DraftListAdapter adapter;
    private DraftManager draftClient;

    protected void onCreate(Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate, so the manager already exists if base-class setup
        // reaches init and the adapter.
        draftClient = new DraftManager(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // Stored in mTaopaiParams, which onLoad later serializes into the request for the publish
        // page.
        mTaopaiParams.returnPage = ReturnType.DRAFT;
        setContentView(R.layout.tp_draft_list);
        gridView = (RecyclerView) findViewById(R.id.gv_draft_list);
        viewBack = findViewById(R.id.img_picker_back);
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
        adapter = new DraftListAdapter(this,draftClient,this);
        gridView.setAdapter(adapter);
        // Results come back through onListLoad, which replaces the adapter's data with the loaded
        // list.
        draftClient.loadList(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        draftClient.close();
    }

    @Override
    public void onBackPressed() {
        dismissProgress();
        goNext();
    }

    @Override
    public void onLoad(DraftManager client, DraftDisplayInfo info, Bundle data) {
        Bundle newBundle = new Bundle();
        // Copies the draft's data into a new bundle, so adding the params does not alter the
        // bundle the manager passed in.
        newBundle.putAll(data);
        newBundle.putSerializable("taopai_enter_param",mTaopaiParams);
        TPAdapterInstance.mNavAdapter.navigation(this)
                .forResult(110)
                .putExtra(newBundle)
                .start("http://h5.m.taobao.com/taopai/publish.html");
    }

    @Override
    public void onListLoad(DraftManager manager, ArrayList<DraftDisplayInfo> draftDisplayInfos) {
        adapter.setData(draftDisplayInfos);
    }
}
