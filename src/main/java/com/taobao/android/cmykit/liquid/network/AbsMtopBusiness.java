/*
 * Base for request owners: holds the listener that MtopCallbackAdapter notifies and supplies the
 * validator it consults on live successes.
 */
package com.taobao.android.cmykit.liquid.network;

public abstract class AbsMtopBusiness<T extends BaseMtopRequest> {

    protected IMtopCallback mIRemoteListener;

    /**
     * 子类需要自行添加相应的方法
     * 添加数据校验方法
     */
    public abstract IDataValidator getDataValidator();
}
