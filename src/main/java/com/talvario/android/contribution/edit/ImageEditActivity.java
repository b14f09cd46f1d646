/*
 * Hosts the image editing screen. onCreate loads the edit limits from the launch extras into
 * EditLimitManager, then builds a ContributionPageContainer on the root frame and calls
 * notifyContainers on it. That container reads the same extras for its editors and tools config.
 * The MVP factory methods all return null, so the page container does the work, and resume and
 * pause report page visibility to tracking.
 */
package com.talvario.android.contribution.edit;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.edit.containers.ContributionPageContainer;
import com.talvario.designercontributionbase.base.BaseModel;
import com.talvario.designercontributionbase.base.BaseMvpActivity;
import com.talvario.designercontributionbase.base.BasePresenter;
import com.talvario.designercontributionbase.base.BaseUI;
import com.talvario.designercontributionbase.base.ContributionEventCenter;
import com.talvario.utils.UTUtil;

public class ImageEditActivity extends BaseMvpActivity {

    ContributionPageContainer pageContainer;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_edit;
    }

    @Override
    protected BaseModel createModel() {
        return null;
    }

    @Override
    protected BaseUI createUi() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter(BaseModel model, BaseUI ui) {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back only acts when an edit listener is registered: the limits are cleared first, then
        // the listener is told through onEditStarted. The superclass handler is not called here,
        // so with no listener the press does nothing.
        if (ContributionEventCenter.getInstance().getEditEventListener() != null) {
            EditLimitManager.getInstance().reset();
            ContributionEventCenter.getInstance().getEditEventListener().onEditStarted(this);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().getExtras() != null) {
            EditLimitManager.getInstance().loadFromBundle(getIntent().getExtras());
        }

        applyStatusBarStyle();
        FrameLayout rootView = (FrameLayout) this.findViewById(R.id.fl_rootview);
        pageContainer = new ContributionPageContainer(this, rootView);
        pageContainer.notifyContainers();
    }


    @Override
    protected void onPause() {
        super.onPause();
        UTUtil.pageTrack(this,"Page_contributionEdit",false,"a2157c.b78335622");
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyStatusBarStyle();
        UTUtil.pageTrack(this,"Page_contributionEdit",true,"a2157c.b78335622");
    }
}
