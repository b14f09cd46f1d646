/*
 * Loads a list of recorder templates and shows them in two views kept in step: a ViewPager of
 * large pages and a DiscreteScrollView strip of scaled thumbnails. Templates come from
 * RecorderTemplateBusiness unless mTemplates already holds some, and render binds the same list to
 * both adapters so that an index means the same template in each. Changing the pager page moves
 * the strip, and when the strip settles or an item is tapped, the pager moves. The current page
 * index is kept for the record button. Every outward effect (hiding or showing layouts, finishing
 * or jumping scenes) goes through mRecordFragmentCallback actions.
 */
package com.taobao.taopai.business.fragment.record;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.fragment.DiscreteAdapter;
import com.taobao.taopai.business.fragment.TemplateAdapter;
import com.taobao.taopai.business.request.base.MtopRequestListener;
import com.taobao.taopai.business.request.buyershow.RecorderTemplate;
import com.taobao.taopai.business.request.buyershow.RecorderTemplateBusiness;
import com.taobao.taopai.business.request.buyershow.RecorderTemplateData;
import com.taobao.taopai.business.request.buyershow.RecorderTemplateParams;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.social.widget.discretescrollview.DiscreteScrollView;
import com.taobao.taopai.social.widget.discretescrollview.transform.ScaleTransformer;
import com.taobao.taopai.utils.TPViewUtil;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class FollowTemplateFragmentV2 extends IRecordBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {

    private ViewPager mViewPager;
    private DiscreteScrollView mDiscreteScrollView;
    private ProgressBar mProgressBar;
    private View mContentView;
    private TemplateAdapter mTemplateAdapter;
    private DiscreteAdapter mDiscreteAdapter;
    /**
     * Set only in onPageSelected, and read by the record button to pick the template. It starts at
     * 0, which matches the first page that render selects.
     */
    private int mSelectedPosition;
    /**
     * Stays null when recordTemplateIds is empty, and the request is then sent with a null id.
     */
    private String mIds;
    private boolean mDirectlyQuit;//点击关闭时是直接退出，还是返回上一层
    private RecorderTemplateBusiness mBusiness = new RecorderTemplateBusiness();
    private String ERROR_MSG = "跟拍模板加载失败，请重试";
    /**
     * Starts as an empty list so the first initView fetches. After a success it holds the
     * response, so a later initView on this same instance renders from it without another request.
     */
    private List<RecorderTemplate> mTemplates = new ArrayList<>();
    /**
     * Every callback returns early when getView() is null, because the response can arrive after
     * the views are torn down, and the fields below would then point at detached views.
     */
    private MtopRequestListener mMtopRequestListener = new MtopRequestListener<RecorderTemplateData>() {
        @Override
        public void onSystemFailure(MtopResponse mtopResponse) {
            if (getView() == null) {
                return;
            }
            // On failure, hide the spinner, close the template-list scene and show the model
            // layout again, undoing the hide sent in initView. The toast is shown even without a
            // callback.
            if (mRecordFragmentCallback != null) {
                mProgressBar.setVisibility(View.GONE);
                mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_FINISHSENCE, SenceType.TEMPLATE_LIST));
                mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_SHOWVIEW, TPRecordAction.Layout.LAYOUT_MODEL));
            }
            ToastUtil.toastShow(getContext(), ERROR_MSG);
        }

        @Override
        public void onSuccess(RecorderTemplateData response) {
            if (getView() == null) {
                return;
            }
            mTemplates = response.module;
            render(mTemplates);
        }

        @Override
        public void onFailure(MtopResponse response) {
            if (getView() == null) {
                return;
            }
            if (mRecordFragmentCallback != null) {
                mProgressBar.setVisibility(View.GONE);
                mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_FINISHSENCE, SenceType.TEMPLATE_LIST));
                mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_SHOWVIEW, TPRecordAction.Layout.LAYOUT_MODEL));
            }
            ToastUtil.toastShow(getContext(), ERROR_MSG);
        }
    };

    /**
     * Both adapters wrap the same list instance, so pager position n and strip position n are the
     * same template. This is what lets the two views exchange plain indexes. Both views are reset
     * to position 0.
     */
    private void render(List<RecorderTemplate> response) {
        mProgressBar.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        mTemplateAdapter = new TemplateAdapter(getContext(), response);
        mViewPager.setAdapter(mTemplateAdapter);
        mViewPager.setCurrentItem(0);

        mDiscreteAdapter = new DiscreteAdapter(response);
        mDiscreteScrollView.setAdapter(mDiscreteAdapter);
        // Strip taps are routed to onItemClick below.
        mDiscreteAdapter.setOnItemClickListener(this);
        mDiscreteScrollView.scrollToPosition(0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.taopai_social_follow_template_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first, because initView may send the request using mIds.
        initData();
        initView(view);
    }

    private void initData() {
        // An open method of 1 makes the close button leave the whole flow. Any other value only
        // closes this scene and goes back.
        mDirectlyQuit = mParams.recordTemplateOpenMethod == 1;
        if (!TextUtils.isEmpty(mParams.recordTemplateIds)) {
            mIds = mParams.recordTemplateIds;
        }
    }

    private void initView(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress);
        mContentView = view.findViewById(R.id.content);
        view.findViewById(R.id.follow_recorder_button).setOnClickListener(this);
        mDiscreteScrollView = ((DiscreteScrollView) view.findViewById(R.id.taopai_discrete_scroll_view));
        mDiscreteScrollView.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

            }

            @Override
            public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                mViewPager.setCurrentItem(adapterPosition, true);
            }

            @Override
            public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {

            }
        });
        mDiscreteScrollView.setSlideOnFling(true);
        mDiscreteScrollView.setItemTransitionTimeMillis(100);
        mDiscreteScrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());

        ImageView closeView = (ImageView) view.findViewById(R.id.taopai_social_close);
        closeView.setOnClickListener(this);
        ViewCompat.setRotation(closeView, 270);

        // This must be assigned before the render or fetch at the end of this method, because
        // render uses it.
        mViewPager = ((ViewPager) view.findViewById(R.id.viewpager));
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setPageMargin(TPViewUtil.dip2px(getContext(), 19));
        // Keeps up to three pages on each side of the current one alive, so swiping to a neighbour
        // does not rebuild its page.
        mViewPager.setOffscreenPageLimit(3);

        // Renders cached templates at once. Otherwise it shows the spinner state and asks the
        // server, and the listener then calls render or the failure path.
        if (mTemplates != null && !mTemplates.isEmpty()) {
            render(mTemplates);
        } else {
            RecorderTemplateParams params = new RecorderTemplateParams();
            params.id = mIds;
            mBusiness.setListener(mMtopRequestListener);
            mBusiness.execute(params, mMtopRequestListener);
        }
        // Hides the model layout while the list is visible. The failure path and the close-back
        // path show it again.
        if (mRecordFragmentCallback != null) {
            mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_HIDEVIEW, TPRecordAction.Layout.LAYOUT_MODEL));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.taopai_social_close) {
            // Closing either finishes the current controller outright, or shows the model layout
            // and ends only the template-list scene.
            if (mDirectlyQuit) {
                if (mRecordFragmentCallback != null) {
                    mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_FINISHVCCURRENT));
                }
            } else {
                if (mRecordFragmentCallback != null) {
                    mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_SHOWVIEW, TPRecordAction.Layout.LAYOUT_MODEL));
                    mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_FINISHSENCE, SenceType.TEMPLATE_LIST));
                }
            }
        } else if (id == R.id.follow_recorder_button) {
            if (mRecordFragmentCallback != null) {
                mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_FINISHSENCE, SenceType.TEMPLATE_LIST));
                // The chosen template is the pager's current index. For example, after swiping to
                // the third page mSelectedPosition is 2, and that template's tid is passed as a
                // String (concatenated with "") to the SHOW_TEMPLATE scene.
                mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_JUMPSENCE, SenceType.SHOW_TEMPLATE), mTemplateAdapter.getItem(mSelectedPosition).tid + "");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this pager listener, then reports the TEMPLATE_LIST lifecycle event with
        // code 103 and shows the hub layout.
        mViewPager.removeOnPageChangeListener(this);
        if (mRecordFragmentCallback != null) {
            mRecordFragmentCallback.onLifeCycle(new TPLifeCycle(SenceType.TEMPLATE_LIST, 103));
            mRecordFragmentCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_SHOWVIEW, TPRecordAction.Layout.LAYOUT_HUB));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records the selection for the record button and brings the strip to the same index. When
        // the strip settles, onScrollEnd sets the pager to that index, which is already current.
        mSelectedPosition = position;
        mDiscreteScrollView.smoothScrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Moves both views directly. The pager change then comes back through onPageSelected and
        // scrolls the strip to the position it is already heading for.
        mDiscreteScrollView.smoothScrollToPosition(position);
        mViewPager.setCurrentItem(position, true);
    }
}
