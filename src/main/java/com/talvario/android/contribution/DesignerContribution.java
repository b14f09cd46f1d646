/*
 * Runs the contribution flow for an id, after first making sure the user has a valid login session
 * and retrying once login succeeds. It then shows a loading popup and runs a PrepareTask to fetch
 * a DesignerContributionContext. On success it picks a contribution implementation from the
 * publisher type and starts it; on error it shows the message and tears everything down. All state
 * lives in one static instance, so each new load first releases the previous contribution and
 * popup. A generation counter makes callbacks from loads that have been replaced do nothing.
 */
package com.talvario.android.contribution;

import android.app.Activity;
import android.text.TextUtils;

import com.talvario.android.contribution.constants.ContributionConstants;
import com.talvario.android.contribution.mixscene.MixSceneContribution;
import com.talvario.android.contribution.model.ContributionParams;
import com.talvario.android.contribution.model.PureTask;
import com.talvario.android.contribution.multiimage.MultiImageContribution;
import com.talvario.android.contribution.task.PrepareTask;
import com.talvario.commonview.xpopup.XPopup;
import com.talvario.commonview.xpopup.impl.LoadingPopupView;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.interfaces.LoginCallbackNotifier;
import com.talvario.utils.ToastUtils;
import com.taobao.tao.Globals;

public class DesignerContribution {

    /**
     * Starts a flow keyed by id and hands the listener on to whichever contribution gets started.
     */
    public static void start(Activity activity, String id, ContributionChangeListener contributionChangeListener) {
        INSTANCE.startLoad(activity, id, null, contributionChangeListener);
    }

    /**
     * Puts the given value in the type position of ContributionParams, with a null id and no
     * listener.
     */
    public static void startById(Activity activity, String id) {
        INSTANCE.startLoad(activity, null, id, null);
    }

    /**
     * The static entry points both route through this instance, so the contribution and popup
     * fields below are shared by every caller.
     */
    private static final DesignerContribution INSTANCE = new DesignerContribution();
    private IContribution contribution;
    private LoadingPopupView loadingPopup;
    /**
     * Incremented by each load that passes the login check; callbacks compare the value they
     * captured against it to detect a newer load.
     */
    private int loadGeneration;

    /**
     * Called before each new load and after a prepare error, leaving no popup and no contribution
     * held.
     */
    private void release() {
        dismissLoading();

        if (contribution != null) {
            contribution.destroy();
            contribution = null;
        }
    }

    /**
     * Does nothing when no popup is held; clearing the field makes showLoading build a fresh one
     * next time.
     */
    private void dismissLoading() {
        if (loadingPopup == null) {
            return;
        }

        loadingPopup.dismiss();
        loadingPopup = null;
    }

    /**
     * Reuses a held popup; because startLoad calls release() first, a new popup is normally built
     * with the current activity.
     */
    private void showLoading(Activity activity) {
        if (loadingPopup == null) {
            XPopup.Builder builder = new XPopup.Builder(activity);
            loadingPopup = builder.asLoading();
        }

        loadingPopup.show();
    }

    private void startLoad(Activity activity, String id, String type, ContributionChangeListener contributionChangeListener) {
        // With no session this starts login and returns; only a successful login re-enters
        // startLoad with the same arguments, while the other callbacks just forward to
        // LoginCallbackNotifier.
        if (!DesignerLogin.getInstance().isSessionValid()) {
            DesignerLogin.getInstance().startLogin(true, new ILoginCallback() {
                @Override
                public void onLoginSuccess() {
                    // Retry once the user has logged in
                    startLoad(activity, id, type, contributionChangeListener);
                }

                @Override
                public void onLoginFailed() {
                    LoginCallbackNotifier.notifyLoginFailed(this);
                }

                @Override
                public void onLogout() {
                    LoginCallbackNotifier.notifyLogout(this);
                }

                @Override
                public void onLoginCancel() {
                    LoginCallbackNotifier.notifyLoginCancel(this);
                }

                @Override
                public void onRegisterSuccess() {
                    LoginCallbackNotifier.notifyRegisterSuccess(this);
                }

                @Override
                public void onTrustLoginSuccess() {
                    LoginCallbackNotifier.notifyTrustLoginSuccess(this);

                }

                @Override
                public void onTrustLoginFailed(String accountId, int errorCode, String message) {
                    LoginCallbackNotifier.notifyTrustLoginFailed(this, accountId, errorCode, message);
                }
            });
            return;
        }

        // This must come before showLoading, otherwise release() would dismiss the popup that was
        // just shown.
        release();
        showLoading(activity);
        // Example: load A captures 1 and load B captures 2; when A's result arrives,
        // loadGeneration is 2, so A returns without touching B's popup or contribution.
        final int generation = ++loadGeneration;
        PrepareTask task = new PrepareTask(activity, new PureTask.ITaskCallback<DesignerContributionContext>() {
            @Override
            public void onSuccess(DesignerContributionContext data) {
                if (generation != loadGeneration) {
                    return;
                }
                dismissLoading();
                dispatchContribution(activity, data, contributionChangeListener);
            }

            @Override
            public void onError(String errorCode, String message) {
                if (generation != loadGeneration) {
                    return;
                }
                dismissLoading();
                // A null or empty message shows no toast, but the state is still released.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(Globals.getApplication(), message);
                }
                release();
            }
        });
        task.start(new ContributionParams(type, id));

    }

    /**
     * If neither publisher-type set contains the value, contribution stays null and nothing
     * starts, although the popup is already gone. MultiImageContribution is created new each time,
     * while the mix-scene one comes from getInstance.
     */
    private void dispatchContribution(Activity activity, DesignerContributionContext data, ContributionChangeListener listener) {
        String publisherType = data.activityDetail.publisherType;

        if (ContributionConstants.PUBLISHER_TYPE_TOPICAL_SCENE_V4.contains(publisherType)) {
            contribution = new MultiImageContribution();
            contribution.start(activity, data, listener);
        }

        if (ContributionConstants.PUBLISHER_TYPE_MIX_SCENE.contains(publisherType)) {
            contribution = MixSceneContribution.getInstance();
            contribution.start(activity, data, listener);
        }
    }

    /**
     * Passed through to the started contribution.
     */
    public interface ContributionChangeListener {
        void onContributionChanged();
    }
}
