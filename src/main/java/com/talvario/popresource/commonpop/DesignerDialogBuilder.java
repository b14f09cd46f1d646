/*
 * Fluent builder that collects dialog content, callbacks and a priority, then packages them for
 * display. build copies the collected values into a fresh CommonDialogEntry, pairs it with a new
 * DesignerCommonDialog, and returns both in a PopData together with the dialog callback and
 * priority. Each setter stores its value and returns this, so calls can be chained in any order
 * before build.
 */
package com.talvario.popresource.commonpop;

import android.view.View;

import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;
import com.talvario.popresource.commonpop.interfaces.ICommonDialogCallback;
import com.talvario.popresource.pop.entry.PopData;

public class DesignerDialogBuilder {
    /**
     * 取消的字样
     */
    private String cancelText;
    /**
     * 确定回调
     */
    private BaseDialogInterface  confirmCallback;
    /**
     * 确定按钮的文字
     */
    private String confirmText;
    /**
     * dialog 顶部图片地址
     */
    private String topImageUrl;
    /**
     * dialog 顶部图片资源
     */
    private int topImageRes;

    /**
     * dialog 大图顶部图片资源
     */
    private int bigTopImageRes;
    /**
     * 大图dialog 顶部图片地址
     */
    private String bigTopImageUrl;
    /**
     * 标题左侧 icon 地址
     */
    private String titleIconUrl;
    /**
     * 标题左侧 icon 资源
     */
    private int titleIconRes;
    /**
     * 标题
     */
    private CharSequence titleText;

    /**
     * 描述内容
     */
    private CharSequence descText;


    /**
     * 自定义的 view ，用于放置商品信息或列表等内容
     */
    private View customView;

    /**
     * 取消回调
     */
    private BaseDialogInterface cancelCallback;

    /**
     * Defaults to 0 when setPriority is not called, and is copied to PopData.priority.
     */
    private int priority;

    private ICommonDialogCallback callback;


    /**
     * Each call yields a new dialog and entry, so one builder can produce several pop-ups, but the
     * custom view and callbacks are shared by reference between them.
     */
    public PopData build() {


        // cancelable is not set here, so the entry keeps its default of true.
        CommonDialogEntry payDataResult = new CommonDialogEntry();

        payDataResult.confirmCallback = confirmCallback;
        payDataResult.confirmText = confirmText;

        payDataResult.cancelCallback = cancelCallback;
        payDataResult.cancelText = cancelText;
        payDataResult.titleIconRes = titleIconRes;
        payDataResult.titleIconUrl = titleIconUrl;
        payDataResult.topImageUrl = topImageUrl;
        payDataResult.topImageRes = topImageRes;
        payDataResult.bigTopImageRes = bigTopImageRes;
        payDataResult.bigTopImageUrl = bigTopImageUrl;

        payDataResult.customView = customView;

        payDataResult.titleText = titleText;
        payDataResult.descText = descText;


        DesignerCommonDialog designerCommonDialog = new DesignerCommonDialog();

        // show holds the fragment and data holds the entry; DesignerDialogUtil.show needs both to
        // be non-null.
        PopData payDataPopData = new PopData();
        payDataPopData.show = designerCommonDialog;
        payDataPopData.callback = callback;
        payDataPopData.priority = priority;
        payDataPopData.data = payDataResult;
        return payDataPopData;
    }


    public DesignerDialogBuilder setCallback(ICommonDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public DesignerDialogBuilder setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public DesignerDialogBuilder setDesc(CharSequence desc) {
        this.descText = desc;
        return this;
    }

    public DesignerDialogBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Cancel text alone does not produce a second button; the dialog uses two buttons only when
     * the confirm text is also non-empty.
     */
    public DesignerDialogBuilder setCancelButton(String cancelText, BaseDialogInterface cancelCallback) {
        this.cancelText = cancelText;
        this.cancelCallback = cancelCallback;
        return this;
    }

    /**
     * With empty confirm text, the single button gets neither this text nor the callback.
     */
    public DesignerDialogBuilder setConfirmButton(String confirmText, BaseDialogInterface confirmCallback) {
        this.confirmText = confirmText;
        this.confirmCallback = confirmCallback;
        return this;
    }

    public DesignerDialogBuilder setTitle(CharSequence title) {
        this.titleText = title;
        return this;
    }


    /**
     * A non-zero resource overrides any title icon url.
     */
    public DesignerDialogBuilder setTitleIconRes(int res) {
        this.titleIconRes = res;
        return this;
    }

    /**
     * A non-empty top image url is used instead of this resource.
     */
    public DesignerDialogBuilder setTopImageRes(int res) {
        this.topImageRes = res;
        return this;
    }

    public DesignerDialogBuilder setTopImageUrl(String url) {
        this.topImageUrl = url;
        return this;
    }
}
