/*
 * Controls the beauty and filter panel shown in contentView. Construction builds the tabbed
 * BeautyFilterWindow inside the panel and registers this object as the panel's click listener.
 * showFilter reveals the panel, and a click on it hides the panel, saves the beauty and shape
 * settings, and notifies the dismiss listener.
 */
package com.taobao.taopai.business.beautyfilter;

import android.view.View;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.logging.Log;

public class BeautyFilterManager implements View.OnClickListener{
    public void setWindowDismissListener(WindowDismissListener windowDismissListener) {
        this.windowDismissListener = windowDismissListener;
    }

    private WindowDismissListener windowDismissListener;
    private final View contentView;
    private final TaopaiParams params;
    private final FaceTemplateManager faceTemplateManager;
    private BeautyFilterWindow beautyFilterWindow;

    public BeautyFilterManager(View contentView, TaopaiParams params, RecorderModel recorderModel,
                               FaceTemplateManager faceTemplateManager, FilterManager filterManager) {
        this.contentView = contentView;
        this.params = params;
        this.faceTemplateManager = faceTemplateManager;
        contentView.setOnClickListener(this);
        Log.e("BeautyFilterManager","showFilter: new BeautyFilterWindow");
        beautyFilterWindow = new BeautyFilterWindow(contentView,recorderModel,faceTemplateManager,filterManager,params);
    }

    public void showFilter() {
        contentView.setVisibility(View.VISIBLE);
    }
    @Override
    public void onClick(View v) {
        // INVISIBLE keeps the panel's layout space. Both saves finish before the listener is
        // called, and the listener is optional and skipped when unset.
        contentView.setVisibility(View.INVISIBLE);
        faceTemplateManager.saveBeautyInfo();
        faceTemplateManager.saveShapeInfo();
        if (windowDismissListener != null){
            windowDismissListener.windowDismiss();
        }
    }
}
