/*
 * Runs one WeChat share as a fragment whose lifecycle frames the transaction. A static starter
 * adds it under its class's simple name, replacing any earlier one. On attach it reports the
 * start, builds the message off the main thread and sends it. The fragment removes itself when it
 * stops, and on detach it reports the sharing state and drops the transaction. The message type
 * and thumbnail depend on the content's tao-password flag, business code, bitmap and image URL.
 */
package com.talvario.designergroupshare.channels.impl.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.taobao.mulitenv.EnvironmentSwitcher;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designergroupshare.channels.ShareStateDispatcher;
import com.talvario.designergroupshare.channels.data.ShareTransaction;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.SystemUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class WeChatShareTransactionFragment extends Fragment {

    /**
     * Only these two values let doShare send, and any other value makes the fragment remove
     * itself.
     */
    private static final int SHARE_TYPE_FRIENDS = 1;
    private static final int SHARE_TYPE_TIMELINE = 2;
    /**
     * Set only by the static starters and not saved in arguments, so an instance created any other
     * way has none and removes itself on attach.
     */
    private ShareTransaction shareTransaction;
    private int shareType;
    private IWXAPI wxApi;

    /**
     * Turns the message into a mini program card pointing at the content's path, with the
     * content's link as webpageUrl. The release type is picked only when EnvironmentSwitcher.a()
     * matches the OnLINE value; otherwise the preview type is used.
     */
    private void buildMiniProgramMsg(WXMediaMessage msg, DesignerShareContent content) {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = content.getLink();
        // MiniApp服务类型
        if (EnvironmentSwitcher.a() == EnvironmentSwitcher.EnvType.OnLINE.getValue()) {
            miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        } else {
            miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
        }
        miniProgramObject.path = content.getPath();
        // 小程序原始id
        miniProgramObject.userName = "gh_placeholder";
        msg.mediaObject = miniProgramObject;
    }

    /**
     * Removes this fragment only when the activity exists and something is still registered under
     * its tag. Committing with state loss lets this run from onStop or from an Rx callback after
     * the activity's state is saved.
     */
    private void detachSelf() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Fragment findFragment = activity.getSupportFragmentManager().findFragmentByTag(getTag());
            if (findFragment != null) {
                activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Runs on the main thread after the message is built, and both guards end the transaction
     * without sending.
     */
    private void doShare(WXMediaMessage msg) {
        if (shareTransaction == null) {
            detachSelf();
            return;
        }

        if (shareType != SHARE_TYPE_FRIENDS && shareType != SHARE_TYPE_TIMELINE) {
            detachSelf();
            return;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time-based suffix gives each request its own transaction string.
        req.transaction = "DesignerWeChatShare" + System.currentTimeMillis();
        req.message = msg;
        // Friends maps to the chat session scene, and timeline maps to the timeline scene.
        req.scene = shareType == SHARE_TYPE_FRIENDS ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        requireWXApi().sendReq(req);
    }

    /**
     * Lazily creates and registers a client with the configured app id, the same way the friends
     * handler does.
     */
    private IWXAPI requireWXApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(AppGlobals.getApplication(), SystemUtil.getConfigValue("wx_appid"), true);
            wxApi.registerApp(SystemUtil.getConfigValue("wx_appid"));
        }
        return wxApi;
    }

    /**
     * Expects shareTransaction to be set, which onAttach checks first. Message building, including
     * bitmap loading, runs on the io scheduler, and the result is delivered on the main thread.
     * Any exception thrown by the callable goes to onError, which removes the fragment.
     */
    private void startShare() {
        final DesignerShareContent content = shareTransaction.getContent();
        Single.fromCallable(new Callable<WXMediaMessage>() {
            @Override
            public WXMediaMessage call() throws Exception {
                WXMediaMessage msg = new WXMediaMessage();
                msg.title = content.getTitle();
                msg.description = content.getText();
                // Tao-password shares with either xuanpin code become mini program cards. Other
                // tao-password shares send the password text as plain text, which also overrides
                // the description.
                if (content.isTaoPasswordShare()) {
                    if (content.getBizCode().equalsIgnoreCase("ihome_xuanpin_list") || content.getBizCode().equalsIgnoreCase("ihome_xuanpin")) {
                        buildMiniProgramMsg(msg, content);
                    } else {
                        msg.description = content.getTaoPasswordInfo().content;
                        WXTextObject textObj = new WXTextObject(msg.description);
                        msg.mediaObject = textObj;
                    }
                } else {
                    // For example, bizCode biz_mywork_detail gives a mini program card. Any other
                    // code sends the bitmap as an image if one is set, and otherwise a webpage
                    // with the link.
                    if (!TextUtils.isEmpty(content.getBizCode()) && content.getBizCode().equalsIgnoreCase("biz_mywork_detail")) {
                        buildMiniProgramMsg(msg, content);
                    } else {
                        if (content.getPicBmp() != null) {
                            WXImageObject imageObject = new WXImageObject(content.getPicBmp());
                            msg.mediaObject = imageObject;
                        } else {
                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = content.getLink();
                            msg.mediaObject = webpage;
                        }
                    }
                }
                // With an empty image URL no thumbnail is set at all.
                if (!TextUtils.isEmpty(content.getImageUrl())) {
                    Bitmap thumb = null;
                    // Messages that are not mini program cards get a thumbnail loaded under 32 KB,
                    // with 256 passed as the last bound. Mini program cards allow 128 KB and 512,
                    // and the thumbnail is then redrawn as a cover in a 210 by 168 dp box chosen
                    // by business code.
                    if (!(msg.mediaObject instanceof WXMiniProgramObject)) {
                        // 缩略图不能超过32k
                        thumb = DesignerShareUtils.loadBitmapUnderSize(content.getImageUrl(), 32 * 1024, 256);
                    } else {
                        //小程序缩略图不能超过128k
                        thumb = DesignerShareUtils.loadBitmapUnderSize(content.getImageUrl(), 128 * 1024, 512);
                        if (content.getBizCode().equalsIgnoreCase("ihome_xuanpin_list")) {
                            int boundBmpWidth = DimensionUtil.dpToPx(210f);
                            int boundBmpHeight = DimensionUtil.dpToPx(168f);
                            thumb = DesignerShareUtils.createMiniListCover(thumb, content, boundBmpWidth, boundBmpHeight);
                        } else if (content.getBizCode().equalsIgnoreCase("ihome_xuanpin")) {
                            int boundBmpWidth = DimensionUtil.dpToPx(210f);
                            int boundBmpHeight = DimensionUtil.dpToPx(168f);
                            thumb = DesignerShareUtils.createMiniSingleCover(thumb, content, boundBmpWidth, boundBmpHeight);
                        } else if (content.getBizCode().equalsIgnoreCase("biz_mywork_detail")) {
                            int boundBmpWidth = DimensionUtil.dpToPx(210f);
                            int boundBmpHeight = DimensionUtil.dpToPx(168f);
                            thumb = DesignerShareUtils.createDesignworkCover(thumb, content, boundBmpWidth, boundBmpHeight);
                        }
                    }
                    msg.setThumbImage(thumb);
                }
                return msg;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<WXMediaMessage>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(WXMediaMessage wxMediaMessage) {
                doShare(wxMediaMessage);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                detachSelf();
            }
        });
    }

    /**
     * Replaces any fragment under the same tag and adds this one into the activity's content view.
     * Committing with state loss lets calls made after state saving still go through.
     */
    public static void startShare2Friend(FragmentActivity activity, ShareTransaction shareTransaction) {
        WeChatShareTransactionFragment fragment = new WeChatShareTransactionFragment();
        fragment.shareType = SHARE_TYPE_FRIENDS;
        fragment.shareTransaction = shareTransaction;
        Fragment existing = activity.getSupportFragmentManager().findFragmentByTag(WeChatShareTransactionFragment.class.getSimpleName());
        FragmentTransaction tx = activity.getSupportFragmentManager().beginTransaction();
        if (existing != null) {
            tx.remove(existing);
        }
        tx.add(android.R.id.content, fragment, WeChatShareTransactionFragment.class.getSimpleName());
        tx.commitAllowingStateLoss();
    }

    /**
     * Uses the same replacement as the friends starter, but adds the fragment without a container
     * view.
     */
    public static void startShare2Timeline(FragmentActivity activity, ShareTransaction shareTransaction) {
        WeChatShareTransactionFragment fragment = new WeChatShareTransactionFragment();
        fragment.shareType = SHARE_TYPE_TIMELINE;
        fragment.shareTransaction = shareTransaction;

        Fragment existing = activity.getSupportFragmentManager().findFragmentByTag(WeChatShareTransactionFragment.class.getSimpleName());
        FragmentTransaction tx = activity.getSupportFragmentManager().beginTransaction();
        if (existing != null) {
            tx.remove(existing);
        }
        tx.add(fragment, WeChatShareTransactionFragment.class.getSimpleName());
        tx.commitAllowingStateLoss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // A missing transaction means there is nothing to share, so the fragment removes itself
        // without reporting a start.
        if (shareTransaction == null) {
            detachSelf();
        } else {
            ShareStateDispatcher.dispatchStart(shareTransaction);

            startShare();
        }
    }

    /**
     * Reports the sharing state before clearing the field, so the dispatcher still receives the
     * transaction. After this the fragment no longer references the content or listener.
     */
    @Override
    public void onDetach() {
        ShareStateDispatcher.dispatchSharing(shareTransaction);

        // explicitly release memory
        shareTransaction = null;
        super.onDetach();
    }

    /**
     * Removal here leads to onDetach, where the sharing state is reported; doShare itself never
     * removes the fragment after sending.
     */
    @Override
    public void onStop() {
        super.onStop();

        // end this share transaction once the fragment stops
        detachSelf();
    }
}
