/*
 * Shows one feed list in a recycler view and leaves the list logic to MyHomeFeedsPresenter, which
 * calls back through the View methods here for the footer, error view and gallery. Arguments from
 * newInstance are read in onCreateView. The presenter is started later in onLazyInitView with the
 * tag, target user, recycler view and activity. Load-more events go to the presenter, and a
 * refresh requested while the fragment is hidden is held in mNeedRefresh until it is visible
 * again. Results from the gallery page update presenter records, delete posts and tell the parent
 * MyHomeFragment how to refresh.
 */
package com.taobao.homeai.myhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.android.cmykit.refresh.WrapRecyclerView;
import com.taobao.android.cmykit.utils.UtPageTracker;
import com.taobao.android.cmykit.view.ErrorView;
import com.taobao.android.cmykit.view.HPLoadMoreFooter;
import com.taobao.android.nav.Nav;
import com.taobao.homeai.myhome.baseui.BaseFragment;
import com.taobao.homeai.myhome.network.deletePost.DeletePostBusiness;
import com.taobao.homeai.utils.ResourceConfig;
import com.taobao.ihomed.ResourceIds;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.uikit.extend.component.refresh.TBLoadMoreFooter;
import com.taobao.uikit.extend.component.refresh.TBRefreshHeader;
import com.taobao.uikit.extend.component.refresh.TBSwipeRefreshLayout;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import tb.ErrorReporter;
import tb.FeedItemDecoration;
import tb.VerticalLinearLayoutManager;

public class MyHomeFeedsFragment
        extends BaseFragment<MyHomeFeedsPresenter, MyHomeFeedsPresenter.View>
        implements MyHomeFeedsPresenter.View, TBSwipeRefreshLayout.OnPullRefreshListener, TBSwipeRefreshLayout.OnPushLoadMoreListener {

    /**
     * Argument keys written by newInstance and read back in onCreateView; both sides must use the
     * same constants.
     */
    private static final String KEY_TAG_ID = "tagId";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TARGET_ID = "targetId";
    private static final String KEY_FROM_ACTIVITY = "fromActivity";
    private static final String KEY_PAGE_NAME = "pageName";
    private WrapRecyclerView mRecyclerView;

    private HPLoadMoreFooter iLoadView;
    private ErrorView mErrorView;
    private String mTagId = "";
    private String mName = "";
    private String mTargetUserId;

    /**
     * Request code for the gallery page; onActivityResult only handles results that carry it.
     */
    private static final int CODE_REQUEST_OPEN_GALLERY = 256;
    private boolean mFromActivity;
    private String mPageName = "";
    private DeletePostBusiness mDeletePostBusiness;
    /**
     * Set by update(false) and consumed by onSupportVisible, which refreshes once and then clears
     * it.
     */
    private boolean mNeedRefresh = false;

    public static MyHomeFeedsFragment newInstance(String title,String tagId, String targetId, boolean fromActivity, String pageName) {
        MyHomeFeedsFragment fragment = new MyHomeFeedsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_TAG_ID, tagId);
        bundle.putString(KEY_TARGET_ID, targetId);
        bundle.putBoolean(KEY_FROM_ACTIVITY, fromActivity);
        bundle.putString(KEY_PAGE_NAME, pageName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.layout.my_home_feeds_list_fragment,container,false);
        initViews(view);
        // Read after initViews. With no arguments, the tag stays empty, mTargetUserId stays null
        // and mFromActivity stays false.
        if(getArguments() != null){
            mTagId = getArguments().getString(KEY_TAG_ID);
            mName = getArguments().getString(KEY_TITLE);
            mTargetUserId = getArguments().getString(KEY_TARGET_ID);
            mFromActivity = getArguments().getBoolean(KEY_FROM_ACTIVITY);
            mPageName = getArguments().getString(KEY_PAGE_NAME);
        }
        return view;
    }

    private void initViews(View view){
        mRecyclerView = (WrapRecyclerView) view.findViewById(ResourceIds.id.recycler_view);
        mRecyclerView.setLayoutManager(new VerticalLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        mRecyclerView.addItemDecoration(new FeedItemDecoration());
        mRecyclerView.setEnableLoadMore(true);
        // The footer is built here but only attached when the presenter calls addFooterView.
        iLoadView = new HPLoadMoreFooter(getActivity());
        mErrorView = (ErrorView) view.findViewById(ResourceIds.id.error_view);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if(mNeedRefresh){
            getPresenter().refresh();
            mNeedRefresh = false;
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public MyHomeFeedsPresenter createPresenter() {
        return new MyHomeFeedsPresenter();
    }

    @Override
    public MyHomeFeedsPresenter.View getUi() {
        return this;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Runs after onCreateView, so the argument fields are already set; the activity comes from
        // the fragmentation base class.
        getPresenter().start(mTagId,mTargetUserId, mRecyclerView, _mActivity);
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onRefreshStateChanged(TBRefreshHeader.RefreshState currentState, TBRefreshHeader.RefreshState finalState) {

    }

    @Override
    public void onLoadMore() {
        // Push-to-load-more goes straight to the presenter; the other refresh and distance
        // callbacks are left empty.
        getPresenter().loadMore();
    }

    @Override
    public void onPushDistance(int distance) {

    }

    @Override
    public void onLoadMoreStateChanged(TBLoadMoreFooter.LoadMoreState currentState, TBLoadMoreFooter.LoadMoreState finalState) {

    }

    @Override
    public void setLoadMoreEnd() {

    }

    @Override
    public void addFooterView() {
        mRecyclerView.addFooterView(iLoadView);
    }

    @Override
    public void showFooterView(boolean show, int end_all) {
        // show starts the footer's loading state; otherwise onStop receives end_all unchanged.
        if(show){
            iLoadView.onLoad();
        }else{
            iLoadView.onStop(end_all);
        }
    }

    @Override
    public void openGallery(final Bundle bundle, final String currentFeedTitle, final String currentFeedPic) {
        String url = "";
        // The gallery URL depends on whether the feed was opened from an activity; both URLs come
        // from the same resource config group.
        if(mFromActivity){
            url = ResourceConfig.getString(ResourceIds.string.gallery_url_from_activity, "my_home_android_resource_config");
        }else{
            url = ResourceConfig.getString(ResourceIds.string.gallery_url, "my_home_android_resource_config");
        }
        // Tracking is wrapped, so a failure is only reported and never stops navigation.
        try {
            UtPageTracker.trackEvent(mPageName,"Feed_title" + currentFeedTitle, null);
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        // Opened for a result with this fragment as target, so the gallery's result returns to
        // onActivityResult here under CODE_REQUEST_OPEN_GALLERY.
        Nav.from(getContext()).forResult(CODE_REQUEST_OPEN_GALLERY).withExtras(bundle).withFragment(this).toUri(url);
    }

    @Override
    public void showErrorView() {
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setErrorImg(ResourceIds.drawable.icon_net_error);
        mErrorView.setErrorTv(ResourceConfig.getString(ResourceIds.string.my_home_feeds_error_text, "my_home_android_resource_config"));
        mErrorView.setErrorBtnTv(ResourceConfig.getString(ResourceIds.string.my_home_feeds_error_btn_text, "my_home_android_resource_config"));
        // The retry listener is set each time the error view is shown and asks the presenter to
        // load again.
        mErrorView.setErrorBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().retry();
            }
        });
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void hideErrorView() {
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String deletePostIds = "";
        boolean needClearCache = false;
        // Only a successful gallery result is handled; any other result goes straight to super.
        if(resultCode == Activity.RESULT_OK && requestCode == CODE_REQUEST_OPEN_GALLERY){
            if(data != null){
                String currentPostId = data.getStringExtra("currentPostId");
                String[] deletePosIds = data.getStringArrayExtra("deletePostIds");
                String leaveImgIndex = data.getStringExtra("currentImageIndex");

                // Comment and vote records and the last viewed post id come back as strings and
                // are passed to the presenter unchanged.
                getPresenter().updateCommentRecords(data.getStringExtra("commentRecords"));
                getPresenter().updateVoteRecords(data.getStringExtra("voteRecords"));


                getPresenter().updateCurrentPostId(currentPostId);

                // Each id is deleted and joined with commas, so {"12","34"} gives "12,34".
                // deletePostById skips empty or non-numeric ids silently, so those ids still
                // appear in the joined string.
                if (deletePosIds != null && deletePosIds.length > 0) {
                    needClearCache = true;
                    for (int i = 0; i < deletePosIds.length; i++) {
                        try {
                            deletePostById(deletePosIds[i]);

                            deletePostIds += deletePosIds[i];
                            if(i < deletePosIds.length - 1){
                                deletePostIds += ",";
                            }
                        } catch (NumberFormatException e) {
                            ErrorReporter.report(e);
                        }
                    }
                }
            }

            // 通过tag查找 MyHomeFragment
            Fragment myhomeFragment = ((MyHomeFeedsFragment) getUi()).getFragmentManager().findFragmentByTag(MyHomeFragment.class.getName());
            // The parent MyHomeFragment is found in this fragment's FragmentManager by its class
            // name used as a tag. When it is absent, nothing is notified. When it is found, every
            // handled result calls setRefreshWhenResume(false, ids).
            if(myhomeFragment != null && myhomeFragment instanceof  MyHomeFragment){
                ((MyHomeFragment) myhomeFragment).setRefreshWhenResume(false, deletePostIds);
                // refreshDelayed(1000L) is called only when at least one id was returned.
                if(needClearCache){
                    ((MyHomeFragment) myhomeFragment).refreshDelayed(1000L);
                }
            }
        }

        // Called for every result, whether handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void deletePostById(String deletePostId) {
        // Empty and non-numeric ids are ignored without error.
        if (TextUtils.isEmpty(deletePostId))
            return;

        long postId = 0;
        try {
            postId = Long.parseLong(deletePostId);
        } catch (NumberFormatException e) {
            return;
        }

        // One DeletePostBusiness is created lazily and reused for every later delete; its listener
        // ignores all outcomes.
        if (mDeletePostBusiness == null) {
            mDeletePostBusiness = new DeletePostBusiness(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                }
            });
        }
        mDeletePostBusiness.deletePost(postId);
        // The post is removed from the presenter right after the delete call, with no check of the
        // server result.
        getPresenter().removePost(deletePostId);
    }

    @Override
    public String getTitle() {
        // An empty or null title is replaced by "default", which is also stored.
        if(TextUtils.isEmpty(mName)){
            mName = "default";
        }
        return mName;
    }

    public void update(boolean currentSection){
        // The visible section refreshes at once; the others set mNeedRefresh and refresh on their
        // next onSupportVisible.
        if(currentSection){
            getPresenter().refresh();
        }else{
            mNeedRefresh = true;
        }
    }

    public void setPublishPostIds(String publishPostIds){
        // Forwards the id string unchanged to the presenter.
        getPresenter().addPublishPostIds(publishPostIds);
    }

}
