package com.taobao.android.bifrost.event.subscriber;

import com.taobao.android.bifrost.data.IDataCallBack;
import com.taobao.android.bifrost.protocal.entity.IRequestParam;

/**
 * 列表加载加载更多参数
 */
public class DataLoadParam
{
                                  /** 页面名称 */
                                  public String          pageName;
                                  /** 加载结果回调 */
                                  public IDataCallBack   callBack;
                                  /** 加载参数 */
                                  public IRequestParam   requestParam;
}
