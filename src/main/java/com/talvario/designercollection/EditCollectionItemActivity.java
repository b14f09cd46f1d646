/*
 * Activity shell whose only fragment is an EditCollectionItemFragment built from a Bundle that
 * NavUtils derives from the launching intent.
 */
package com.talvario.designercollection;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.utils.NavUtils;

/**
 * 编辑收藏商品页面
 */
public class EditCollectionItemActivity extends BaseFragmentActivity {
    @Override
    protected @NonNull
    Fragment createFragment() {
        return EditCollectionItemFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }
}
