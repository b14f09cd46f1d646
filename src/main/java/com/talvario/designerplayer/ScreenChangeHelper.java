/*
 * Moves one player view between its own parent and the activity's content frame, switching between
 * embedded portrait playback and landscape full screen. enterFullScreen locks landscape, records
 * the view's parent and portrait size, and sets immersive system UI flags on the window's decor
 * view. It then moves the view into android.R.id.content at match_parent size and tells the player
 * center. exitFullScreen undoes each step and puts the view back with its recorded fixed size. The
 * decor and content frames are looked up once and cached, and exit reattaches to the parent
 * recorded by an earlier enter call.
 */
package com.talvario.designerplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvario.designerplayer.interfaces.ITalvarioPlayerCenter;

//横向全屏播放
public class ScreenChangeHelper {

    private final ITalvarioPlayerCenter playerCenter;
    private final Context context;
    private final View view;
    /**
     * Measured only while the view is outside contentView, so these hold the embedded size that
     * exit restores.
     */
    private int portraitWidth;
    private int portraitHeight;
    private FrameLayout decorView;
    private FrameLayout contentView;
    /**
     * The parent that exit returns the view to; the cast expects a FrameLayout.
     */
    private FrameLayout originalParent;

    public ScreenChangeHelper(Context activity, View view, ITalvarioPlayerCenter playerCenter) {
        this.context = activity;
        this.view = view;
        this.playerCenter = playerCenter;
    }

    /**
     * The flag is the current state, not the wanted one: true leaves full screen and false enters
     * it.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void setFullScreen( boolean isFullScreen) {
        if (isFullScreen) {
            exitFullScreen();
        } else{
            enterFullScreen();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void enterFullScreen() {
        // A failed orientation request is only printed, so the layout steps below still run.
        try {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //记录竖屏的父控件
        if (view.getParent()!=null && view.getParent()!=contentView){
            this.originalParent = (FrameLayout) view.getParent();
        }
        //记录原始View的形状 竖屏的宽度和高度
        if (contentView == null || view.getParent() != contentView) {
            this.portraitWidth = view.getWidth();
            portraitHeight = view.getHeight();
        }
        //硬件加速
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (decorView == null) {
            //DecorView WindowManager添加的第一个View 挂载着ActionBar+DecorCaptionView+mContentRoot
            decorView = (FrameLayout) ((Activity) context).getWindow()
                    .getDecorView();
        }
        //2.把内容显示视图全屏 SYSTEM_UI_FLAG_FULLSCREEN
        //3.隐藏导航条 就是实体按键的返回home菜单
        //4.把内容布局扩展到了导航条后面 不会被导航条遮挡
        //5.全屏
        int flag = decorView.getSystemUiVisibility();
        // Flags are ORed into the current value so unrelated flags survive; IMMERSIVE_STICKY lets
        // bars swiped into view hide again.
        flag |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        flag |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        flag |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        flag |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        flag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(flag);
        //6.把Video原始所在的父亲移除,移动到android.R.id.content的根部
        if (contentView == null) {
            contentView = (FrameLayout) ((Activity) context)
                    .findViewById(android.R.id.content);
        }
        // This guard keeps a repeated enter from adding the view a second time, which addView
        // would reject because the view already has a parent.
        if (view.getParent() != contentView) {
            //先从父亲  移除
            this.originalParent.removeView(view);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            contentView.addView(view, params);
        }
        // The player center is told only after the view has moved.
        playerCenter.setFullScreen(true);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void exitFullScreen() {
        //1、i.切换屏幕方向 竖屏
        try {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (contentView == null) {
            contentView = (FrameLayout) ((Activity) context)
                    .findViewById(android.R.id.content);
        }
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //2.显示导航条
        if (decorView == null) {
            //DecorView WindowManager添加的第一个View 挂载着ActionBar+DecorCaptionView+mContentRoot
            decorView = (FrameLayout) ((Activity) context).getWindow()
                    .getDecorView();
        }
        int flag = decorView.getSystemUiVisibility();
        // Each flag is cleared by ANDing with its complement, leaving any other bits as they were.
        flag &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
        flag &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        flag &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
        flag &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        flag &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        flag &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(flag);

        //4.移除原来的父亲android.R.content 移动回原来自己的父亲
        if (contentView == null) {
            contentView = (FrameLayout) ((Activity) context)
                    .findViewById(android.R.id.content);
        }
        // For example, a view that measured 1080 by 600 before entering is reattached with
        // LayoutParams(1080, 600) rather than match_parent.
        if (view.getParent() != originalParent) {
            contentView.removeView(view);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    portraitWidth, portraitHeight);
            this.originalParent.addView(view,params);
        }
        playerCenter.setFullScreen(false);
    }

}
