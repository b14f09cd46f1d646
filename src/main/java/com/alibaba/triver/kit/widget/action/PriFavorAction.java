/*
 * Shows a follow button for the page's mini-app and keeps it in step with the server. getView
 * inflates the layout once, applies the light style and, if the user is logged in, asks
 * FavorProxyImpl for the current state. A click sends an add or remove request, chosen by the
 * cached favored flag. Each reply goes through FavorRequestListener, which updates the flag, shows
 * a toast, broadcasts the change and redraws the button. Only those replies change the flag, so it
 * stays false until a check or add succeeds.
 */
package com.alibaba.triver.kit.widget.action;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.common.IRequestListener;
import com.alibaba.triver.kit.api.proxy.IFollowProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.action.IFavorAction;
import com.alibaba.triver.kit.impl.FavorProxyImpl;
import com.alibaba.triver.kit.utils.KitUtils;
import com.taobao.uikit.extend.component.unify.Toast.TBToast;

public class PriFavorAction extends Action implements IFavorAction {
    /**
     * Last state confirmed by a reply; it decides whether a click adds or removes.
     */
    private boolean favored = false;
    private View attentionButton;
    private ImageView attentionLogo;
    private View rootView;
    private TextView attentionText;
    private Context context;
    private Page page;

    public PriFavorAction(Page page){
        this.page = page;
    }

    /**
     * Handles one request kind named by action ("check", "add" or "remove"); that name decides how
     * a result is applied.
     */
    private class FavorRequestListener implements IRequestListener<Boolean> {

        private String action;

        private FavorRequestListener(String action) {
            this.action = action;
        }

        @Override
        public void onSuccess(Boolean result) {
            // A null result leaves both the flag and the view untouched.
            if (result == null) {
                return;
            }
            // A check copies the server's answer. Add and remove set the flag directly whatever
            // the Boolean says, so an add that reports false still marks the app as followed.
            if ("check".equals(action)) {
                favored = result;
            } else if ("add".equals(action)) {
                favored = true;
                syncFavorState(true);
                // After an add, a long toast names the service account if one is found. Without a
                // name, or if the lookup fails, a short toast says where follows are listed, and
                // its wording depends on isNewContentEnabled.
                FavorProxyImpl.getServiceAccountName(page.getApp(), new IRequestListener<String>() {
                    @Override
                    public void onSuccess(String serviceAccountName) {
                        if (serviceAccountName != null) {
                            showLongToast(KitUtils.getPriSubscribeString() + "成功，您可以在消息中接收" + serviceAccountName + "的推送");
                        } else {
                            if (KitUtils.isNewContentEnabled()) {
                                showShortToast(KitUtils.getPriSubscribeString() + "成功，您可以在【手淘首页】-【" + KitUtils.getPriSubscribeString() + "】查看");
                            } else {
                                showShortToast("关注成功，您可以在【我的淘宝】-【关注】查看");
                            }
                        }
                    }


                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (KitUtils.isNewContentEnabled()) {
                            showShortToast(KitUtils.getPriSubscribeString() + "成功，您可以在【手淘首页】-【" + KitUtils.getPriSubscribeString() + "】查看");
                        } else {
                            showShortToast("关注成功，您可以在【我的淘宝】-【关注】查看");
                        }
                    }
                });

            } else if ("remove".equals(action)) {
                favored = false;
                showShortToast("取消" + KitUtils.getPriSubscribeString() + "成功");
                syncFavorState(false);
            }
            // Runs for every non-null result, including check, so the button's first real state is
            // drawn here.
            refreshView(favored);
        }

        /**
         * A failure leaves the flag unchanged. A check fails silently; add and remove show an
         * error toast.
         */
        @Override
        public void onFailure(String errorCode, String errorMessage) {
            if ("add".equals(action)) {
                showShortToast(KitUtils.getPriSubscribeString() + "异常，请稍后再试");
            } else if ("remove".equals(action)) {
                showShortToast("取消" + KitUtils.getPriSubscribeString() + "异常，请稍后再试");
            }
        }
    }


    /**
     * Broadcasts the new follow state for the page's app through CommonUtils; does nothing without
     * a page.
     */
    private void syncFavorState(boolean actionFollow) {
        if (page != null) {
            CommonUtils.notifyFollowChanged(page.getApp(), actionFollow);
        }
    }

    /**
     * Redraws from the field and passes the parameter to the follow proxy; the listener passes the
     * field, so both agree.
     */
    private void refreshView(boolean favored) {
        attentionLogo.setVisibility(this.favored ? View.GONE : View.VISIBLE);
        attentionText.setText(this.favored ? "已" + KitUtils.getPriSubscribeString() : KitUtils.getPriSubscribeString());
        updateFollowStatus(favored);
    }

    /**
     * Sends add when not favored, otherwise remove, and logs a click event either way. The flag
     * changes only when the reply arrives.
     */
    private void toggleFavor() {
        if (!favored) {
            CommonUtils.commitClickEvent(page, "Attention",
                    new Pair<String, String>("miniapp_object_type", "index"));
            TinyApp tinyApp = page.getApp();
            // The Activity goes into the favor params only if the context is one; otherwise null
            // is passed.
            Activity activity = context instanceof Activity ? (Activity)context : null;
            FavorProxyImpl.addFavor(tinyApp, com.alibaba.triver.utils.CommonUtils.getFavorParams(activity, page),
                    new FavorRequestListener("add"));
        } else {
            CommonUtils.commitClickEvent(page, "UnAttention",
                    new Pair<String, String>("miniapp_object_type", "index"));
            FavorProxyImpl.removeFavor(page.getApp(), new FavorRequestListener("remove"));
        }

    }

    /**
     * Centers the toast on screen.
     */
    private void showShortToast(String message) {
        TBToast toast = TBToast.makeText(context, message);
        Point point = new Point();
        toast.getWindowManager().getDefaultDisplay().getSize(point);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Like showShortToast, but the text may be up to 1000 px wide and 4 lines long, to fit the
     * longer message.
     */
    private void showLongToast(String message) {
        TBToast toast = TBToast.makeText(context, message);
        TextView textView = (TextView) toast.getTextView();
        textView.setMaxWidth(1000);
        textView.setMaxLines(4);
        Point point = new Point();
        toast.getWindowManager().getDefaultDisplay().getSize(point);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Proxy exceptions are logged and do not escape refreshView.
     */
    private void updateFollowStatus(boolean favored) {
        try {
            RVProxy.get(IFollowProxy.class).updateFavorStatus(page.getApp(), favored);
        } catch (Exception e) {
            RVLogger.e("PriFavorAction", "updateFollowProxy: ", e);
        }
    }

    /**
     * Queries the server only when the account service reports a login. The login check gets the
     * wrapped App when the page's app is a TriverAppWrapper, and null otherwise.
     */
    void checkFavorStatus() {
        if (page == null) {
            return;
        }
        App app = null;
        if(page.getApp() instanceof TriverAppWrapper) {
            app = ((TriverAppWrapper)page.getApp()).getApp();
        }


        if(RVProxy.get(RVAccountService.class).isLogin(app) && page != null) {
            FavorProxyImpl.checkFavor(page.getApp(), new FavorRequestListener("check"));
        }
    }


    /**
     * Changes only the icon and label; the favored field, and so the next click's action, stay as
     * they were.
     */
    @Override
    public void setFavored(boolean favored) {
        attentionLogo.setVisibility(favored ? View.GONE : View.VISIBLE);
        attentionText.setText(favored ? "已" + KitUtils.getPriSubscribeString() : KitUtils.getPriSubscribeString());
    }

    /**
     * Replaces the toggle handler set in getView; does nothing before the view is inflated.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        if (attentionButton != null) {
            attentionButton.setOnClickListener(listener);
        }
    }

    /**
     * The first call inflates and binds the button, applies the light style and starts the status
     * check. Later calls only update the context and return the same view.
     */
    @Override
    public View getView(Context context) {
        this.context = context;
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.triver_attention_pri, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(params);
            attentionButton = rootView.findViewById(R.id.attentionBnt);
            attentionLogo = (ImageView)attentionButton.findViewById(R.id.attentionLogo);
            attentionText = (TextView)attentionButton.findViewById(R.id.attentionTxt);
            attentionText.setText(KitUtils.getPriSubscribeString());
            attentionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleFavor();
                }
            });
            setStyle("");
            checkFavorStatus();
        }
        return rootView;
    }

    /**
     * isDarkStyle(str) picks the background, icon and text color. isNewContentEnabled picks the
     * icon size in dp: 9 by 9 with a 2.5 margin, or 10.5 wide and 13.5 high with a 4.5 margin.
     * Does nothing before getView.
     */
    @Override
    public void setStyle(String str) {
        if (attentionButton != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) attentionLogo.getLayoutParams();
            attentionButton.setBackgroundResource(isDarkStyle(str) ? R.drawable
                    .triver_round_horizon_border_more_dark : R.drawable.triver_round_horizon_border_more);
            if (KitUtils.isNewContentEnabled()) {
                layoutParams.height = CommonUtils.dip2px(context, 9f);
                layoutParams.rightMargin = CommonUtils.dip2px(context, 2.5f);
                layoutParams.width = CommonUtils.dip2px(context, 9f);
                attentionLogo.setLayoutParams(layoutParams);
                attentionLogo.setImageResource(isDarkStyle(str) ? R.drawable.triver_add_dark : R.drawable.triver_add_light);
            } else {
                layoutParams.height = CommonUtils.dip2px(context, 13.5f);
                layoutParams.width = CommonUtils.dip2px(context, 10.5f);
                layoutParams.rightMargin = CommonUtils.dip2px(context, 4.5f);
                attentionLogo.setImageResource(isDarkStyle(str) ? R.drawable.triver_shop_weit_dark
                        : R.drawable.triver_shop_weit);
            }
            attentionText.setTextColor(isDarkStyle(str) ? Color.BLACK : Color.WHITE);
        }
    }
}
