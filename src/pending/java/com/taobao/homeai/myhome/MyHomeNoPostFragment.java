/*
 * Empty-state page shown for a profile with no posts. On lazy init it reads the target user id,
 * asks the presenter for empty-state info, and the Ui methods implemented here fill in the image,
 * text and button. isSelf picks the branch in each update. The owner gets a static image and a
 * button that navigates to a URL. A visitor gets a Lottie view and a button that sends a request
 * through FeedDeleteRequester, then replays the animation and reloads the info on success.
 */
package com.taobao.homeai.myhome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.cmykit.mtop.AbsProxyRequest;
import com.taobao.android.cmykit.mtop.MtopCallback;
import com.taobao.android.cmykit.utils.UtPageTracker;
import com.taobao.android.nav.Nav;
import com.taobao.homeai.beans.impl.LoginManager;
import com.taobao.homeai.myhome.baseui.BaseFragment;
import com.taobao.homeai.myhome.network.emptyInfo.EmptyTextInfo;
import com.taobao.ihomed.ResourceIds;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.HashMap;
import java.util.List;

import tb.ErrorReporter;
import tb.FeedDeleteRequester;

/**
 * Class Summary
 * <p>
 * 空状态页面
 */
public class MyHomeNoPostFragment extends BaseFragment<MyHomeNoPostPresenter, MyHomeNoPostPresenter.Ui> implements MyHomeNoPostPresenter.Ui {


    //lottie
    private LottieAnimationView mLottieView;
    //图片
    private TUrlImageView mImageView;
    //文本顶部描述
    private TextView mTextTop;
    //文本底部描述
    private TextView mTextBottom;
    //按钮
    private TextView mActionButton;
    //数据
    private List<EmptyTextInfo> mEmptyTextInfoList;
    //目标用户id
    private String mTargetUserId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(ResourceIds.layout.my_home_no_post_fragment, container, false);
        init(v);
        return v;
    }

    /**
     * 元素初始化
     *
     * @param v v
     */
    private void init(View v) {
        mLottieView = (LottieAnimationView) v.findViewById(ResourceIds.id.lottie_img);
        // Lottie resolves the animation's image assets under the myhome assets folder.
        mLottieView.setImageAssetsFolder("myhome");
        mLottieView.useHardwareAcceleration(false);
        mImageView = (TUrlImageView) v.findViewById(ResourceIds.id.normal_img);
        mTextTop = (TextView) v.findViewById(ResourceIds.id.text_top);
        mTextBottom = (TextView) v.findViewById(ResourceIds.id.text_bottom);
        mActionButton = (TextView) v.findViewById(ResourceIds.id.action_btn);
    }

    /**
     * @return 返回自己的实例
     */
    public static MyHomeNoPostFragment newInstance() {
        return new MyHomeNoPostFragment();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Requires arguments to be set. If the userId key is missing, the logged-in user's id is
        // used, which makes isSelf true.
        mTargetUserId = getArguments().getString("userId", LoginManager.getInstance().getUserId());
        // The request is issued before super.onLazyInitView, so it starts before the presenter's
        // onLazyInit hook runs.
        getPresenter().requestEmptyInfo(mTargetUserId);
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public MyHomeNoPostPresenter createPresenter() {
        return new MyHomeNoPostPresenter();
    }

    @Override
    public MyHomeNoPostPresenter.Ui getUi() {
        return this;
    }

    /**
     * 设置更新默认页面图片
     *
     * @param imageUrl imageUrl
     */
    @Override
    public void updateDefaultImg(String imageUrl) {
        // isSelf reads mTargetUserId, which is set in onLazyInitView; before that it is null and
        // this takes the visitor branch.
        if (isSelf()) {
            mImageView.setImageUrl(imageUrl);
            mLottieView.setVisibility(View.GONE);
        } else {
            // If setting up the Lottie view throws, the static image is shown with the given URL
            // instead.
            try {
                mLottieView.setVisibility(View.VISIBLE);
                // Looping is off, so each click plays the animation once.
                mLottieView.loop(false);
                mLottieView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mLottieView.playAnimation();
                        mLottieView.loop(false);
                        mLottieView.useHardwareAcceleration(false);
                    }
                });
                mImageView.setVisibility(View.GONE);
            } catch (Throwable e) {
                mImageView.setVisibility(View.VISIBLE);
                mImageView.setImageUrl(imageUrl);
            }
        }
    }

    /**
     * 设置更新默认页面文字
     *
     * @param emptyTextInfoList emptyTextInfoList
     */
    @Override
    public void updateDefaultText(List<EmptyTextInfo> emptyTextInfoList) {
        // A null or empty list hides both text views and leaves mEmptyTextInfoList unchanged.
        if (emptyTextInfoList == null || !(emptyTextInfoList.size() > 0)) {
            mTextTop.setVisibility(View.GONE);
            mTextBottom.setVisibility(View.GONE);
        } else {
            mEmptyTextInfoList = emptyTextInfoList;
            try {

                // Only the first entry is rendered. A null template leaves the top text as it was,
                // but the bottom text is still hidden.
                if (emptyTextInfoList.size() > 0 && emptyTextInfoList.get(0).template != null) {
                    if (emptyTextInfoList.get(0).template.contains("$$")) {

                        // For example, template "Say hi to $$ now, $$!" with value "Ann" gives
                        // "Say hi to Ann now, Ann!". The span then runs from the first "Ann" at 10
                        // to the end of the last one at 22, covering " now, " as well.
                        String originText = emptyTextInfoList.get(0).template.replace("$$", emptyTextInfoList.get(0).value);
                        //变粗颜色设置
                        int startIndex = originText.indexOf(emptyTextInfoList.get(0).value);
                        int endIndex = originText.lastIndexOf(emptyTextInfoList.get(0).value) + emptyTextInfoList.get(0).value.length();
                        SpannableString span = new SpannableString(originText);
                        span.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.color.my_home_text_dark_black)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTextTop.setText(span);
                    } else {
                        mTextTop.setText(emptyTextInfoList.get(0).template);
                    }
                }
                mTextBottom.setVisibility(View.GONE);
            } catch (Exception e) {

                // Any exception, such as a null value making replace throw, is reported, and the
                // text views keep their earlier state.
                ErrorReporter.report(e);
            }

        }
    }

    /**
     * 更新按钮
     *
     * @param actionText actionText
     * @param actionUrl  actionUrl
     */
    @Override
    public void updateDefaultBtn(String actionText, final String actionUrl, boolean hasClickWant) {
        mActionButton.setText(actionText);
        //自己，填入跳转
        if (isSelf()) {
            // Owner: the click opens actionUrl using the clicked view's context.
            mActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Nav.from(view.getContext()).toUri(actionUrl);
                }
            });
        } else {
            mActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Visitor: each click builds a new requester, so repeated clicks send repeated
                    // requests.
                    FeedDeleteRequester requester = new FeedDeleteRequester(new MtopCallback() {
                        @Override
                        public void onMtopSuccess(JSONObject jsonObject, final AbsProxyRequest request, boolean fromCache) {
                            //请求
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The animation replays only if the visitor branch of
                                    // updateDefaultImg left the Lottie view visible.
                                    if (mLottieView.getVisibility() == View.VISIBLE) {
                                        mLottieView.playAnimation();
                                    }
                                    // Reloads the empty-state info for the same user, which runs
                                    // the update methods again.
                                    getPresenter().requestEmptyInfo(mTargetUserId);

                                }
                            });
                        }

                        // On failure nothing happens: no animation, no reload and no error shown.
                        @Override
                        public void onMtopFaild(AbsProxyRequest request, JSONObject jsonObject, boolean fromCache) {

                        }
                    });
                    // The request carries the target user's id.
                    requester.request(mTargetUserId);
                    //点击埋点
                    HashMap<String, String> utTrackMap = new HashMap<>();
                    utTrackMap.put("userid", mTargetUserId);
                    // The tracking event is committed on every click, before and regardless of the
                    // request's outcome.
                    UtPageTracker.commitEvent("Page_iHomeAPP_OthersHome", "ColdBoot_Send", utTrackMap);

                }
            });
        }
    }

    /**
     * 判断是否为自己
     *
     * @return true/false;
     */
    public boolean isSelf() {
        // The result is true only when the target id is non-null and equals the logged-in user's
        // id; a null logged-in id gives false.
        String userId = LoginManager.getInstance().getUserId();
        return mTargetUserId != null && mTargetUserId.equals(userId);
    }
}
