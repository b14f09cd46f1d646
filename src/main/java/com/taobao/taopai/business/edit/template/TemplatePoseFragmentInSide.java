/*
 * Hosts the inner template area of the recording screen. Once the view exists, it builds a
 * TemplateManager over the template_container frame and gives it a tracking callback, a camera
 * control and the template panel supplied from outside. Each callback forwards to the inherited
 * mParams and record callback. Clicks and exposures go to TPUTUtil with the business fields merged
 * in, camera and panel open/close requests become TPRecordAction messages, and panel selection
 * writes selectedPoseId. setTemplatePanel must run before onViewCreated, because
 * initOnionFittingRoom dereferences mTemplatePanel without a null check.
 */
package com.taobao.taopai.business.edit.template;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.edit.template.templatepanel.ITemplatePanel;
import com.taobao.taopai.business.edit.template.templatepanel.ITemplatePanelActionListener;
import com.taobao.taopai.business.edit.template.templateshow.ITemplateControl;
import com.taobao.taopai.business.fragment.record.IRecordBaseFragment;
import com.taobao.taopai.business.fragment.record.TPRecordAction;
import com.taobao.taopai.business.util.TPUTUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 内层的模板容器
 */
public class TemplatePoseFragmentInSide extends IRecordBaseFragment {
    private TemplateManager mTemplateManager;

    /**
     * Panel supplied by setTemplatePanel; it receives this fragment's panel listener and is then
     * handed on to the TemplateManager.
     */
    private ITemplatePanel mTemplatePanel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_templatepose_inside, container, false);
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

    private void initOnionFittingRoom(View view) {
        // The anonymous tracking callback reads mParams when each event fires, not when it is
        // created, so later changes to mParams show up in the reported fields.
        mTemplateManager = new TemplateManager(view.getContext(),
                (FrameLayout) view.findViewById(R.id.template_container), mParams.onionFittingRoomRefId,
            new ITemplateTrackCallback() {
            @Override
            public void onClickEvent(String labelName, HashMap<String, String> extendParam) {
                Map<String, String> args = new HashMap<>();
                args.put("biz_type", mParams.bizType);
                args.put("biz_scene", mParams.bizScene);
                args.put("biz_code", mParams.bizCode);
                args.put("ugc_scene", mParams.onionFittingScene);
                // Extra params are merged after the fixed fields, so a key such as biz_type in
                // extendParam overrides the fixed value; null or empty maps are skipped.
                if (null != extendParam && extendParam.size() > 0) {
                    args.putAll(extendParam);
                }
                TPUTUtil.commit("Page_SocialVideoRecording", "Button", labelName, args);
            }

            @Override
            public void onExposeEvent(String labelName, HashMap<String, String> extendParam) {
                Map<String, String> args = new HashMap<>();
                args.put("biz_type", mParams.bizType);
                args.put("biz_scene", mParams.bizScene);
                args.put("biz_code", mParams.bizCode);
                args.put("ugc_scene", mParams.onionFittingScene);

                if (null != extendParam && extendParam.size() > 0) {
                    args.putAll(extendParam);
                }
                // Exposure labels are prefixed with the page name, so a label "X" is sent as
                // "Page_SocialVideoRecordingX".
                TPUTUtil.utExposure("Page_SocialVideoRecording", "Page_SocialVideoRecording" + labelName, args);

            }
        });

        mTemplateManager.setTemplateControl(new ITemplateControl() {
            @Override
            public void setCameraDirection(int cameraFace) {
                //前置设置 1
                // 后置设置0
                if (cameraFace == 1) {
                    // A cameraFace of 1 sends CAMERA_FACING_BACK and any other value sends
                    // CAMERA_FACING_FRONT; with no record callback attached, the request is
                    // dropped silently.
                    if (mRecordFragmentCallback != null) {
                        mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_SWITCHCAMERAFACING, Camera.CameraInfo.CAMERA_FACING_BACK));
                    }
                } else {
                    if (mRecordFragmentCallback != null) {
                        mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_SWITCHCAMERAFACING, Camera.CameraInfo.CAMERA_FACING_FRONT));
                    }
                }
            }

        });
        mTemplatePanel.setTempaltePanelListener(new ITemplatePanelActionListener() {
            @Override
            public void onPanelOpened() {
                //consume callback
                //show or hidden view
                //设置成隐藏，之后要显示
                if (mRecordFragmentCallback != null) {
                    // Opening the panel hides the LAYOUT_HUB layer, and onPanelClosed shows it
                    // again, so the two calls are expected to arrive in pairs.
                    mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_HIDEVIEW, TPRecordAction.Layout.LAYOUT_HUB));
                }

            }

            @Override
            public void onPanelClosed() {
                //consume second callback
                // 如果隐藏设置成显示
                if (mRecordFragmentCallback != null) {
                    mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_SHOWVIEW, TPRecordAction.Layout.LAYOUT_HUB));
                }

            }

            @Override
            public void onItemSelected(boolean isSelected, String templateId) {
                //处理下templateId
                if (isSelected) {
                    // A null or empty id is stored as "", the same value used on deselection, so
                    // selectedPoseId is never left null by a selection event.
                    String tempId = templateId;
                    if (TextUtils.isEmpty(templateId)) {
                        tempId = "";
                    }
                    mParams.selectedPoseId = tempId;
                } else {
                    mParams.selectedPoseId = "";
                }
            }
        });
        // The panel is handed to the manager only after its listener is set above.
        mTemplateManager.setTemplatePanel(mTemplatePanel);

    }

    public void setTemplatePanel(ITemplatePanel templatePanel) {

        this.mTemplatePanel = templatePanel;
    }


}
