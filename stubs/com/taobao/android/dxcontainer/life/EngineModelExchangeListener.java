/** Stand-in for the DinamicX container's EngineModelExchangeListener: told of each template and model while a response is turned into models. */
package com.taobao.android.dxcontainer.life;

import com.taobao.android.dinamicx.template.download.DXTemplateItem;
import com.taobao.android.dxcontainer.DXContainerModel;

public interface EngineModelExchangeListener {
    void onTemplateItem(DXTemplateItem templateItem);

    void onModelCreated(DXContainerModel model);
}
