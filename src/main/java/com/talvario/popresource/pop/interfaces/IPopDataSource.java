package com.talvario.popresource.pop.interfaces;

/**
 * Package com.talvario.popresource.pop.interfaces
 * <p>
 * Description: Pop数据源接口说明
 */
public interface IPopDataSource {
    /**
     * 初始化
     */
    void init();

    /**
     * 进行数据源和Pop数据源的绑定
     *
     * @param add
     */
    void setPopAdd(IPopAdd add);

    /**
     * Carries a success flag together with a name.
     */
    void onSourceResult(boolean succcess, String name);

    /**
     * 进行对应PopModel 资源释放
     */
    void release();
}
