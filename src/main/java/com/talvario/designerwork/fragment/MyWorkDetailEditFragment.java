/*
 * Shows the detail of one design work, picked by the "caseId" argument. When the view is created,
 * the fragment binds its views, builds the list and cover-pager adapters over its own lists, sets
 * the loading view and asks the presenter to load the detail. The presenter's answer comes back
 * through updateWorkDetail, or through showErrorView on failure. updateWorkDetail stores the data,
 * rebuilds the title, the summary line and the cover pages in updateDesc, and then refills the
 * space list. The fragment hands its lists to the adapters, then later clears and refills those
 * same lists and notifies the adapters, so the lists are kept rather than replaced.
 */
package com.talvario.designerwork.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.designerbusiness.entry.DesignerWorkDetailEntry;
import com.talvario.android.designerbusiness.widget.TalvarioRecyclerView;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.commonview.LoadingView;
import com.talvario.commonview.MultiTouchViewPager;
import com.talvario.designerwork.R;
import com.talvario.designerwork.adapter.DesignerWorkDetailAdapter;
import com.talvario.designerwork.adapter.MyDesignerWorkCoverPageAdapter;
import com.talvario.designerwork.interfaces.WorkDetailView;
import com.talvario.designerwork.model.MyDesignerWorkCoverEntry;
import com.talvario.designerwork.presenter.WorkDetailPresenter;
import com.talvario.designerwork.widget.BottomOperationBar;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.utils.NavUtils;
import com.taobao.uikit.feature.view.TTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品的详情页
 */
public class MyWorkDetailEditFragment extends BaseMVPFragment<WorkDetailPresenter, WorkDetailView> implements WorkDetailView {

    private List<MyDesignerWorkCoverEntry> coverEntries; //封面的url
    private List<DesignerWorkDetailEntry.DataBean.SpaceDetailsBean> dataList;//其他信息的数据


    private TalvarioRecyclerView recyclerView;
    private DesignerWorkDetailAdapter adapter;
    private ImageView iv_back; //返回
    private TTextView tv_title; //设计师工作名称
    private TTextView tv_desc;//简略信息
    private MultiTouchViewPager cover_viewpager;//封面
    private MyDesignerWorkCoverPageAdapter coverPageAdapter;
    private TTextView tv_descpition; //描述
    private LinearLayout ll_desc;
    private BottomOperationBar bottomOperationBar;
    private FrameLayout other_msg;
    private LoadingView loadingView;
    private TextView tv_other_msg;
    private View mainview;
    /**
     * Read once in onCreate and reused for the first load and for every retry from the loading
     * view.
     */
    private String caseId;

    /**
     * Stays null until the first successful load, and updateDesc does nothing while it is null.
     */
    private DesignerWorkDetailEntry.DataBean dataBean;

    /**
     * A null bundle is simply not set, so the fragment then has no arguments to read caseId from.
     */
    public static MyWorkDetailEditFragment newInstance(Bundle arguments) {
        MyWorkDetailEditFragment fragment = new MyWorkDetailEditFragment();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /**
     * Returning true marks the back press as handled here, so the back key finishes the hosting
     * activity just as the back icon does.
     */
    @Override
    public boolean interceptOnBackPressed() {
        transExit();
        return true;
    }

    /**
     * 退出
     */
    private void transExit() {
        // The activity is null once the fragment is detached, and then exit does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        caseId = NavUtils.getParam(getArguments(), "caseId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainview = inflater.inflate(R.layout.layout_fragment_mywork_detail, container, false);
        return mainview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view passed in is the same one inflated and kept as mainview in onCreateView.
        // initView runs first because the other init steps and the loading call use the fields it
        // binds.
        initView(mainview);
        initRecycleView();
        initCoverViewPager();
        initClickListener();
        loadingView.setLoadType(0);
        // Uses the caseId read in onCreate, so a missing argument reaches the presenter as
        // whatever NavUtils returns for it.
        getPresenter().loadMyWorkDetail(caseId);
    }

    private void initView(View view) {
        iv_back = view.findViewById(R.id.iv_back);
        tv_title = view.findViewById(R.id.tv_title_tv);
        tv_desc = view.findViewById(R.id.tv_title_desc);
        recyclerView = view.findViewById(R.id.recycleview);
        tv_descpition = view.findViewById(R.id.tv_descpition);
        cover_viewpager = view.findViewById(R.id.cover_viewpager);
        ll_desc = view.findViewById(R.id.ll_desc);
        loadingView = view.findViewById(R.id.loadingView);
        bottomOperationBar = view.findViewById(R.id.bottom_operation_bar);
        other_msg = view.findViewById(R.id.other_msg);
        tv_other_msg = view.findViewById(R.id.tv_other_msg);
    }

    private void initClickListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transExit();
            }
        });

        // A retry reloads the same caseId and puts the loading view back into the type set before
        // the first load.
        loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadMyWorkDetail(caseId);
                loadingView.setLoadType(0);
            }
        });
    }

    /**
     * 初始化封面
     */
    private void initCoverViewPager() {
        // The list and its adapter are made once and kept across view recreation, and each new
        // pager gets the same adapter. updateDesc relies on both existing.
        if (coverEntries==null){
            coverEntries = new ArrayList<>();
        }
        if (coverPageAdapter == null) {
            coverPageAdapter = new MyDesignerWorkCoverPageAdapter(coverEntries, getContext());
        }
        cover_viewpager.setOffscreenPageLimit(3);// 能够被预加载面页数
        cover_viewpager.setAdapter(coverPageAdapter);
    }

    private void initRecycleView() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The adapter is made only once, but the layout manager and adapter are attached to each
        // new view. A null context leaves the list without an adapter.
        if (adapter == null) {
            if (dataList==null){
                dataList = new ArrayList<>();
            }
            adapter = new DesignerWorkDetailAdapter(dataList, context);
        }
        LinearLayoutManager linearLayoutManager = new DesignerLinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHomeShow(true);
        recyclerView.setShowBootomCount(3);
    }

    @Override
    public void showErrorView(String errorMsg) {
        // An empty or null message only switches the loading view to type 2. A real message uses
        // type 3, the same type a successful load sets, and also shows the text in the other_msg
        // panel.
        if (TextUtils.isEmpty(errorMsg)) {
            loadingView.setLoadType(2);
        } else {
            loadingView.setLoadType(3);
            tv_other_msg.setText(errorMsg);
            other_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs initView and initCoverViewPager to have run, since it writes to the bound views,
     * coverEntries and coverPageAdapter.
     */
    public void updateDesc() {
        if (dataBean != null) {
            tv_title.setText(dataBean.name);
            if (!TextUtils.isEmpty(dataBean.description)) {
                tv_descpition.setVisibility(View.VISIBLE);
                tv_descpition.setText(dataBean.description);
            } else {
                tv_descpition.setVisibility(View.GONE);
            }
            // The description block follows the same empty-or-not rule as the description text
            // inside it.
            ll_desc.setVisibility(TextUtils.isEmpty(dataBean.description) ? View.GONE : View.VISIBLE);

            // The summary joins up to four parts with " · ", and a separator is added only when
            // the builder already holds text. For example, city "A", an empty community, no room
            // counts and area "90" give "A · 90".
            StringBuilder builder = new StringBuilder();

            // City and community are also skipped when they hold the literal text "null" in any
            // letter case. The room fields and the area are not checked this way.
            if (!TextUtils.isEmpty(dataBean.cityName) && !"null".equalsIgnoreCase(dataBean.cityName)) {
                builder.append(dataBean.cityName);
            }

            if (!TextUtils.isEmpty(dataBean.communityName) && !"null".equalsIgnoreCase(dataBean.communityName)) {
                builder.append(TextUtils.isEmpty(builder.toString()) ? "" : " · ");
                builder.append(dataBean.communityName);
            }

            // The three room counts form one part, appended back to back with no separator. If one
            // is present and the others are empty, only that one appears.
            if (!TextUtils.isEmpty(dataBean.bedRoomNum) || !TextUtils.isEmpty(dataBean.livingRoomNum) || !TextUtils.isEmpty(dataBean.bathRoomNum)) {
                builder.append(TextUtils.isEmpty(builder.toString()) ? "" : " · ");
                builder.append(TextUtils.isEmpty(dataBean.bedRoomNum) ? "" : dataBean.bedRoomNum).append(TextUtils.isEmpty(dataBean.livingRoomNum) ? "" : dataBean.livingRoomNum).append(TextUtils.isEmpty(dataBean.bathRoomNum) ? "" : dataBean.bathRoomNum);
            }

            if (!TextUtils.isEmpty(dataBean.roomArea)) {
                builder.append(TextUtils.isEmpty(builder.toString()) ? "" : " · ");
                builder.append(dataBean.roomArea);
            }

            // When no part is present, the summary line is hidden rather than shown blank.
            if (TextUtils.isEmpty(builder.toString())) {
                tv_desc.setVisibility(View.GONE);
            } else {
                tv_desc.setVisibility(View.VISIBLE);
                tv_desc.setText(builder.toString());
            }
            // The case cover comes first and carries the 360 photo link if there is one. The 2D
            // photo follows without a link. The list is cleared before both are added.
            coverEntries.clear();
            if (!TextUtils.isEmpty(dataBean.caseCover)) {
                MyDesignerWorkCoverEntry entry = new MyDesignerWorkCoverEntry();
                entry.cover_url = dataBean.caseCover;
                if (!TextUtils.isEmpty(dataBean.photo360Url)) {
                    entry.photo360Url = dataBean.photo360Url;
                }
                coverEntries.add(entry);
            }
            if (!TextUtils.isEmpty(dataBean.photo2DUrl)) {
                MyDesignerWorkCoverEntry entry = new MyDesignerWorkCoverEntry();
                entry.cover_url = dataBean.photo2DUrl;
                coverEntries.add(entry);
            }

            // The adapter is refreshed and notified only after the list has been rebuilt, so the
            // pager never sees a half-filled list.
            coverPageAdapter.refreshCoverUrls();
            coverPageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateWorkDetail(DesignerWorkDetailEntry.DataBean dataBean) {
        // Expects a non-null dataBean, because its sortedSpaceDetails is read directly below even
        // though updateDesc tolerates null.
        loadingView.setLoadType(3);
        // Stored before updateDesc, which reads the field and not the parameter.
        this.dataBean = dataBean;
        bottomOperationBar.updateBtn();
        updateDesc();

        //设置其他详情数据
        dataList.clear();
        List<DesignerWorkDetailEntry.DataBean.SpaceDetailsBean> sortedSpaceDetails = dataBean.sortedSpaceDetails;
        // A null or empty list leaves dataList empty after the clear. The adapter is still
        // notified, so rows from an earlier load disappear.
        boolean hasSpaces = sortedSpaceDetails != null && sortedSpaceDetails.size() > 0;
        if (hasSpaces) {
            dataList.addAll(dataBean.sortedSpaceDetails);
        }
        // The adapter is null only if the context was missing when initRecycleView ran.
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
        // The list is marked as having no more data only when rows were actually added.
        if (hasSpaces) {
            recyclerView.setNoMoreData();
        }
    }

    @Override
    public WorkDetailPresenter createPresenter() {
        return new WorkDetailPresenter();
    }

    @Override
    public WorkDetailView getUi() {
        // The fragment itself is the view the presenter reports to, through updateWorkDetail and
        // showErrorView.
        return this;
    }
}
