/*
 * Hosts the photo browser page. onCreate builds a view, a data loader and a controller, binds the
 * view to the controller and then starts it. After that, the resume, back and exit-transition
 * calls are passed to the controller.
 */
package com.taobao.android.publisher.preview;

import android.os.Bundle;

import com.taobao.android.publisher.base.BaseActivity;
import com.taobao.android.publisher.base.PageParams;
import com.taobao.ihomed.ResourceIds;

import tb.TrackUtils;

public class UGCGalleryActivity extends BaseActivity
{
    private GalleryPageView pageView;
    private GalleryDataLoader dataLoader;
    private GalleryController controller;
    
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(ResourceIds.layout.activity_ugcgallery);
        this.pageView = new GalleryPageView(this);
        this.dataLoader = new GalleryDataLoader(this);
        this.controller = new GalleryController(this, this.pageView, this.dataLoader);
        this.pageView.bindController(this.controller);
        this.controller.start();
    }
    
    @Override
    public String getPageName() {
        final PageParams params = this.getPageParams();
        // Null params count as non-default and get the suffix: type 0 yields
        // Page_iHomeAPP_Publish_Photo_Browser, anything else
        // Page_iHomeAPP_Publish_Photo_BrowserUtil.
        final boolean defaultType = params != null && params.type == 0;
        final StringBuilder sb = new StringBuilder();
        sb.append("Page_iHomeAPP_Publish_Photo_Browser");
        String suffix;
        if (defaultType) {
            suffix = "";
        }
        else {
            suffix = "Util";
        }
        sb.append(suffix);
        return sb.toString();
    }
    
    protected void onResume() {
        super.onResume();
        this.pageView.onResume();
        this.controller.onResume();
    }
    
    /**
     * super.onBackPressed is not called here, so leaving the page is up to handleBack.
     */
    public void onBackPressed() {
        TrackUtils.trackClick(this.getPageName(), "Button", "Back", null);
        this.controller.handleBack();
    }
    
    public void finishAfterTransition() {
        // Called before super starts the exit transition.
        this.controller.prepareExitTransition();
        super.finishAfterTransition();
    }
}
