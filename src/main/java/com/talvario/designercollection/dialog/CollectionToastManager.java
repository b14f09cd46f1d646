/*
 * Shows one shared view as a bottom overlay in the caller's window and hides it three seconds
 * after the latest show call. Tapping it opens the collection-list dialog and then hides the
 * overlay. Confirming the dialog sends a request that binds the item to the chosen collections.
 * The singleton keeps the view, the current window manager, the showing flag, the last show time,
 * and the item and page, which each show call overwrites.
 */
package com.talvario.designercollection.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talvario.android.designerbusiness.toast.DesignerToast;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designercollection.R;
import com.talvario.designercollection.dialog.interf.CollectionListDialogCallback;
import com.talvario.designercollection.entry.CollectionListEntry.CollectionListItemEntry;
import com.talvario.designercollection.request.CollectionBindingTagRequest;
import com.talvario.network.BaseTalvarioRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.MainThreadUtils;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionToastManager {

    /**
     * Inflated once in the constructor and reused by every show, so it can be attached to only one
     * window at a time.
     */
    private final View toastView;

    public static CollectionToastManager getInstance() {
        return SingleTon.instance;
    }

    private boolean isShowing;
    private WindowManager windowManager;
    /**
     * Reset by every show; the delayed check hides only once this is at least 3000 ms old. So with
     * shows at t=0 and t=2000, the check at t=3000 sees 1000 ms and does nothing, and the check at
     * t=5000 sees 3000 ms and hides.
     */
    private long showTime;
    private String itemId;
    private String pageName;

    /** Takes the view off its window and lets go of the window and the tap handler. */
    private void hide() {
        if (toastView.getParent() != null) {
            windowManager.removeView(toastView);
        }
        isShowing = false;
        toastView.setOnClickListener(null);
        windowManager = null;
    }

    public void show(final Context context, String itemId,String pageName) {
        this.itemId = itemId;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // A show from a context with a different window manager first detaches the view from the
        // old window and clears the flag, so the view is added again below instead of keeping its
        // old parent.
        if (CollectionToastManager.this.windowManager != windowManager && CollectionToastManager.this.windowManager != null) {
            if (CollectionToastManager.this.toastView != null && CollectionToastManager.this.toastView.getParent() != null) {
                CollectionToastManager.this.windowManager.removeView(CollectionToastManager.this.toastView);
            }
            isShowing = false;
        }
        CollectionToastManager.this.windowManager = windowManager;
        this.pageName = pageName;
        //这里直接设置监听事件。
        this.toastView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UTUtil.clickEventTrack(CollectionToastManager.this.pageName,"addfolderClick",null);
                CollectionDialogManager.getInstance().showCollectionListDialog(context, new CollectionListDialogCallback() {
                    @Override
                    public void onConfirm(List<CollectionListItemEntry> selectCollectionItems) {
                        BaseTalvarioRequest request = buildTagRequest(CollectionToastManager.this.itemId, selectCollectionItems);
                        TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
                            @Override
                            public void onSuccess(IMtopResponse response) {
                                // The toast appears only when the API reports success; a failed
                                // API result with no exception shows nothing.
                                if (response.isApiSuccess()) {
                                    DesignerToast.showToast(context, "\u52a0\u5165\u6210\u529f");
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                DesignerToast.showToast(context, "\u52a0\u5165\u5931\u8d25");
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                }, "");
                // Runs right after the dialog is requested, so the overlay goes away whether the
                // user confirms or cancels.
                hide();
            }
        });
        showTime = System.currentTimeMillis();
        // While already showing, the view stays attached and only a new three-second check is
        // queued.
        if (isShowing) {
            //此时在展示中，更新时间
            MainThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (System.currentTimeMillis() - showTime >= 3000) {
                        hide();
                    }
                }
            }, 3000);
            return;
        }
        //进行绘制
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.TRANSLUCENT;
        //编辑width和height
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        // Full width at the bottom, lifted 80 dp; this flag lets touches outside the view reach
        // the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.y = DimensionUtil.dpToPx(80.0F);
        windowManager.addView(toastView, layoutParams);
        //使用动画
        Animation animation = AnimationUtils.loadAnimation(AppGlobals.getApplication(), R.anim.anim_alpha_enter);
        toastView.startAnimation(animation);
        //进行倒计时
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - showTime >= 3000) {
                    hide();
                }
            }
        }, 3000);
        isShowing = true;

    }

    /**
     * Builds a request with a single item id and one tag id per selected entry, skipping nulls:
     * the selection [A, null, B] gives the tags [A.id, B.id], and an empty selection gives an
     * empty tag list.
     */
    private BaseTalvarioRequest buildTagRequest(String itemId, List<CollectionListItemEntry> selectCollectionItems) {
        List<String> tagIds = new ArrayList<>();
        List<String> itemIds = new ArrayList<>();
        itemIds.add(itemId);
        for (CollectionListItemEntry selectCollectionItem : selectCollectionItems) {
            if (selectCollectionItem == null) continue;
            tagIds.add(selectCollectionItem.id);
        }
        CollectionBindingTagRequest request = new CollectionBindingTagRequest();
        request.setItemIds(itemIds);
        request.setTagIds(tagIds);
        return request;
    }

    private CollectionToastManager() {
        // Inflated with the application context and no parent, so the view does not belong to any
        // one screen.
        toastView = LayoutInflater.from(AppGlobals.getApplication()).inflate(R.layout.layout_collection_toast, null);
    }


    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    public static class SingleTon {
        private static final CollectionToastManager instance = new CollectionToastManager();

    }
}
