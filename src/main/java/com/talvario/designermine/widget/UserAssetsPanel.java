/*
 * Shows a commission summary card whose figures can be masked, and picks one of two sub-panels
 * depending on whether the current user is a sub-account in a group. The host passes a
 * CommissionOverviewResponse to setCommissionInfo and then calls updateAssetsPanel. That method
 * sets the eye icon and routes to updateGroupSubPanel or updateNoGroupSubPanel, and both read the
 * shared mCommissionOverview and mAssetsVisible fields. The visibility flag is loaded from
 * preferences when the panel is built, and the eye icon flips and saves it, redrawing the card
 * each time. The group path also fetches the user's share type over the network to choose a hint
 * line naming the group owner.
 */
package com.talvario.designermine.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.android.userauth.bean.UserProInfoBean;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerlogin.utils.SchemeUtil;
import com.talvario.designermine.R;
import com.talvario.designermine.bean.CommissionOverviewResponse;
import com.talvario.designermine.bean.WirelessGetUserInfoResponse;
import com.talvario.designermine.request.WirelessGetUserInfoRequest;
import com.talvario.designermine.util.URLUtil;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.SharePreferenceUtil;
import com.taobao.android.nav.Nav;

public class UserAssetsPanel extends FrameLayout {

    private static final String TAG = "UserAssetsPanel";
    private View mRoot = null;
    private Context mContext = null;
    private TextView mTvWithDraw = null;
    private TextView mTvCurrentMonth = null;
    private TextView mTvLastMonth = null;
    private TextView mTvTotal = null;
    private TextView mTvBillWithDraw = null;
    private TextView mTvGroupCurrentMonth = null;
    private TextView mTvGroupLastMonth = null;
    private TextView mTvGroupHint = null;
    private View mGroupHintArea = null;
    private View mBillWithDrawArea = null;
    private TextView mTvToDetail = null;
    /**
     * True shows the amounts and false masks them with asterisks. initViews replaces this
     * initializer with the stored preference, which defaults to false, so a user with no saved
     * choice first sees masked figures.
     */
    private boolean mAssetsVisible = true;
    private View mAssetsHasGroupSubPanel = null;
    private View mAssetsNoGroupSubPanel = null;
    private ImageView mImgVisibility = null;
    /**
     * Latest commission data, set only through setCommissionInfo. While it is null and the figures
     * are visible, every figure falls back to "--".
     */
    private CommissionOverviewResponse mCommissionOverview = null;

    public UserAssetsPanel(@NonNull Context context) {
        this(context, null);
    }

    public UserAssetsPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAssetsPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        // Inflating with a null parent drops the XML root's layout params, so addView below gives
        // the root the FrameLayout defaults.
        mRoot = LayoutInflater.from(context).inflate(R.layout.layout_assets_panel, null);
        initViews(mRoot);
        addView(mRoot);
    }

    private void initViews(View root) {
        mTvWithDraw = root.findViewById(R.id.tv_my_assets);
        mTvCurrentMonth = root.findViewById(R.id.tv_current_month_commission);
        mTvLastMonth = root.findViewById(R.id.tv_last_month_commission);
        mTvTotal = root.findViewById(R.id.tv_total_withdraw);
        mTvBillWithDraw = root.findViewById(R.id.tv_bill_withdraw);
        mBillWithDrawArea = root.findViewById(R.id.billToWithdrawArea);
        mTvToDetail = root.findViewById(R.id.tv_to_detail);
        mTvGroupCurrentMonth = root.findViewById(R.id.tv_group_current_month_commission);
        mTvGroupLastMonth = root.findViewById(R.id.tv_group_last_month_commission);
        mTvGroupHint = root.findViewById(R.id.tv_group_hint);
        mGroupHintArea = root.findViewById(R.id.group_hint_area);
        mAssetsHasGroupSubPanel = root.findViewById(R.id.assets_has_group);
        mAssetsNoGroupSubPanel = root.findViewById(R.id.assets_has_no_group);
        mImgVisibility =root.findViewById(R.id.assets_visibility);
        // Read before the first updateAssetsPanel so the initial render follows the saved choice.
        // The eye-icon listener writes the same "mine"/"assets_visibility" key.
        mAssetsVisible = SharePreferenceUtil.getBoolean2("mine", "assets_visibility", false);
        updateAssetsPanel();


        // Flips the flag, persists it, then redraws, so the next panel that is built starts in the
        // same state.
        mImgVisibility.setOnClickListener(view -> {
            mAssetsVisible = !mAssetsVisible;
            SharePreferenceUtil.putBoolean("mine", "assets_visibility", mAssetsVisible);
            updateAssetsPanel();
        });

        // Opens the commission page URL after SchemeUtil appends its login tag.
        root.findViewById(R.id.my_assets_detail).setOnClickListener(view -> Nav.f(getContext()).A(SchemeUtil.appendTaoLoginTag(URLUtil.getMyCommissionUrl())));
    }

    /**
     * Shows the hint row only when a group owner with a non-empty name exists and shareType is
     * non-empty; otherwise the row is hidden. Share types "0", "1" and "2" each pick a string
     * resource formatted with the owner name. Any other value leaves the row visible with empty
     * text.
     */
    private void updateGroupHint(String shareType) {
        UserProInfoBean.GroupOwner groupOwner = DesignerUserAuthManager.getGroupOwner();
        if (groupOwner != null && !TextUtils.isEmpty(groupOwner.name) && !TextUtils.isEmpty(shareType)) {
            mGroupHintArea.setVisibility(VISIBLE);
            String hint = "";
            switch (shareType) {
                case "0":
                    hint = mContext.getString(R.string.assets_group_hint, groupOwner.name);
                    break;
                case "1":
                    hint = mContext.getString(R.string.assets_group_type1_hint, groupOwner.name);
                    break;
                case "2":
                    hint = mContext.getString(R.string.assets_group_type2_hint, groupOwner.name);
                    break;
                default:
                    break;
            }
            mTvGroupHint.setText(hint);
        } else {
            mGroupHintArea.setVisibility(GONE);
        }
    }

    /**
     * Fills the two group figures, this month and last month, with the same large price-span
     * sizes, then requests user info to refresh the hint. Every call, including each eye toggle,
     * sends a new request, and the hint changes only when the callback arrives.
     */
    private void updateGroupSubPanel() {
        SpannableString lastMonth = null;
        SpannableString currentMonth = null;
        if (mCommissionOverview != null) {
            lastMonth = ItemUtils.buildPriceSpan((int) mCommissionOverview.data.predictAmountLastMonth, DimensionUtil.dpToPx(10.0F), DimensionUtil.dpToPx(28.0F));
            currentMonth = ItemUtils.buildPriceSpan((int) mCommissionOverview.data.predictAmountThisMonth, DimensionUtil.dpToPx(10.0F), DimensionUtil.dpToPx(28.0F));
        }

        // When visible, a null or empty span falls back to "--". When hidden, both figures show
        // six asterisks whatever the data.
        if (mAssetsVisible) {
            mTvGroupCurrentMonth.setTextColor(Color.parseColor("#3C6EFF"));
            if (!TextUtils.isEmpty(currentMonth)) {
                mTvGroupCurrentMonth.setText(currentMonth);
            } else {
                mTvGroupCurrentMonth.setText("--");
            }
            mTvGroupLastMonth.setTextColor(Color.parseColor("#3C6EFF"));
            if (!TextUtils.isEmpty(lastMonth)) {
                mTvGroupLastMonth.setText(lastMonth);
            } else {
                mTvGroupLastMonth.setText("--");
            }
        } else {
            mTvGroupLastMonth.setTextColor(Color.parseColor("#333333"));
            mTvGroupLastMonth.setText("******");
            mTvGroupCurrentMonth.setTextColor(Color.parseColor("#333333"));
            mTvGroupCurrentMonth.setText("******");
        }
        // The error path and a response without data both pass null, which hides the hint row.
        TalvarioMtopfit.sendRequest(new WirelessGetUserInfoRequest(), new IRequestCallback<WirelessGetUserInfoResponse>() {
            @Override
            public void onError(Throwable throwable) {
                DesignerLog.error(TAG, "WirelessGetUserInfoRequest onError, the error is: " +
                        throwable.getMessage());
                updateGroupHint(null);
            }

            @Override
            public void onSuccess(WirelessGetUserInfoResponse wirelessGetUserInfoResponse) {
                if (wirelessGetUserInfoResponse != null &&
                        wirelessGetUserInfoResponse.data != null) {
                    DesignerLog.info(TAG,
                            "WirelessGetUserInfoRequest onSuccess, the shareType is: " +
                                    wirelessGetUserInfoResponse.data.shareType);
                    updateGroupHint(wirelessGetUserInfoResponse.data.shareType);
                    return;
                }

                DesignerLog.info(TAG,
                        "WirelessGetUserInfoRequest onSuccess, the shareType is null");
                updateGroupHint(null);
            }
        });
    }

    /**
     * Builds five spans: the withdrawable amount at the largest size, this month, last month and
     * historical withdrawals at a middle size, and the awaiting-receipt amount at a small size.
     * The awaiting-receipt row is shown only when that amount is above zero, so 0 hides it and 150
     * shows it. With no overview at all, the row keeps whatever visibility it already had.
     */
    private void updateNoGroupSubPanel() {
        SpannableString withDraw = null;
        SpannableString currentMonth = null;
        SpannableString lastMonth = null;
        SpannableString total = null;
        SpannableString billWithDraw = null;
        if (mCommissionOverview != null) {
            withDraw = ItemUtils.buildPriceSpan((int) mCommissionOverview.data.withdrawAmount, DimensionUtil.dpToPx(10.0F), DimensionUtil.dpToPx(28.0F));
            currentMonth = ItemUtils.buildPriceSpan((int) mCommissionOverview.data.predictAmountThisMonth, DimensionUtil.dpToPx(10.0F), DimensionUtil.dpToPx(18.0F));
            lastMonth = ItemUtils.buildPriceSpan((int) mCommissionOverview.data.predictAmountLastMonth, DimensionUtil.dpToPx(10.0F), DimensionUtil.dpToPx(18.0F));
            total = ItemUtils.buildPriceSpan((int) mCommissionOverview.data.historyWithdrawAmount, DimensionUtil.dpToPx(10.0F), DimensionUtil.dpToPx(18.0F));
            if (mCommissionOverview.data.waitReceiptAmount > 0) {
                mBillWithDrawArea.setVisibility(VISIBLE);
                billWithDraw = ItemUtils.buildPriceSpan((int) mCommissionOverview.data.waitReceiptAmount, DimensionUtil.dpToPx(12.0F), DimensionUtil.dpToPx(12.0F));
            } else {
                mBillWithDrawArea.setVisibility(GONE);
            }
        }

        if (mAssetsVisible) {
            mTvWithDraw.setTextColor(Color.parseColor("#3C6EFF"));
            if (!TextUtils.isEmpty(withDraw)) {
                mTvWithDraw.setText(withDraw);
            } else {
                mTvWithDraw.setText("--");
            }

            if (!TextUtils.isEmpty(currentMonth)) {
                mTvCurrentMonth.setText(currentMonth);
            } else {
                mTvCurrentMonth.setText("--");
            }

            if (!TextUtils.isEmpty(lastMonth)) {
                mTvLastMonth.setText(lastMonth);
            } else {
                mTvLastMonth.setText("--");
            }

            if (!TextUtils.isEmpty(total)) {
                mTvTotal.setText(total);
            } else {
                mTvTotal.setText("--");
            }

            // mTvToDetail gets its click listener only here, when figures are visible and the
            // awaiting-receipt span is non-empty. The listener reads mCommissionOverview at tap
            // time, so a later setCommissionInfo changes the URL it opens.
            if (!TextUtils.isEmpty(billWithDraw)) {
                mTvBillWithDraw.setTextColor(Color.parseColor("#3C6EFF"));
                mTvBillWithDraw.setText(billWithDraw);
                if (mTvToDetail != null) {
                    mTvToDetail.setOnClickListener(view -> {
                        Nav.f(AppGlobals.getApplication()).A(mCommissionOverview.data.waitReceiptUrl);
                    });
                }
            } else {
                mTvBillWithDraw.setText("--");
            }
        } else {
            // Masked mode uses six asterisks for the main figure and four for the rest. Only the
            // main and awaiting-receipt rows change color; the month and total rows keep their
            // current color.
            mTvWithDraw.setTextColor(Color.parseColor("#333333"));
            mTvWithDraw.setText("******");
            mTvCurrentMonth.setText("****");
            mTvLastMonth.setText("****");
            mTvTotal.setText("****");
            mTvBillWithDraw.setTextColor(Color.parseColor("#333333"));
            mTvBillWithDraw.setText("****");
        }
    }

    /**
     * Only stores the data; the card changes on the next updateAssetsPanel call, so callers must
     * call it afterwards.
     */
    public void setCommissionInfo(CommissionOverviewResponse data) {
        mCommissionOverview = data;
    }

    /**
     * Redraws the whole card: it sets the icon first, then shows and fills exactly one sub-panel.
     * initViews calls it before any data is set, and it runs again on every eye toggle.
     */
    public void updateAssetsPanel() {
        mImgVisibility.setImageResource(mAssetsVisible ? R.drawable.ic_visibility : R.drawable.icon_visibility_off);
        if (DesignerUserAuthManager.isSubAccountInGroup()) {
            mAssetsNoGroupSubPanel.setVisibility(GONE);
            mAssetsHasGroupSubPanel.setVisibility(VISIBLE);
            updateGroupSubPanel();
        } else {
            mAssetsNoGroupSubPanel.setVisibility(VISIBLE);
            mAssetsHasGroupSubPanel.setVisibility(GONE);
            updateNoGroupSubPanel();
        }
    }
}
