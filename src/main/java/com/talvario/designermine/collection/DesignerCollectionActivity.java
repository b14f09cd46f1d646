/*
 * Supplies a new DesignerCollectionFragment as this activity's content fragment whenever
 * createFragment is called.
 */
package com.talvario.designermine.collection;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;

public class DesignerCollectionActivity extends BaseFragmentActivity {

    @NonNull
    @Override
    protected Fragment createFragment() {
        return new DesignerCollectionFragment();
    }

}
