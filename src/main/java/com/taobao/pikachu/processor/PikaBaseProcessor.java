/*
 * Default processor. Its process method declines every uri, and parseBean turns the query
 * parameters of a Pika uri into a PikaNavBean made by the overridable createBean. Subclasses can
 * override process and createBean and still reuse the parsing.
 */
package com.taobao.pikachu.processor;

import android.net.Uri;
import android.text.TextUtils;

import com.taobao.pikachu.IPikaLifecycleListener;
import com.taobao.pikachu.nav.PikaNavBean;
import com.taobao.pikachu.utils.SystemUtils;

/**
 * 动作基础实现.
 *
 */
public class PikaBaseProcessor implements IPikaProcessor {
    /**
     * 处理一个Action，或者加入，或者退出等具体行为.
     *
     * @param uri 含有各种参数的 Pika Uri。
     * @return false是代表不处理
     */
    @Override public boolean process(String uri, Uri data, int navType, IPikaLifecycleListener listener) {
        // The empty check and the fall-through both return false, so this base class handles
        // nothing itself.
        if (data == null || TextUtils.isEmpty(uri))
            return false;

        return false;
    }

    /**
     * 销毁内部对象.
     */
    @Override public void onDestroy() {

    }

    /**
     * Protected hook that lets a subclass make parseBean fill a subclass of PikaNavBean.
     */
    protected PikaNavBean createBean() {
        return new PikaNavBean();
    }

    public PikaNavBean parseBean(String uri, Uri data) {
        if (data == null || TextUtils.isEmpty(uri))
            return null;

        PikaNavBean navBean = createBean();
        try {
            navBean.navUrl = uri;

            navBean.id = data.getQueryParameter("it_id");
            navBean.contentType = data.getQueryParameter("it_content_type");
            navBean.type = data.getQueryParameter("it_type");

            navBean.action = data.getQueryParameter("it_action");
            navBean.url = data.getQueryParameter("it_url");

            // Numeric parameters are parsed only when present. A malformed one, such as
            // it_width=abc, throws NumberFormatException and ends in the catch.
            String width = data.getQueryParameter("it_width");
            if (!TextUtils.isEmpty(width))
                navBean.width = Integer.parseInt(width);

            String height = data.getQueryParameter("it_height");
            if (!TextUtils.isEmpty(height))
                navBean.height = Integer.parseInt(height);

            String aspectRatio = data.getQueryParameter("it_aspect_ratio");
            if (!TextUtils.isEmpty(aspectRatio)) {
                navBean.aspectRatio = Float.parseFloat(aspectRatio);

                // Negative or zero ratios collapse to 0.0, so it_aspect_ratio=-1.5 stores 0.0.
                if (navBean.aspectRatio <= 0.0f)
                    navBean.aspectRatio = 0.0f;
            }

            navBean.gravity = data.getQueryParameter("it_gravity");

            navBean.params = data.getQueryParameter("it_params");

            String feedId = data.getQueryParameter("feed_id");
            if (!TextUtils.isEmpty(feedId))
                navBean.feedId = Long.parseLong(feedId);

            String feedType = data.getQueryParameter("feed_type");
            if (!TextUtils.isEmpty(feedType))
                navBean.feedType = Integer.parseInt(feedType);

            navBean.accountId = data.getQueryParameter("account_id");

            // Optional string fields are assigned only when non-empty, so for absent parameters
            // the bean keeps whatever value it got from createBean.
            String shopId = data.getQueryParameter("shop_id");
            if (!TextUtils.isEmpty(shopId))
                navBean.shopId = shopId;

            String bkgColot = data.getQueryParameter("it_bkg_color");
            if (!TextUtils.isEmpty(bkgColot))
                navBean.bkgColor = bkgColot;

            String degradeUrl = data.getQueryParameter("it_degrade_url");
            if (!TextUtils.isEmpty(degradeUrl))
                navBean.degradeUrl = degradeUrl;

            String animation = data.getQueryParameter("it_animation");
            if (!TextUtils.isEmpty(animation))
                navBean.animation = animation;

            String duration = data.getQueryParameter("it_duration");
            if (!TextUtils.isEmpty(duration))
                navBean.duration = Float.parseFloat(duration);

            navBean.from = data.getQueryParameter("from");
            navBean.fromAction = data.getQueryParameter("fromAction");
            navBean.fromSeq = data.getQueryParameter("fromSeq");
        } catch (Exception e) {
            // In debug builds a parse failure is rethrown. Otherwise it is printed and the whole
            // bean is discarded as null, so callers must null-check the result.
            if (SystemUtils.isDebug())
                throw new RuntimeException(e);
            else
                e.printStackTrace();

            return null;
        }

        return navBean;
    }
}
