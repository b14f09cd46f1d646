/*
 * Contract for a template picker panel: it receives the template list and the loader, shows and
 * hides itself, reports actions and tracking through the listeners it is given, and is told by
 * index or by zip URL when an entry's cover or downloaded detail is ready.
 */
package com.taobao.taopai.business.edit.template.templatepanel;

import android.view.View;

import com.taobao.taopai.business.edit.template.BaseLoader;
import com.taobao.taopai.business.edit.template.ITemplateActionListener;
import com.taobao.taopai.business.edit.template.ITemplateTrackCallback;
import com.taobao.taopai.business.edit.template.TemplateInfo;

import java.util.List;

/**
 * 此接口用于标识模板 Panel 所需要具备的能力，更高端的 Panel 如果 View 层不违背此能力即可
 *
 */

public interface ITemplatePanel {

    void fillTemplateList(List<TemplateInfo> templateInfoList);

    void show(View anchorView);

    void hide();

    void setActionListener(ITemplateActionListener listener);

    void setTempaltePanelListener(ITemplatePanelActionListener listener);

    void setDataLoader(BaseLoader loader);

    void setTrackCallback(ITemplateTrackCallback trackCallback);

    void updateTemplateItemCover(int pos);

    void updateTemplateItemDetail(String url);
}
