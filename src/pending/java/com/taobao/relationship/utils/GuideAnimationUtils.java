/*
 * Shows the guide dialog after a follow succeeds, plus the confirmation popups for subscribing and
 * for unfollowing. showFollowSucceedDialog sizes the two images to the screen width. It then hands
 * every view to showGuideAnimation, which runs a two-tap sequence: the first tap swaps the intro
 * views for the bar, arrow and tips, and a later tap fades the layout out and dismisses the
 * dialog, which notifies the optional listeners. The static guideActive flag carries the current
 * step between taps and is reset to true each time a dialog is built. The two popups cover the
 * activity content view; their buttons either start the add or remove follow request or, for
 * unfollow, report a "cancelOperate" result to whichever callback was supplied.
 */
package com.taobao.relationship.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.taobao.util.TaoLog;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.relationship.R;
import com.taobao.relationship.application.RelationshipApplication;
import com.taobao.relationship.ariverBridge.FollowCallback;
import com.taobao.relationship.ariverBridge.FollowResultBuilder;
import com.taobao.relationship.followinterface.FollowDialogListener;
import com.taobao.relationship.followinterface.FollowStateListener;
import com.taobao.relationship.mtop.FollowReqContext;
import com.taobao.relationship.mtop.addfollow.AddFollowBusinessV3;
import com.taobao.relationship.mtop.removefollow.RemoveFollowBusinessV3;
import com.taobao.tao.Globals;
import com.taobao.uikit.extend.feature.view.TIconFontTextView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class GuideAnimationUtils {
    /**
     * True means the next tap plays the first transition, and false means the next tap closes the
     * dialog. Because the flag is static, building any new dialog resets it for every dialog.
     */
    private static boolean guideActive = true;

    /**
     * Passes zero ids and no listeners, so dismissing this dialog notifies nothing.
     */
    public static void showFollowSucceedDialogSimple(Activity activity, String str, String str2) {
        showFollowSucceedDialog(activity, 0, 0, str, str2, null, null);
    }

    /**
     * str fills the toast view and str2 fills the main image view. An empty URL falls back to a
     * bundled drawable, but only when RelationshipApplication returns an instance; otherwise the
     * view keeps whatever the layout gives it. j and j2 reach the dismiss listeners as account id
     * and account type.
     */
    public static void showFollowSucceedDialog(Activity activity, long j, long j2, String str, String str2, FollowDialogListener followDialogListener, FollowStateListener followStateListener) {
        // Reset before the views are built, so the first tap on this dialog plays the first
        // transition even if an earlier dialog left the flag false.
        guideActive = true;
        RelativeLayout relativeLayout;
        final Dialog dialog = new Dialog(activity, R.style.Dialog_Fullscreen_NoDim);
        relativeLayout = (RelativeLayout)((LayoutInflater)activity.getSystemService("layout_inflater")).inflate(R.layout.relationship_follow_first_time, null);
        dialog.setContentView(relativeLayout);
        relativeLayout.setContentDescription("关注成功，在微淘按钮中可以查看所有关注店铺的动态，双击界面退出该引导");
        View findViewById = relativeLayout.findViewById(R.id.relationship_follow_succeed_board);
        final TUrlImageView tUrlImageView = (TUrlImageView) relativeLayout.findViewById(R.id.relationship_follow_succeed_toast);
        final TUrlImageView tUrlImageView2 = (TUrlImageView) relativeLayout.findViewById(R.id.relationship_follow_succeed_img);
        final ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.relationship_follow_succeed_where);
        final ImageView imageView2 = (ImageView) relativeLayout.findViewById(R.id.relationship_follow_succeed_below_toast);
        final ImageView imageView3 = (ImageView) relativeLayout.findViewById(R.id.relationship_follow_succeed_arrow);
        final ImageView imageView4 = (ImageView) relativeLayout.findViewById(R.id.relationship_follow_succeed_i_know);
        // Both images span the screen width minus 12dp on each side, and their heights come from
        // fixed ratios. For example, with i = 700 the main image is (int)(700 / 2.0057142) = 349
        // px high and the toast is (int)(700 / 3.51) = 199 px high.
        int i = ViewUtils.SCREEN_WIDTH - (ViewUtils.dpToPx(12.0f) * 2);
        RelativeLayout.LayoutParams layoutParams;
        if (! TextUtils.isEmpty(str2)) {
            TaoLog.a("FollowModule", "imgUrl = " + str2);
            tUrlImageView2.setImageUrl(str2);
        } else if (RelationshipApplication.getApplication() != null) {
            tUrlImageView2.setImageDrawable(RelationshipApplication.getApplication().getResources().getDrawable(R.drawable.relationship_follow_succeed_img));
        }
        layoutParams = (RelativeLayout.LayoutParams) tUrlImageView2.getLayoutParams();
        layoutParams.width = i;
        layoutParams.height = (int) (((float) i) / 2.0057142f);
        tUrlImageView2.setLayoutParams(layoutParams);
        if (! TextUtils.isEmpty(str)) {
            TaoLog.a("FollowModule", "toastUrl = " + str);
            tUrlImageView.setImageUrl(str);
        } else if (RelationshipApplication.getApplication() != null) {
            tUrlImageView.setImageDrawable(RelationshipApplication.getApplication().getResources().getDrawable(R.drawable.relationship_follow_succeed_toast));
        }
        layoutParams = (RelativeLayout.LayoutParams) tUrlImageView.getLayoutParams();
        layoutParams.width = i;
        layoutParams.height = (int) (((float) i) / 3.51f);
        tUrlImageView.setLayoutParams(layoutParams);
        // The views are found once here and passed down, so the click handlers in
        // showGuideAnimation can animate them by reference.
        showGuideAnimation(activity, dialog, relativeLayout, findViewById, tUrlImageView, tUrlImageView2, imageView, imageView2, imageView3, imageView4, j, j2, followDialogListener, followStateListener);
    }

    /**
     * Places the arrow and tips, starts the entrance animations, installs the tap handler and the
     * dismiss listener, then shows the dialog and records that the guide was shown. view is the
     * board; toSeeView, dongtaiView, arrowView and knowView are the where, below_toast, arrow and
     * i_know ids.
     */
    private static void showGuideAnimation(final Activity activity, final Dialog dialog, final RelativeLayout relativeLayout, View view, final TUrlImageView tUrlImageView, final TUrlImageView tUrlImageView2, final ImageView toSeeView, final ImageView dongtaiView, final ImageView arrowView, final ImageView knowView, final long accountId, final long accountType, final FollowDialogListener followDialogListener, final FollowStateListener followStateListener) {
        TaoLog.a("FollowModule", "showGuideAnimation");
        // Horizontal offsets are multiples of a tenth of the screen width. On a 1080 px screen the
        // arrow margin is (int)(108 * 2.7) = 291. The tips margin is 108 * 3.2 minus half of
        // dpToPx(147), where the half is taken with integer division.
        int weitaoIconWidth = ViewUtils.SCREEN_WIDTH / 10;
        int weitaoIconMarginLeft = (int)(weitaoIconWidth * 2.7);
        // 设置箭头距离左侧的距离
        ((RelativeLayout.LayoutParams) arrowView.getLayoutParams()).setMargins(weitaoIconMarginLeft, 10, 0, 0);
        // 设置引导语的距离左侧的距离
        int dongtaiViewMargin = (int)(weitaoIconWidth * 3.2 - ViewUtils.dpToPx(147) / 2);
        ((RelativeLayout.LayoutParams) dongtaiView.getLayoutParams()).setMargins(dongtaiViewMargin, 0, 0, 10);

        // The board, toast, main image and toSeeView each get their own entrance animation and
        // become visible. dongtaiView, arrowView and knowView stay as the layout leaves them until
        // the first tap.
        Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.relationship_follow_new_guide_board);
        view.startAnimation(loadAnimation);
        view.setVisibility(View.VISIBLE);
        loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.relationship_follow_succeed_toast_in);
        tUrlImageView.startAnimation(loadAnimation);
        tUrlImageView.setVisibility(View.VISIBLE);
        loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.relationship_follow_succeed_img_in);
        tUrlImageView2.startAnimation(loadAnimation);
        tUrlImageView2.setVisibility(View.VISIBLE);
        loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.relationship_follow_succeed_to_see);
        toSeeView.startAnimation(loadAnimation);
        toSeeView.setVisibility(View.VISIBLE);
        // Taps are ignored unless the dialog is currently showing.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    // First step: one fade animation object is started on both toSeeView and the
                    // toast, the bar view appears, and the main image fades out. The follow-up
                    // views appear only when the main image's animation ends.
                    if (GuideAnimationUtils.guideActive) {
                        Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.relationship_follow_succeed_tosee_gone);
                        toSeeView.startAnimation(loadAnimation);
                        tUrlImageView.startAnimation(loadAnimation);
                        toSeeView.setVisibility(View.GONE);
                        tUrlImageView.setVisibility(View.GONE);
                        ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.relationship_follow_succeed_weitao_bar);
                        Animation loadAnimation2 = AnimationUtils.loadAnimation(activity, R.anim.relationship_follow_weitao_bar);
                        imageView.startAnimation(loadAnimation2);
                        imageView.setVisibility(View.VISIBLE);
                        loadAnimation2 = AnimationUtils.loadAnimation(activity, R.anim.relationship_follow_succeed_img_gone);
                        tUrlImageView2.startAnimation(loadAnimation2);
                        tUrlImageView2.setVisibility(View.GONE);
                        // guideActive turns false when this animation ends, not at the tap. A
                        // second tap before it finishes therefore runs the first step again.
                        loadAnimation2.setAnimationListener(new Animation.AnimationListener() {
                            public void onAnimationStart(Animation animation) {
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationEnd(Animation animation) {
                                Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.relationship_follow_succeed_dongtai_in);
                                Animation loadAnimation2 = AnimationUtils.loadAnimation(activity, R.anim.relationship_follow_succeed_i_know_in);
                                Animation loadAnimation3 = AnimationUtils.loadAnimation(activity, R.anim.relationship_follow_succeed_arrow);
                                dongtaiView.startAnimation(loadAnimation);
                                dongtaiView.setVisibility(View.VISIBLE);
                                knowView.startAnimation(loadAnimation2);
                                knowView.setVisibility(View.VISIBLE);
                                arrowView.startAnimation(loadAnimation3);
                                arrowView.setVisibility(View.VISIBLE);
                                guideActive = false;
                            }
                        });
                    } else {
                        // Second step: fades the whole layout, and dismisses the dialog only when
                        // that animation ends, so the dialog stays on screen for the animation's
                        // duration.
                        Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.relationship_follow_succeed_gone);
                        relativeLayout.startAnimation(loadAnimation);
                        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                            public void onAnimationStart(Animation animation) {
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                            public void onAnimationEnd(Animation animation) {
                                relativeLayout.setVisibility(View.GONE);
                                dialog.dismiss();
                                guideActive = false;
                            }
                        });
                    }
                }
            }
        });
        // Runs on every dismissal, including the back key. It passes accountId, accountType and a
        // follow state of true to whichever listeners were given.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                if (followDialogListener != null) {
                    TaoLog.a("FollowModule", "afterDismissFollowDialog, accountId = " + accountId + ", accountType = " + accountType);
                    followDialogListener.afterDismissFollowDialog(accountId, accountType);
                }
                if (followStateListener != null) {
                    TaoLog.a("FollowModule", "afterStateChangedRefreshView, follow = true, accountId = " + accountId + ", accountType = " + accountType);
                    followStateListener.afterStateChangedRefreshView(true, accountId, accountType);
                }
            }
        });
        dialog.show();
        // Called each time a guide dialog is shown.
        FollowSwitch.markGuideShown();
    }   

    /**
     * Shows a full-screen confirmation that names nick. Only the confirm button sends the follow
     * request, using this same followReqContext; the cancel button and the background just close
     * the popup. Nothing is shown when the context or its activity is null.
     */
    public static void showSubscribePopup(final FollowReqContext followReqContext, String nick) {
        if (followReqContext == null || followReqContext.activity == null) {
            return;
        }

        final PopupWindow popupWindow;

        // Passing focusable as true lets the popup take the
        // back key and outside touches. The content view given here is replaced by setContentView
        // below.
        popupWindow = new PopupWindow(followReqContext.activity.findViewById(android.R.id.content), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // With ADJUST_RESIZE, the popup window is resized rather than covered when a soft keyboard
        // opens.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Inflated from the application context returned by Globals rather than from the activity,
        // with no parent, then set as the popup's content.
        LayoutInflater layoutInflater = LayoutInflater.from(Globals.getApplication());
        ViewGroup viewGroup = (ViewGroup)layoutInflater.inflate(R.layout.relationship_follow_subscribe_view, null); 
        popupWindow.setContentView((ViewGroup)viewGroup);

        TextView textView = (TextView)viewGroup.findViewById(R.id.relationship_subscribe_tv1);
        TextView textView2 = (TextView)viewGroup.findViewById(R.id.relationship_subscribe_ok);
        TextView textView3 = (TextView)viewGroup.findViewById(R.id.relationship_subscribe_cancel);

        RelativeLayout weakTipsLayout = (RelativeLayout)viewGroup.findViewById(R.id.relationship_subscribe_popupwindow);

        textView.setText("已关注『 " + nick + " 』");
        textView2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if (followReqContext == null) {
                    return;
                }
                // The request is started before the popup closes. No result is awaited here, so
                // the popup closes whatever the request's outcome.
                new AddFollowBusinessV3().addFollow(followReqContext);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        textView3.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if (popupWindow == null) {
                    return;
                }
                popupWindow.dismiss();
            }
        });

        // Tapping the full-screen background layout closes the popup without sending a request.
        weakTipsLayout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if (popupWindow == null) {
                    return;
                }
                popupWindow.dismiss();
            }
        });
        // Anchored to the activity content view at offset 0,0 with no gravity, so the MATCH_PARENT
        // popup covers the window from its top-left corner.
        popupWindow.showAtLocation(followReqContext.activity.findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Entry for web bridge callers; results and cancellations go to wVCallBackContext.
     */
    public static void showCancelFollowPopupWithCallback(final Activity fragmentActivity, final WVCallBackContext wVCallBackContext, final FollowReqContext followReqContext) {
        showCancelFollowPopup(fragmentActivity, wVCallBackContext, null, followReqContext);
    }

    /**
     * Entry for callers with a FollowCallback; results and cancellations go to followCallback.
     */
    public static void showCancelFollowPopupWithListener(final Activity fragmentActivity, final FollowCallback followCallback, final FollowReqContext followReqContext) {
        showCancelFollowPopup(fragmentActivity, null, followCallback, followReqContext);
    }

    /**
     * Asks the user to confirm an unfollow. The two wrappers each set exactly one of
     * wVCallBackContext and followCallback, and every branch below checks the web callback first.
     */
    private static void showCancelFollowPopup(final Activity activity, final WVCallBackContext wVCallBackContext, final FollowCallback followCallback, final FollowReqContext followReqContext) {
        // Without an activity there is nowhere to show the popup. The unfollow request is
        // therefore sent at once with no confirmation, routed to the web callback if present and
        // otherwise to followCallback.
        if (activity == null) {
            if (wVCallBackContext != null) {
                new RemoveFollowBusinessV3(wVCallBackContext).removeFollow(followReqContext);
                return;
            } else {
                new RemoveFollowBusinessV3(followCallback).removeFollow(followReqContext);
                return;
            }
        }
        final PopupWindow popupWindow;
        popupWindow = new PopupWindow(activity.findViewById(android.R.id.content), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        LayoutInflater layoutInflater = LayoutInflater.from(Globals.getApplication());
        ViewGroup viewGroup = (ViewGroup)layoutInflater.inflate(R.layout.relationship_follow_cancel_view, null); 
        popupWindow.setContentView((ViewGroup)viewGroup);

        TextView textView = (TextView)viewGroup.findViewById(R.id.relationship_followed_cancle_follow_tv);
        TIconFontTextView tIconFontTextView = (TIconFontTextView)viewGroup.findViewById(R.id.relationship_followed_tips);
        // The tips text splices in the uik_icon_we string resource, which is rendered by the
        // TIconFontTextView.
        tIconFontTextView.setText("取消关注后将无法在 " + ViewUtils.getResourceString(Globals.getApplication(), R.string.uik_icon_we)  + "微淘 中查看TA的动态");
        TextView textView2 = (TextView)viewGroup.findViewById(R.id.relationship_followed_cancle_tv);
        RelativeLayout followPopupWindow = (RelativeLayout)viewGroup.findViewById(R.id.relationship_homepage_follow_popupwindow);
        // Background tap: closes the popup and reports errorMessage "cancelOperate", so the caller
        // learns the unfollow was abandoned. Nothing is reported if the popup is no longer
        // showing.
        followPopupWindow.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
               if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    if (wVCallBackContext != null) {
                        WVResult wVResult = new WVResult();
                        wVResult.addData("errorMessage", "cancelOperate");
                        wVCallBackContext.d(wVResult);
                    } else if (followCallback != null) {
                        followCallback.onResult(FollowResultBuilder.buildResult("errorMessage", "cancelOperate"));
                    }
               }
            }
        });
        // Confirm: sends the remove request with the same callback the caller gave, then closes
        // the popup. The request's own result, not this handler, answers the caller.
        textView.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if (wVCallBackContext != null) {
                    new RemoveFollowBusinessV3(wVCallBackContext).removeFollow(followReqContext);
                } else {
                    new RemoveFollowBusinessV3(followCallback).removeFollow(followReqContext);
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Setting a click listener makes the tips view clickable, so taps on it are consumed
        // there; the listener itself does nothing.
        tIconFontTextView.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
            }
        });
        // Cancel text: same outcome as a background tap, closing the popup and reporting
        // "cancelOperate" to whichever callback was given.
        textView2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    if (wVCallBackContext != null) {
                        WVResult wVResult = new WVResult();
                        wVResult.addData("errorMessage", "cancelOperate");
                        wVCallBackContext.d(wVResult);
                    } else if (followCallback != null) {
                        followCallback.onResult(FollowResultBuilder.buildResult("errorMessage", "cancelOperate"));
                    }
                }
            }
        });
        // Shown over the activity's content view at 0,0, the same anchor the popup was constructed
        // with.
        popupWindow.showAtLocation(activity.findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
    }

}
