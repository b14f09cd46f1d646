/*
 * Hosts the in-preview part of the pose template feature. When the view is created, it builds a
 * TemplateManager over the template_container frame. It gives the manager a track callback that
 * reports clicks and shows with the biz and scene fields from the inherited mParams. It also hooks
 * the pose panel's listener so that panel visibility and pose selection reach the recording
 * screen. The pose panel must be supplied through setTemplatePanel before onViewCreated runs,
 * because initOnionFittingRoom both installs a listener on it and hands it to the manager.
 */
package com.taobao.taopai.business.edit.template;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.ihomed.ResourceIds;
import com.taobao.taopai.business.edit.template.templatepanel.TemplatePanel;
import com.taobao.taopai.business.edit.template.templatepanel.TemplatePanelListener;
import com.taobao.taopai.business.edit.template.templateshow.TemplateShowListener;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.container.record.container.IRecordBaseContainer;

import java.util.HashMap;
import java.util.Map;

public class TemplatePoseContainerInSide extends IRecordBaseContainer {

    private TemplateManager mTemplateManager;

    private TemplatePanel mTemplatePanel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.layout.fragment_templatepose_inside, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initOnionFittingRoom(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initOnionFittingRoom(View view){
        mTemplateManager = new TemplateManager(view.getContext(), (FrameLayout)view.findViewById(ResourceIds.id.template_container), mParams,
                new TrackCallback() {
                    @Override
                    public void trackClick(String controlName, HashMap<String, String> extParams) {
                        Map<String, String> params = new HashMap<>();
                        params.put("biz_type", mParams.bizType);
                        params.put("biz_scene", mParams.bizScene);
                        params.put("biz_code", mParams.bizCode);
                        params.put("ugc_scene", mParams.onionFittingScene);
                        // Caller extras are added after the four base fields, so an extParams key
                        // such as biz_type replaces the base value. Null or empty extras leave
                        // only the base four.
                        if(extParams != null && extParams.size() > 0){
                            params.putAll(extParams);
                        }
                        TPUTUtil.commitClick("Page_VideoRecording", "Button", controlName, params);

                        // A PoseClear click also resets the selected pose id in the shared params
                        // to the empty string.
                        if ("PoseClear".equals(controlName)){
                            mParams.selectedPoseId = "";
                        }
                    }

                    @Override
                    public void trackShow(String controlName, HashMap<String, String> extParams) {
                        Map<String, String> params = new HashMap<>();
                        params.put("biz_type", mParams.bizType);
                        params.put("biz_scene", mParams.bizScene);
                        params.put("biz_code", mParams.bizCode);
                        params.put("ugc_scene", mParams.onionFittingScene);
                        if(extParams != null && extParams.size() > 0){
                            params.putAll(extParams);
                        }
                        // The show event name is the page name with controlName appended. For
                        // example, a controlName of _Show-PoseShow gives
                        // Page_VideoRecording_Show-PoseShow.
                        TPUTUtil.commitShow("Page_VideoRecording", "Page_VideoRecording" + controlName, params);
                    }
                });

        mTemplateManager.setTemplateShowListener(new TemplateShowListener(){});

        mTemplatePanel.setTempaltePanelListener(new TemplatePanelListener(){
            @Override
            public void onPanelHide() {
                // Panel show and hide are forwarded to the record fragment as show or hide actions
                // for record_view_all. With no fragment callback attached, they are dropped.
                if (mRecordFragmentCallback != null) {
                    mRecordFragmentCallback.dispatchAction("record_action_hideview",
                            "record_view_all");
                }
            }

            @Override
            public void onPanelShow() {
                if (mRecordFragmentCallback != null) {
                    mRecordFragmentCallback.dispatchAction("record_action_showview",
                            "record_view_all");
                }
            }

            @Override
            public void onPoseSelectionChanged(boolean selected, String templateId) {
                // A selection stores the template id, with a null or empty id stored as the empty
                // string. A deselection clears it to the empty string, so this listener never sets
                // selectedPoseId to null.
                if (selected){
                    if (TextUtils.isEmpty(templateId)){
                        templateId = "";
                    }
                    mParams.selectedPoseId = templateId;
                }else {
                    mParams.selectedPoseId = "";
                }
            }
        });

        mTemplateManager.setTemplatePanel(mTemplatePanel);
    }

    public void setTemplatePanel(TemplatePanel templatePanel) {
        mTemplatePanel = templatePanel;
    }

}
