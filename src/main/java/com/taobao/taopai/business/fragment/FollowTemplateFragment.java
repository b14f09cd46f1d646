/*
 * Shows a picker of follow-along recording templates as two linked views: a ViewPager of large
 * pages and a DiscreteScrollView strip of thumbnails. When the view is created, it renders
 * templates already held, or requests them by id through RecorderTemplateBusiness, whose listener
 * renders on success or removes the fragment and shows a toast on failure. Scrolling or tapping
 * either view moves the other and records the selected page, which the record button passes to the
 * host through OnActionListener before removing the fragment. setIds must be called before the
 * view is created for the request to use those ids.
 */
package com.taobao.taopai.business.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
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

public class FollowTemplateFragment extends Fragment implements
    ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {

    private DiscreteScrollView mDiscreteScrollView;
    private ViewPager mViewPager;
    private ProgressBar mProgressBar;
    private View mContentView;
    private TemplateAdapter mTemplateAdapter;
    private DiscreteAdapter mDiscreteAdapter;
    private OnActionListener mOnActionListener;
    /**
     * Index of the page last selected in the ViewPager; it starts at 0 and only onPageSelected
     * changes it.
     */
    private int mSelectedPosition;
    /**
     * Chooses what the close button does: true hands quitting to the host through onQuit without
     * removing this fragment, false calls onFinish and then removes the fragment with animation.
     */
    private boolean mDirectlyQuit;
    private RecorderTemplateBusiness mBusiness = new RecorderTemplateBusiness();
    private String mIds;
    private String ERROR_MSG = "跟拍模板加载失败，请重试";
    /**
     * Replaced by the response module on success; if it is non-empty when the view is created
     * again, initView renders it instead of sending another request.
     */
    private List<RecorderTemplate> mTemplates = new ArrayList<RecorderTemplate>();
    private LifeCycleListener mLifeCycleListener;

    /**
     * Both failure paths remove the fragment without an exit animation and then show the same
     * toast; success keeps the list so that a recreated view can reuse it.
     */
    private MtopRequestListener mMtopRequestListener = new MtopRequestListener<RecorderTemplateData>() {
        @Override
        public void onSystemFailure(MtopResponse mtopResponse) {
            finish(false);
            ToastUtil.toastShow(getContext(), ERROR_MSG);
        }

        @Override
        public void onSuccess(RecorderTemplateData response) {
            mTemplates = response.module;
            render(mTemplates);
        }

        @Override
        public void onFailure(MtopResponse response) {
            finish(false);
            ToastUtil.toastShow(getContext(), ERROR_MSG);
        }
    };

    public void setDirectlyQuit(boolean directlyQuit) {
        mDirectlyQuit = directlyQuit;
    }

    /**
     * Builds fresh adapters for both views over the same list, so position n in the pager and
     * position n in the strip are the same template, then resets both views to the first item.
     */
    private void render(List<RecorderTemplate> templates) {
        mProgressBar.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        mTemplateAdapter = new TemplateAdapter(getContext(), templates);
        mViewPager.setAdapter(mTemplateAdapter);
        mViewPager.setCurrentItem(0);

        mDiscreteAdapter = new DiscreteAdapter(templates);
        mDiscreteScrollView.setAdapter(mDiscreteAdapter);
        mDiscreteAdapter.setOnItemClickListener(this);
        mDiscreteScrollView.scrollToPosition(0);
    }

    public interface OnActionListener {

        public void onAction(RecorderTemplate template);

        public void onFinish();

        public void onQuit();

    }

    public interface LifeCycleListener {

        public void onDestory();

    }

    public void setLifeCycleListener(LifeCycleListener lifeCycleListener) {
        this.mLifeCycleListener = lifeCycleListener;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.mOnActionListener = onActionListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.taopai_social_follow_template_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Null or empty ids are ignored, so an earlier non-empty value is kept.
     */
    public void setIds(String ids) {
        if (!TextUtils.isEmpty(ids)) {
            mIds = ids;
        }
    }

    /**
     * render must run last, because it needs the progress bar, the content view, the strip and the
     * pager to be found first.
     */
    private void initView(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress);
        this.mContentView = view.findViewById(R.id.content);
        view.findViewById(R.id.follow_recorder_button).setOnClickListener(this);

        mDiscreteScrollView = (DiscreteScrollView) view.findViewById(R.id.taopai_discrete_scroll_view);
        mDiscreteScrollView.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
            }

            @Override
            public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                // When the strip settles on an item, the pager selects the same page, which fires
                // onPageSelected and records it as the selection.
                mViewPager.setCurrentItem(adapterPosition, true);
            }

            @Override
            public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {

            }
        });
        mDiscreteScrollView.setSlideOnFling(true);
        // Each item transition takes 100 ms, and items away from the centre shrink to as little as
        // 80% of their size.
        mDiscreteScrollView.setItemTransitionTimeMillis(100);
        mDiscreteScrollView.setItemTransformer(new ScaleTransformer.Builder()
            .setMinScale(0.8f)
            .build());

        ImageView closeView = (ImageView) view.findViewById(R.id.taopai_social_close);
        closeView.setOnClickListener(this);
        ViewCompat.setRotation(closeView, 270);

        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mViewPager.addOnPageChangeListener(this);
        // A 19 dp gap between pages, converted to pixels for this screen's density.
        mViewPager.setPageMargin(TPViewUtil.dip2px(getContext(), 19));
        mViewPager.setOffscreenPageLimit(3);
        // A non-empty list means the templates are already loaded, so no request is sent.
        if (mTemplates != null && !mTemplates.isEmpty()) {
            render(mTemplates);
        } else {
            RecorderTemplateParams params = new RecorderTemplateParams();
            params.id = mIds;
            mBusiness.setListener(mMtopRequestListener);
            mBusiness.execute(params, mMtopRequestListener);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close button either lets the host quit or tells the host it is finishing and then
        // removes the fragment.
        if (id == R.id.taopai_social_close) {
            if (mDirectlyQuit) {
                if (mOnActionListener != null) {
                    mOnActionListener.onQuit();
                }
            } else {
                if (mOnActionListener != null) {
                    mOnActionListener.onFinish();
                }
                finish();
            }
        } else if (id == R.id.follow_recorder_button) {
            // The adapter is null until templates load, so a tap before then only removes the
            // fragment. After swiping to the third page, mSelectedPosition is 2 and getItem(2)
            // goes to the host.
            if (mOnActionListener != null && mTemplateAdapter != null) {
                mOnActionListener.onAction(mTemplateAdapter.getItem(mSelectedPosition));
            }
            finish();
        }
    }

    public void finish() {
        finish(true);
    }

    /**
     * With animation, only an exit animation is set (enter is 0). getActivity() is used, so the
     * fragment must still be attached when this is called.
     */
    public void finish(boolean withAnimation) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (withAnimation) {
            fragmentTransaction.setCustomAnimations(0, R.anim.taopai_fragment_out_bottom);
        }
        fragmentTransaction.remove(this);
        fragmentTransaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this fragment from the pager before telling the host it is destroyed.
        mViewPager.removeOnPageChangeListener(this);
        if (mLifeCycleListener != null) {
            mLifeCycleListener.onDestory();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records the page and moves the strip to match, so both views show the same template.
        mSelectedPosition = position;
        mDiscreteScrollView.smoothScrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A thumbnail tap moves both views directly; the pager change then also reaches
        // onPageSelected, which updates the selection.
        mDiscreteScrollView.smoothScrollToPosition(position);
        mViewPager.setCurrentItem(position, true);
    }
}
