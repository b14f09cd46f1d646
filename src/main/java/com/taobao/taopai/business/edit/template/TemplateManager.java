/*
 * Keeps one Template object per template id, built from TemplateInfo entries, and links them to a
 * loader and a selection panel. setTemplatePanel wires the panel to the loader, the track callback
 * and this manager, then starts a fetch. The panel's onActivate/onDeactivate callbacks show or
 * hide the matching Template and set the camera direction from its info. The sPoseInfos list is
 * shared: the same instance is handed to the panel and returned by getPoseInfo.
 */
package com.taobao.taopai.business.edit.template;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.widget.FrameLayout;

import com.taobao.taopai.business.edit.template.source.TemplateLoader;
import com.taobao.taopai.business.edit.template.templatepanel.ITemplatePanel;
import com.taobao.taopai.business.edit.template.templateshow.ITemplateControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 模板管理类，向外提供接口和用户交互，和panel交互
 */
public class TemplateManager implements ITemplateActionListener{

    private static final String TAG = TemplateManager.class.getSimpleName();

    /**
     * A later entry with the same id keeps the earlier Template and gives it the new info.
     */
    private ArrayMap<String, Template> mTemplates = new ArrayMap<>();//{Template Id : Template}
    private List<TemplateInfo> sPoseInfos = new ArrayList<>();//用于装填可用数据
    private Context mContext;
    private FrameLayout mTemplateShowContainer;//预览控件父容器
    private TemplateLoader loader;
    private ITemplateControl mTemplateControl; //切换前后摄
    private ITemplatePanel mTemplatePanel;
    private ITemplateTrackCallback mTrackCallback; //用于向外公布track事件

    public TemplateManager(Context context, FrameLayout container, String sceneType,   ITemplateTrackCallback trackCallback) {
        mTrackCallback = trackCallback;
        mTemplateShowContainer = container;
        mContext = context;
        // The loader is given this manager, which implements ITemplateActionListener.
        loader = new TemplateLoader(context, this, sceneType);

    }

    /**
     * 设置模板选择面板
     */
    public void setTemplatePanel(ITemplatePanel templatePanel) {
        mTemplatePanel = templatePanel;
        // The loader and track callback are set before the list is filled, so the panel has them
        // when its items are built.
        mTemplatePanel.setDataLoader(loader);
        if (mTrackCallback != null) {
            mTemplatePanel.setTrackCallback(mTrackCallback);
        }

        if (sPoseInfos != null || sPoseInfos.size() > 0) {
            mTemplatePanel.fillTemplateList(sPoseInfos);
        }

        if (mTemplatePanel != null) {
            mTemplatePanel.setActionListener(this);
        }

        // Runs after the action listener is set, so the panel is wired before the refreshed list
        // arrives.
        fetchTemplateList();
    }

    /**
     * 获取模板列表并填充
     */
    private void fetchTemplateList() {
        // Once the id fetch is requested, both the panel and the Template map are refilled from
        // sPoseInfos.
        loader.fetchTemplateId();

        if (mTemplatePanel != null) {
            mTemplatePanel.fillTemplateList(sPoseInfos);
        }
        fillTemplateList(sPoseInfos);
    }

    /**
     * 返回模板面板配置
     */
    public List<TemplateInfo> getPoseInfo() {
        return sPoseInfos;
    }

    /**
     * 为每个模板信息创建Template对象并记录
     */
    private void fillTemplateList(List<TemplateInfo> list) {
        // Creates a new TemplatePose for each new id. An existing id keeps its Template, which
        // is given the new info.
        for (int i = 0; i < list.size(); i++) {
            // Example: for infos [A, B, A2] where A2 has A's id, two Templates are created and A's
            // ends up holding A2's info.
            Template lTemplate = mTemplates.get(list.get(i).mTemplateId);
            if (lTemplate == null) {
                lTemplate = new TemplatePose(mTemplateShowContainer);
                if (mTrackCallback != null) {
                    lTemplate.setTemplateTrackCallback(mTrackCallback);
                }
            }
            lTemplate.setTemplateInfo(list.get(i));
            mTemplates.put(list.get(i).mTemplateId, lTemplate);
        }
    }

    public void addTemplate(TemplateInfo templateInfo) {
        // Puts the single info into the Template map only. The panel is then refilled from
        // sPoseInfos, which this call does not change.
        fillTemplateList(Collections.singletonList(templateInfo));

        if (mTemplatePanel != null) {
            mTemplatePanel.fillTemplateList(sPoseInfos);
        }
        fillTemplateList(sPoseInfos);
    }

    public void updateTemplateItemDetail(String zipUrl) {
        if (mTemplatePanel != null) {
            mTemplatePanel.updateTemplateItemDetail(zipUrl);
        }
    }

    public void updateTemplateItemCover(int id) {
        if (mTemplatePanel != null) {
            mTemplatePanel.updateTemplateItemCover(id);
        }
    }

    /**
     * {@link ITemplatePanel } show
     */
    public void showPanel() {
        if (mTemplatePanel != null) {
            mTemplatePanel.show(mTemplateShowContainer);
        }
    }

    public void hidePanel() {
        if (mTemplatePanel != null) {
            mTemplatePanel.hide();
        }
    }

    /**
     * show 指定模板，并且加载
     */
    @Override
    public void onActivate(String id) {
        Template lTemplate = mTemplates.get(id);

        // An id that is not in the map is ignored: nothing is shown and the camera is left as it
        // is.
        if (lTemplate == null) {
            //模板没有加入模板列表的异常情况处理
            return;
        }
        lTemplate.showTemplateShow();

        if (mTemplateControl != null && lTemplate.getTemplateInfo() != null) {
            // A cameraId of 1 selects direction 1; any other value, for example 0 or 2, selects
            // direction 0.
            if (lTemplate.getTemplateInfo().cameraId == 1) {
                mTemplateControl.setCameraDirection(1);
            } else {
                mTemplateControl.setCameraDirection(0);
            }
        }
    }

    /**
     * hide 指定模板
     */
    @Override
    public void onDeactivate(String id) {
        Template lTemplate = mTemplates.get(id);
        lTemplate.hideTemplateShow();
    }

    /**
     * 根据template的信息切换前后摄
     */
    public void setTemplateControl(ITemplateControl templateControl) {
        mTemplateControl = templateControl;
    }
}
