/*
 * Shows a one-time guide step that highlights the first ProfileDesignWorkStatusView found in the
 * profile fragment's view tree. The shared instance acts as a lifecycle observer: onResume calls
 * check, which needs an assigned fragment, a non-zero guide context from HSGuideManager, a
 * non-hidden fragment and a laid-out root view before it calls guide. guide goes on only when the
 * context is exactly 1, and it posts showGuide to the root view's queue. showGuide measures the
 * target rectangle, adds one step to the activity's guide controller, shows it and sets guided,
 * which blocks later showings until reset clears it. The caller must assign the fragment field,
 * and onDestroy unregisters the observer and clears that field.
 */
package com.valrinor.hsprofile.utils;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.allemex.businessimpl.guide.ConstantsGuideStepProvider;
import com.allemex.businessimpl.guide.HSGuideManager;
import com.allemex.businessimpl.guide.IGuideController;
import com.valrinor.hsprofile.fragment.MyProfileFragment;
import com.valrinor.hsprofile.widget.ProfileDesignWorkStatusView;
import com.talvario.appinfo.AppGlobals;
import com.talvario.utils.DimensionUtil;
import com.taobao.hsresource.R;

/**
 * Description: My Profile 导览管理类
 */
public class MyProfileGuider implements DefaultLifecycleObserver {
    /**
     * The JVM initializes the holder class on the first getInstance call, so the single instance
     * is created lazily and only once, even across threads.
     */
    public static class InstanceHolder {
        public static final MyProfileGuider INSTANCE = new MyProfileGuider();
    }

    public static MyProfileGuider getInstance() {
        return MyProfileGuider.InstanceHolder.INSTANCE;
    }

// <editor-fold defaultstate="collapsed" desc="构造函数和成员变量">
    private MyProfileGuider() {
    }

    /**
     * Assigned from outside this class; every method that reads it returns early while it is null.
     */
    public MyProfileFragment fragment;

    /**
     * Becomes true only after a guide has actually been shown. Only reset clears it, and onDestroy
     * leaves it set.
     */
    public boolean guided = false;
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="生命周期处理">
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        check();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        //LifecycleOwner销毁的时候，移除观察者
        owner.getLifecycle().removeObserver(this);

        // Dropping the reference keeps the long-lived singleton from holding a destroyed fragment.
        // check then does nothing until a new fragment is assigned.
        fragment = null;
    }
// </editor-fold>

    public void reset() {
        guided = false;
    }

    public void check() {
        String message = "check: fragment = " + fragment + " fragment isVisible = " + ((fragment != null) ? fragment.isVisible() : "false");
        // A context of 0 stops here. guide then also requires the context to be exactly 1.
        if ((fragment == null) || (HSGuideManager.getInstance().getCurrentInGuideContext() == 0) || fragment.isHidden()) {
            //如果当前页面不是可见的，则不导览
            return;
        }

        View fragmentRoot = fragment.getView();
        // Before layout, view sizes and positions are not final, so an unlaid root is skipped and
        // retried on a later resume.
        if( (fragmentRoot != null) && (fragmentRoot.isLaidOut()) ) {
            guide(fragmentRoot);
        }
    }

    /**
     * 按照导览的上下文检测是否导览
     * @param fragmentRoot
     */
    public final void guide(@NonNull View fragmentRoot) {
        if(HSGuideManager.getInstance().getCurrentInGuideContext() == 1) {
            // The flag is checked again inside showGuide because the posted call runs later, and
            // two resumes could queue two calls.
            if(!guided) {
                //如果已经导览过，则不再进行
                fragmentRoot.post(() -> {
                    showGuide(fragmentRoot);
                });
            }
        }
    }

    /**
     * 显示My Profile导览
     * @param fragmentRoot
     */
    public void showGuide(@NonNull View fragmentRoot) {
        // The fragment is read again at run time because onDestroy may have cleared it between
        // posting and running.
        FragmentActivity activity = (fragment != null) ? fragment.getActivity() : null;
        //如果不是第一次，已经弹出过导览，不重复弹出导览
        if (activity == null || guided) return;

        // The rectangle comes from fragment.getView() rather than the fragmentRoot argument.
        Rect targetRect = getGuideTargetRect(fragment);

        if(targetRect == null) {
            //如果没有导览的相关控件，则不弹出导览
            return;
        }

        IGuideController controller = HSGuideManager.getInstance().obtainGuideController(activity);
        controller.appendGuideStep(new ConstantsGuideStepProvider(
                targetRect,
                AppGlobals.getApplication().getString(R.string.profile_guide_text),
                Gravity.START));
        controller.show();

        // Set only after a successful show, so a missing target leaves the flag false and a later
        // check can retry.
        guided = true;
    }

    /**
     * 查询并返回导览目标控件
     */
    public static View findGuideTarget(View target) {
        // Depth-first pre-order search that returns the first match. A null view fails both
        // instanceof tests and yields null.
        if (target instanceof ProfileDesignWorkStatusView) {
            return target;
        }

        if (target instanceof ViewGroup) {
            ViewGroup current = (ViewGroup) target;
            int childCount = current.getChildCount();

            for (int index = 0; index < childCount; ++index) {
                View childTarget = findGuideTarget(current.getChildAt(index));

                if (null != childTarget) {
                    return childTarget;
                }
            }
        }

        return null;
    }

    /**
     * 获得My Profile中导览区域
     * @return
     */
    public static Rect getGuideTargetRect(Fragment fragment) {
        View target = findGuideTarget(fragment.getView());
        // Container and refresh views are looked up from the activity's decor view, so they need
        // not lie inside the fragment's own view.
        View container = (fragment.getActivity() != null) ? fragment.getActivity().getWindow().getDecorView().findViewById(com.valrinor.hsprofile.R.id.clMyProfileContainer) : null;
        View refresh = (fragment.getActivity() != null) ? fragment.getActivity().getWindow().getDecorView().findViewById(com.valrinor.hsprofile.R.id.srlMyProfile) : null;

        if ( (target != null) && (container != null) && (refresh != null) ) {
            Point pointTarget = getLocation(target);
            Point pointContainer = getLocation(container);
            Point pointRefresh = getLocation(refresh);
            // Example in screen coordinates: target (100,900), container (0,600) and refresh
            // (0,200) give left 100 and top 500. Adding the target's width and height gives right
            // and bottom.
            Rect rect = new Rect(
                    (pointTarget.x - pointContainer.x + pointRefresh.x),
                    (pointTarget.y - pointContainer.y + pointRefresh.y),
                    (pointTarget.x - pointContainer.x + pointRefresh.x + target.getWidth()),
                    (pointTarget.y - pointContainer.y + pointRefresh.y + target.getHeight()));
            // A negative inset grows the rectangle by dip2px(7) pixels on every side, which leaves
            // a margin around the highlighted view.
            rect.inset(-DimensionUtil.dip2px(7), -DimensionUtil.dip2px(7));

            return rect;
        }

        return null;
    }

    /**
     * 获取指定View当前坐标
     * @param view
     * @return
     */
    public static Point getLocation( View view ){
        int[] location = new int[2] ;
        // All three points use screen coordinates, so offsets they share, such as the status bar,
        // cancel out in the subtraction.
        view.getLocationOnScreen(location);
        return  new Point(location[0], location[1]);
    }
}
