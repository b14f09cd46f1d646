/*
 * Shows a back button and a vertical list of privacy permissions, built in onCreate; the list's
 * adapter is kept in a field so refreshAdapter can ask it to redraw every row later.
 */
package com.talvario.designermine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.base.components.BaseActivity;
import com.talvario.designermine.R;
import com.talvario.designermine.adapter.PrivacyPermissionAdapter;

/**
 * 隐私设置页面
 */

public class PrivacySettingsActivity extends BaseActivity {

    private PrivacyPermissionAdapter adapter = null;

    /**
     * Does nothing until onCreate has created the adapter, so a call made earlier is dropped;
     * after that it rebinds all rows at once.
     */
    public void refreshAdapter(){
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);
        // The layout holds the profile module's rows too: this page shows only its permission list.
        findViewById(R.id.llProfilePrivacyRows).setVisibility(View.GONE);
        findViewById(R.id.ivPrivacySettingsBack).setOnClickListener(view -> finish());
        RecyclerView rvList = findViewById(R.id.rvPrivacySettingList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrivacyPermissionAdapter();
        rvList.setAdapter(adapter);
    }
}
