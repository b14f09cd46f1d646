package com.talvario.popresource.pop.entry;

import com.talvario.popresource.pop.interfaces.ICustomCallback;
import com.talvario.popresource.pop.interfaces.IPopData;
import com.talvario.popresource.pop.interfaces.IPopShow;

/**
 * Package com.talvario.popresource.pop.entry
 * <p>
 * Description:Pop数据源数据类
 */
public class PopData {
    //Pop显示展示data
    public IPopData data;
    //Pop Name
    public String name;

    //对Pop的权重进行重新指定，默认 -1
    public int priority = -1;

    //Pop的有效性
    public boolean enabled;

    //必填 - 对应的Pop Show，为空时不展示
    public IPopShow show;

    //对应的业务方的自定义回传
    public ICustomCallback callback;
}
