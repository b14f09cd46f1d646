/*
 * Shows one design work's details: the cover, title, a location and size summary, the designer, a
 * list of spaces and a collect toggle. onCreate reads the case id from the arguments. onCreateView
 * binds the views, the list and the click handlers. onViewCreated asks the presenter to load that
 * case. The presenter answers through updateWorkDetail, which stores the DataBean in a field.
 * Every click handler reads that field, so each one does nothing until the data arrives. Back,
 * both from the icon and the system key, finishes the whole hosting activity.
 */
package com.talvario.designerwork.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.collection.widget.ToolbarCollectionView;
import com.talvario.android.designerbusiness.entry.DesignerWorkDetailEntry;
import com.talvario.android.designerbusiness.helper.CCBusinessHelper;
import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.android.designerbusiness.widget.TalvarioRecyclerView;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerwork.R;
import com.talvario.designerwork.adapter.DesignerWorkDetailAdapter;
import com.talvario.designerwork.interfaces.WorkDetailView;
import com.talvario.designerwork.presenter.WorkDetailPresenter;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.panel.report.DesignerReportContent;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.statehub.StateHub;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Works as its own WorkDetailView. The base class is given the presenter type and the view type,
 * and the presenter calls back into this instance.
 */
public class WorkDetailFragment extends BaseMVPFragment<WorkDetailPresenter, WorkDetailView> implements WorkDetailView {

    private ImageView iv_back;
    private TUrlImageView iv_avator;
    private TTextView tv_avator_name;
    private ImageView iv_more;
    private TTextView tv_title;
    private TalvarioRecyclerView recyclerView;
    private TTextView tv_desc;
    private TUrlImageView imagTrans;
    private RelativeLayout rl_contain;
    private DesignerWorkDetailAdapter adapter;
    /**
     * This is the same list object the adapter was built with, so it is changed in place and never
     * reassigned.
     */
    private List<DesignerWorkDetailEntry.DataBean.SpaceDetailsBean> dataList;
    private TTextView tv_descpition;
    private LinearLayout ll_quanwu_tag;
    private String caseId;
    /**
     * Stays null until updateWorkDetail receives a DataBean with a non-null sortedSpaceDetails.
     * Every click handler checks it first.
     */
    private DesignerWorkDetailEntry.DataBean dataBean;
    private ViewGroup rl_top;

    private TUrlImageView iv_cover;
    private TextView tvShejiTitle;
    private ToolbarCollectionView tcvView;

    private void initClickListener() {
        iv_back.setOnClickListener(v -> {
            transExit();
        });
        // Nothing happens until the loaded data has shareData. The panel then gets share content
        // taken from shareData, and report content made from the case id and the work name.
        iv_more.setOnClickListener(v -> {
            if (dataBean != null && dataBean.shareData != null) {
                Context context = v.getContext();
                PanelBuilder builder = new PanelBuilder("biz_3dwork_detail");
                builder.setShareContent(new DesignerShareContent(dataBean.shareData.title, dataBean.shareData.description, dataBean.shareData.link, dataBean.shareData.coverUrl));
                builder.setReportContent(new DesignerReportContent(caseId, dataBean.name));
                OperationPanelManager.showPanel(context, builder);
            }

        });
        // The avatar and the name below share the same behaviour: open the designer profile with
        // the designer id, then record a click with that id.
        iv_avator.setOnClickListener(v -> {
            // BI埋点
            if (dataBean != null && dataBean.designer != null) {
                NavUtils.navigate(v.getContext(), "designapp://m.designapp.example/designerProfile", "umsId", dataBean.designer.id);
                Map<String, String> properties = new HashMap<>();
                properties.put("designerID", dataBean.designer.id);
                UTUtil.clickEventTrack("Page_designerDesign", "hsDesignerApp.designdetail.designerhome", properties);
            }
        });
        tv_avator_name.setOnClickListener(v -> {
            // BI埋点
            if (dataBean != null && dataBean.designer != null) {
                NavUtils.navigate(v.getContext(), "designapp://m.designapp.example/designerProfile", "umsId", dataBean.designer.id);
                Map<String, String> properties = new HashMap<>();
                properties.put("designerID", dataBean.designer.id);
                UTUtil.clickEventTrack("Page_designerDesign", "hsDesignerApp.designdetail.designerhome", properties);
            }

        });

        // Goes to photo360Url as it stands. updateDesc shows this tag only when that URL is
        // non-empty, so a visible tag always has a target.
        ll_quanwu_tag.setOnClickListener(v -> {
            if (dataBean != null) {
                NavUtils.navigate(v.getContext(), dataBean.photo360Url);
                // BI埋点
                if (dataBean.designer != null) {
                    Map<String, String> properties = new HashMap<>();
                    properties.put("DesignID", dataBean.designer.id);
                    UTUtil.clickEventTrack("Page_designerDesign", "hsDesignerApp.designdetail.moredetails3dRoam", properties);
                }
            }

        });
    }

    /**
     * Builds the adapter once and attaches it to each new view. dataList is the same list the
     * adapter holds, so updates must change it in place with clear and addAll, never replace it.
     * With no context it returns and neither list nor adapter is made.
     */
    private void initRecycleView() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (adapter == null) {
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            adapter = new DesignerWorkDetailAdapter(dataList, context);
        }
        LinearLayoutManager layoutManager = new DesignerLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Two cover views are bound here. The field iv_cover takes R.id.iv_cover_url and is the one
     * updateDesc fills, while R.id.iv_cover goes to imagTrans.
     */
    private void initView(View mainview) {
        iv_back = mainview.findViewById(R.id.iv_back);
        iv_avator = mainview.findViewById(R.id.iv_avator);
        tv_avator_name = mainview.findViewById(R.id.tv_avator);
        iv_more = mainview.findViewById(R.id.iv_more);
        tv_title = mainview.findViewById(R.id.tv_title_tv);
        tv_desc = mainview.findViewById(R.id.tv_title_desc);
        recyclerView = mainview.findViewById(R.id.recycleview);
        tv_descpition = mainview.findViewById(R.id.tv_descpition);
        ll_quanwu_tag = mainview.findViewById(R.id.ll_render_tag);
        imagTrans = mainview.findViewById(R.id.iv_cover);
        rl_contain = mainview.findViewById(R.id.rl_container);
        rl_top = mainview.findViewById(R.id.rl_top);
        iv_cover = mainview.findViewById(R.id.iv_cover_url);
        tvShejiTitle = mainview.findViewById(R.id.tv_sheji);
        tcvView = mainview.findViewById(R.id.tcv_collect);
    }

    /**
     * With null args the fragment has no arguments, and onCreate then passes null to
     * NavUtils.getParam when it reads the case id.
     */
    public static WorkDetailFragment newInstance(Bundle args) {

        WorkDetailFragment fragment = new WorkDetailFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    private void transExit() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Treats system back the same as the back icon, finishing the activity and returning true.
     */
    @Override
    public boolean interceptOnBackPressed() {
        transExit();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once per instance. The same caseId is sent to the presenter and used in the report
        // content of the share panel.
        caseId = NavUtils.getParam(getArguments(), "caseId");
    }

    private View mainview;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound before the list and the handlers are set up, because both of
        // those dereference the bound fields.
        mainview = inflater.inflate(R.layout.layout_fragment_workdetail, container, false);
        initView(mainview);
        initRecycleView();
        initClickListener();
        return mainview;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the view exists, so updateWorkDetail can write to views that
        // are already bound.
        getPresenter().loadWorkDetail(caseId);
    }

    /**
     * Fills the header from dataBean and returns without change when it is null. It runs on each
     * update and overwrites the earlier text, with one exception: an empty avatar URL leaves the
     * previous image.
     */
    public void updateDesc() {
        if (dataBean != null) {
            iv_cover.setPlaceHoldForeground(ColorUtil.createRandomDrawable(false, false));
            iv_cover.setImageUrl(dataBean.caseCover);
            tv_title.setText(dataBean.name);
            tv_descpition.setText(dataBean.description);
            // The design heading shows only when there is a description to sit under it.
            tvShejiTitle.setVisibility(TextUtils.isEmpty(dataBean.description) ? View.GONE : View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            // The city and community fields are dropped when empty or when they hold the text
            // "null" in any letter case.
            if (!TextUtils.isEmpty(dataBean.cityName) && !"null".equalsIgnoreCase(dataBean.cityName)) {
                stringBuilder.append(dataBean.cityName);
            }
            if (!TextUtils.isEmpty(dataBean.communityName) && !"null".equalsIgnoreCase(dataBean.communityName)) {
                // Each part after the first is preceded by " · ", and the first gets no separator.
                // For example, city A, an empty community, rooms 3 and 2 and area 90 give "A · 32
                // · 90".
                stringBuilder.append(TextUtils.isEmpty(stringBuilder.toString()) ? "" : " · ");
                stringBuilder.append(dataBean.communityName);
            }
            // The bedroom, living room and bathroom values are joined with nothing between them,
            // as one segment. The segment is added if any one of the three is non-empty.
            if (!TextUtils.isEmpty(dataBean.bedRoomNum) || !TextUtils.isEmpty(dataBean.livingRoomNum) || !TextUtils.isEmpty(dataBean.bathRoomNum)) {
                stringBuilder.append(TextUtils.isEmpty(stringBuilder.toString()) ? "" : " · ");
                stringBuilder.append(TextUtils.isEmpty(dataBean.bedRoomNum) ? "" : dataBean.bedRoomNum);
                stringBuilder.append(TextUtils.isEmpty(dataBean.livingRoomNum) ? "" : dataBean.livingRoomNum);
                stringBuilder.append(TextUtils.isEmpty(dataBean.bathRoomNum) ? "" : dataBean.bathRoomNum);
            }
            if (!TextUtils.isEmpty(dataBean.roomArea)) {
                stringBuilder.append(TextUtils.isEmpty(stringBuilder.toString()) ? "" : " · ");
                stringBuilder.append(dataBean.roomArea);
            }
            // If every part was skipped, the summary line is hidden rather than shown blank.
            if (TextUtils.isEmpty(stringBuilder.toString())) {
                tv_desc.setVisibility(View.GONE);
            } else {
                tv_desc.setVisibility(View.VISIBLE);
                tv_desc.setText(stringBuilder.toString());
            }

            if (dataBean.designer != null) {
                if (!TextUtils.isEmpty(dataBean.designer.avatarUrl)) {
                    iv_avator.setImageUrl(dataBean.designer.avatarUrl);
                }
                tv_avator_name.setText(dataBean.designer.name);
            }
            if (!TextUtils.isEmpty(dataBean.photo360Url)) {
                ll_quanwu_tag.setVisibility(View.VISIBLE);
            } else {
                ll_quanwu_tag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateWorkDetail(DesignerWorkDetailEntry.DataBean dataBean) {
        CCBusinessHelper.checkNotification();

        // A null DataBean or a null sortedSpaceDetails discards the whole response, so the header,
        // the list and the collect state keep what they had.
        if (dataBean == null || dataBean.sortedSpaceDetails == null) {
            return;
        }
        // Must be stored before updateDesc, which reads the field rather than the parameter.
        this.dataBean = dataBean;
        updateDesc();
        // The shared list is replaced in place and then the adapter is notified, so the adapter
        // sees the new rows.
        dataList.clear();
        List<DesignerWorkDetailEntry.DataBean.SpaceDetailsBean> list = dataBean.sortedSpaceDetails;
        if (list != null && list.size() > 0) {
            dataList.addAll(dataBean.sortedSpaceDetails);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // From three spaces upward the list is marked as having no more data. Two or fewer leave
        // that state untouched.
        if (list != null && list.size() >= 3) {
            recyclerView.setNoMoreData();
        }
        //is_collect
        tcvView.init(dataBean.collect, new ToolbarCollectionView.OnToggleCollectionListener() {

            // Decides whether the toggle is blocked. A valid session returns false and lets the
            // toggle go on. Otherwise login starts and true stops the toggle.
            @Override
            public boolean intercept() {
                if (DesignerLogin.getInstance().isSessionValid()) {
                    return false;
                }
                DesignerLogin.getInstance().login(true);
                return true;
            }

            @Override
            public void onCollectChanged(boolean collect) {
                UTUtil.clickEventTrack("Page_designerDesignDetail", "designFavoriteClick", null);
                JSONObject params = new JSONObject();
                params.put("select", collect);
                // The state id is "whole_house:" followed by the case id, for example
                // "whole_house:42" for case 42. It is used both in the payload and as the StateHub
                // key under "collect".
                params.put("stateId", "whole_house" + ":" + dataBean.caseId);
                params.put("selectKey", "collect");
                StateHub.getInstance().setValue("collect", "whole_house" + ":" + dataBean.caseId, params);
            }
        });
    }

    @Override
    public void showErrorView(String msg) {

    }

    @Override
    public WorkDetailPresenter createPresenter() {
        return new WorkDetailPresenter();
    }

    @Override
    public WorkDetailView getUi() {
        // Returns this fragment itself as the view interface.
        return this;
    }

}
