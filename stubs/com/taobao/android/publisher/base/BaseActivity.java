package com.taobao.android.publisher.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.taobao.android.publisher.base.data.UgcPost;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the publisher SDK's base screen: a plain AppCompat activity that carries the post
 * being written from one publisher screen to the next (extra "ugcPost") and keeps the screens of
 * one publishing run in a list.
 */
public class BaseActivity extends AppCompatActivity {
    /** Extra under which the post travels between the publisher screens. */
    public static final String KEY_UGC_POST = "ugcPost";

    private static final List<Activity> RELEASE_LIST = new ArrayList<>();

    /** The post being written; taken from the intent, or a new empty one. */
    protected UgcPost mUgcPost;

    /** This screen, as the context its helpers are made with. */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        UgcPost post = getIntent() == null ? null : (UgcPost) getIntent().getParcelableExtra(KEY_UGC_POST);
        mUgcPost = post != null ? post : new UgcPost();
    }

    @Override
    protected void onDestroy() {
        RELEASE_LIST.remove(this);
        if (isFinishing()) {
            onPublishSessionFinish();
        }
        super.onDestroy();
    }

    /** Called when a publisher screen closes for good; nothing in this base. */
    protected void onPublishSessionFinish() {
    }

    /** Lays the screen out under the status bar, whose icons turn dark over the light page. */
    public void immersive() {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkStatusBar()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /** The page name of the screen's hits: the class name unless the screen names it. */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /** What the screen was opened with (extra "pageParams"); null when nothing was given. */
    protected PageParams getPageParams() {
        return getIntent() == null ? null : (PageParams) getIntent().getSerializableExtra("pageParams");
    }

    /** How the publishing run was started (extra "publishConfig"); null when nothing was given. */
    protected PublishConfig getPublishConfig() {
        return getIntent() == null ? null : (PublishConfig) getIntent().getSerializableExtra("publishConfig");
    }

    /** Sets the system bars for the screen: dark icons over a light page. */
    public void setupWindow() {
        setStatusBarLight(getWindow(), isLightStatusBar());
        setNavigationBarLight(getWindow(), isLightStatusBar());
        getWindow().setStatusBarColor(isLightStatusBar() ? getStatusBarColor() : Color.BLACK);
    }

    /** Whether the page under the status bar is light; the screens over pictures answer false. */
    protected boolean isLightStatusBar() {
        return true;
    }

    /** The status bar's colour over a light page. */
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    /** Dark status bar icons when light is true. */
    public static void setStatusBarLight(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Dark navigation bar icons when light is true. */
    public static void setNavigationBarLight(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    /** Whether the screen shows no title bar of its own. */
    protected boolean isTitleBarHidden() {
        return true;
    }

    /** Lays the screen out again under the status bar. */
    protected void refreshSystemUi() {
        immersive();
    }

    /** The status bar's height in pixels; 0 where the system gives none. */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Work a screen redoes each time it comes back; none in this stand-in. */
    protected void handleResume() {
    }

    /** Whether the status bar icons are dark; screens over dark pages answer false. */
    protected boolean darkStatusBar() {
        return true;
    }

    /** Extras for the next publisher screen: the post being written. */
    public Bundle getNextBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_UGC_POST, mUgcPost);
        return bundle;
    }

    /** Closes the screens of the publishing run so far, other than this one. */
    protected void releaseActivity() {
        for (Activity activity : new ArrayList<>(RELEASE_LIST)) {
            if (activity != this) {
                activity.finish();
            }
        }
        RELEASE_LIST.clear();
    }

    /** Joins this screen to the publishing run that finishes together. */
    protected void addToReleaseList() {
        if (!RELEASE_LIST.contains(this)) {
            RELEASE_LIST.add(this);
        }
    }
}
