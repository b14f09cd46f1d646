/*
 * Lists privacy permissions in a vertical RecyclerView whose adapter is created with no arguments.
 * onPermissionUpdate lets other code redraw every row after a permission changes.
 */
package com.talvario.designermine;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.base.components.BaseActivity;
import com.talvario.designermine.adapter.PrivacyPermissionAdapter;

public class PrivacySettingsActivity extends BaseActivity {

    public PrivacyPermissionAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_settings);
        findViewById(R.id.ivPrivacySettingsBack).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rvPrivacySettingList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrivacyPermissionAdapter();
        rv.setAdapter(adapter);
    }

    public void onPermissionUpdate() {
        // The adapter is assigned in onCreate, so a call before that does nothing instead of
        // throwing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
