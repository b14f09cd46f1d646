/*
 * Builds its content fragment from the launching Intent through
 * DesignerCollectionModelFragment.newInstance, so the Intent's values reach that fragment as
 * arguments.
 */
package com.talvario.designermine.collection;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;

public class DesignerCollectionModelActivity extends BaseFragmentActivity {

    @NonNull
    @Override
    protected Fragment createFragment() {
        return DesignerCollectionModelFragment.newInstance(getIntent());
    }
}
