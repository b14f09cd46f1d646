/*
 * Shows a centered popup for one product with its picture, title, price, an optional commission
 * line, a buy button and a close button. The item arrives as popData.item and is converted into a
 * DesignerItemEntry when the view is inflated, and again whenever update() receives new
 * OverFlowPopData. refresh() then copies the entry's fields into the views found during inflation.
 * The buy button records a click, opens the item's appClickUrl when one is present, and dismisses
 * the popup. Visibility observers are passed on to a FragmentVisibilityTrackHelper bound to this
 * fragment.
 */
package com.talvario.designer.designeroverflow.taopwd.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.designer.designeroverflow.R;
import com.talvario.designer.designeroverflow.taopwd.beans.OverFlowPopData;
import com.talvario.log.DesignerLog;
import com.talvario.popresource.pop.base.BasePopDialogFragment;
import com.talvario.popresource.pop.interfaces.ICustomCallback;
import com.talvario.popresource.pop.interfaces.IPopData;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.HashMap;

/**
 * 浮层弹窗
 */

public class OverFlowDialogFragment extends BasePopDialogFragment<OverFlowPopData,ICustomCallback> implements IVisibilityTrack {

    /**
     * Log tag used by update() when the content changes.
     */
    public static final String TAG = "overflow";

    private TUrlImageView mImageCover = null;

    private TextView mTvTitle = null;

    private TextView mTvPrice = null;

    private TextView mTvCommission = null;

    /**
     * Parsed from popData.item. It is null when conversion throws, and refresh() then shows
     * nothing new.
     */
    private DesignerItemEntry mItemEntry;


    /**
     * Built with this fragment so it can follow the fragment's visibility; the two observer
     * methods below only forward to it.
     */
    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.addObserver2(observer);
    }

    public void removeVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.removeObserver2(observer);
    }

    /**
     * Runs from onCreateView. With no popData or no item it returns before looking up views or
     * setting listeners, so every view field stays null.
     */
    private void initView(View view) {
        if(popData==null || popData.item==null){
            return;
        }
        // 用户传过来的item就是DesignerItemEntry结构
        try {
            // Conversion errors are swallowed here, leaving mItemEntry as it was.
            mItemEntry = popData.item.toJavaObject(DesignerItemEntry.class);
        } catch (Exception e) {
            // Even if item is something we don't know. We are just define it.
        }
        mImageCover = (TUrlImageView)view.findViewById(R.id.item_cover);
        // 设置title
        mTvTitle = (TextView) view.findViewById(R.id.item_title);
        // 设置价格
        mTvPrice = (TextView)view.findViewById(R.id.tv_price);
        // 设置佣金
        mTvCommission = (TextView)view.findViewById(R.id.tv_commission);

        // Both buttons dismiss with state loss allowed, so a click after the activity has saved
        // its state does not throw.
        View buyBtn = view.findViewById(R.id.overflow_dialog_btn_positive);
        View closeBtn = view.findViewById(R.id.overflow_dialog_btn_close);
        buyBtn.setOnClickListener((v)->{
            HashMap<String, String> map = new HashMap<>();
            if(mItemEntry!=null){
                map.put("itemId", mItemEntry.itemId);
            }
            // The click event is sent even without an entry, in that case with an empty map.
            UTUtil.clickEventTrack("Page_productIdentification",
                    "itemClick", map);

            // Navigation happens only for a non-empty appClickUrl; a null or "" URL just closes
            // the popup.
            if(mItemEntry!=null&&!TextUtils.isEmpty(mItemEntry.appClickUrl)){
                Nav.f(ActivityHelper.getCurrentActivity())
                        .A(mItemEntry.appClickUrl);
            }
            dismissAllowingStateLoss();
        });
        closeBtn.setOnClickListener((v)->{
            dismissAllowingStateLoss();
        });
        // Called last because it writes into the views looked up above.
        refresh();
    }

    /**
     * Also called from update(), where it relies on the view fields having been set during
     * inflation.
     */
    private void refresh(){
        if(mItemEntry ==null){
            return;
        }
        // 设置主图
        mImageCover.setImageUrl(mItemEntry.pictureUrl);
        // 设置title
        mTvTitle.setText(mItemEntry.title);
        // 设置价格
        mTvPrice.setText(ItemUtils.formatPriceWan(mItemEntry.actualPrice));
        // 设置佣金
        if(mItemEntry.actualCommissionFee == 0){
            // Reached only when actualCommissionFee is exactly 0, so the commission line takes no
            // space instead of showing empty.
            mTvCommission.setVisibility(View.GONE);
        }else{
            // Visibility is set again for any nonzero fee because an earlier refresh may have
            // hidden the line.
            mTvCommission.setVisibility(View.VISIBLE);
            String str = String.format("推荐赚¥%s",ItemUtils.formatPriceWan(mItemEntry.actualCommissionFee));
            mTvCommission.setText(str);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window changes are made after super has created the dialog; a missing dialog or window
        // leaves the defaults in place.
        Dialog dialog = getDialog();
        if(dialog != null) {
            Window window = dialog.getWindow();
            if(window != null) {
                // Color 0 is fully transparent, so only the layout's own background shows. With no
                // decor padding and MATCH_PARENT width, the content reaches both screen edges.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.CENTER;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        // setCancelable(false) stops the back key and outside touches from closing the popup.
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(false);
        HashMap<String, String> paramsMap = new HashMap<>();
        // itemId is added only when an entry already exists at this point in the lifecycle.
        if(mItemEntry!=null){
            paramsMap.put("itemId", mItemEntry.itemId);
        }
        PageTrackHelper.trackVisibilityPageWithParams(this, "Page_productIdentification", "a2157c.b14384521", paramsMap);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(com.talvario.designer.designeroverflow.R.layout.overflow_dialog, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The window's animation setting is changed on stop only on Android P (API 28) and later,
        // and only after each getDialog() result is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setWindowAnimations(-1);
            }
        }
    }


    @Override
    public void update(IPopData data) {
        DesignerLog.info(TAG,"update the dialog content: ");
        // 更改弹窗内容
        if(data instanceof OverFlowPopData){
            // Other IPopData types are ignored. Data with a null item returns before mItemEntry
            // changes, so the previous item stays on screen.
            popData = (OverFlowPopData)data;
            if(popData==null || popData.item==null){
                return;
            }
            try{
                try {
                    // If conversion fails, mItemEntry is cleared so the buy button does not open
                    // the old item.
                    mItemEntry = popData.item.toJavaObject(DesignerItemEntry.class);
                } catch (Exception e) {
                    // Even if item is something we don't know. We are just define it.
                    mItemEntry = null;
                    DesignerLog.info(TAG,"update the dialog content: convert failed " + e);
                }
                // Any Throwable from conversion or refresh is caught and only printed, so it does
                // not reach the caller.
                refresh();
                DesignerLog.info(TAG,"update the dialog content: refresh");
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }


}
