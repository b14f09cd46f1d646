package com.taobao.pha.core.phacontainer;

/**
 * Fragment接口，容器可以实现该接口
 * PageFragment
 */
public interface IPageFragment {

    /**
     * 设置页面的Index
     * @param i
     */
    void setPageIndex(int i);

    /**
     * 获取页面的Index
     * @return
     */
    int getPageIndex();

    /**
     * 获取Fragment中的WebView
     * @return
     */
    IWebView getWebView();

    /**
     * 注册页面显示的监听器
     * @param pageAppearListener
     */
    public void registerPageAppearListener(IPageFragment.OnPageAppearListener pageAppearListener);

    /**
     * 注册页面隐藏的监听器
     * @param pageDisappearListener
     */
    public void registerPageDisappearListener(IPageFragment.OnPageDisappearListener pageDisappearListener);

    /**
     * Callback passed to registerPageAppearListener. The int it receives is a page index, the same
     * kind of value that setPageIndex stores.
     */
    public interface OnPageAppearListener {

        /**
         * 当一个页面显示时会被调用，参数为该页面的Index
         * @param i
         */
        public void onAppear(int i);
    }

    /**
     * Counterpart for hidden pages, registered through registerPageDisappearListener. It also
     * receives the page index.
     */
    public interface OnPageDisappearListener {

        /**
         * 当一个页面隐藏时会被调用，参数为该页面的Index
         * @param i
         */
        public void onDisappear(int i);
    }

    /**
     * 当PageModel发生变化时会被调用，更新Fragment中使用的PageModel
     * @param pageModel
     */
    void updatePageModel(PHAContainerModel.Page pageModel);

    /**
     * 获取当前页面使用的PageModel
     */
    PHAContainerModel.Page getPageModel();

    /**
     * PageFragment销毁时会被调用，释放资源
     */
    void destroy();

}
