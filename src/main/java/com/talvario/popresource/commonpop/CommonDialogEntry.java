package com.talvario.popresource.commonpop;

import android.view.View;

import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;
import com.talvario.popresource.pop.interfaces.IPopData;

/**
 * 弹窗 Dialog 使用对象
 */
public class CommonDialogEntry implements IPopData {


    /**
     * 取消回调
     */
    public BaseDialogInterface cancelCallback;

    /**
     * 确定按钮的文字
     */
    public String confirmText;
    /**
     * dialog 顶部图片地址
     */
    public String topImageUrl;
    /**
     * 大图dialog 顶部图片地址
     */
    public String bigTopImageUrl;

    /**
     * dialog 大图顶部图片资源
     */
    public int bigTopImageRes;

    /**
     * dialog 顶部图片资源
     */
    public int topImageRes;
    /**
     * 标题左侧 icon 地址
     */
    public String titleIconUrl;
    /**
     * 标题左侧 icon 资源
     */
    public int titleIconRes;
    /**
     * 标题
     */
    public CharSequence titleText;

    /**
     * 描述内容
     */
    public CharSequence descText;
    /**
     * 确定回调
     */
    public BaseDialogInterface confirmCallback;
    /**
     * 取消的字样
     */
    public String cancelText;
    /**
     * 自定义的 view ，用于放置商品信息或列表等内容
     */
    public View customView;

    /**
     * dialog 是否可以取消，默认为true，即可以点击外部关闭
     */
    public boolean cancelable = true;
}
