package com.talvario.userhomepage.interfaces;

import com.talvario.android.designerbusiness.entry.DesignerUserHomePageInformationEntry;
import com.talvario.android.designerbusiness.entry.DesignerUserHomePageWorkEntry;
import com.talvario.base.IBaseUI;

/**
 *  设计师首页 View 接口
 */
public interface DesignerUserHomepageView  extends IBaseUI {

    /**
     * 更新设计师信息
     */
    void updateUserInformation(DesignerUserHomePageInformationEntry.DataBean dataBean);

    /**
     * 返回当前设计师下的3D作品列表
     */
    void updateUser3Dwork(DesignerUserHomePageWorkEntry.DataBean dataBean,int pageIndex,boolean isLastPage);


    /**
     * 显示MVPfragment中的错误页面
     */
    void showErrorView();

}
