/*
 * Shows a course lecturer's avatar, name and introduction above the course's HTML description,
 * which is rendered in a WebView added at runtime to a scroll container. Data comes in through
 * setCurrentDetail, which stores the bean and refreshes the views. onCreateView builds the views
 * and then refreshes as well, so the screen fills whether the data arrives before or after the
 * view. Tapping the lecturer card opens a lecturer detail dialog and sends a click tracking event.
 * onDestroyView destroys the WebView and clears its field, so later updates skip the web content.
 */
package com.talvario.designercollege.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.talvario.base.components.BaseFragment;
import com.talvario.commonview.TalvarioWebview;
import com.talvario.designercollege.R;
import com.talvario.designercollege.entry.CourseDetailDataEntry;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.UTUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TTextView;

import java.util.HashMap;
import java.util.Map;

public class CourseDetailIntroductionFragment extends BaseFragment {

    /**
     * Set only by setCurrentDetail; while it is null, both the card click and updateDetail do
     * nothing.
     */
    private CourseDetailDataEntry.DataBean currentDataBean;

    TalvarioWebview mWebView;

    private TUrlImageView iv_avatar;
    private TTextView tv_avatar_name;
    private TTextView tv_avatar_desc;
    private RelativeLayout rl_avatar;
    private NestedScrollView rl_webview;

    /**
     * Wraps a body fragment in a full page whose viewport meta fits the width to the device and
     * whose style caps images at 100% width, so wide images scale down rather than overflow; a
     * null body is concatenated as the text null.
     */
    private String getHtmlData(String bodyHtml) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, maximum-scale=2.0\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        return head + bodyHtml + "</body></html>";
    }


    private void initView(View rootView) {
        iv_avatar = rootView.findViewById(R.id.iv_avatar);
        tv_avatar_desc = rootView.findViewById(R.id.tv_avatar_desc);
        tv_avatar_name = rootView.findViewById(R.id.tv_avatar_name);
        rl_avatar = rootView.findViewById(R.id.rl_avatar);
        // The view with id rl_content is used as a NestedScrollView, and initWebView adds the
        // WebView into it, so this method must run before initWebView.
        rl_webview = rootView.findViewById(R.id.rl_content);

        rl_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity parent = getActivity();
                // The dialog needs the support fragment manager that only an AppCompatActivity
                // gives, and without data there is no lecturer to pass.
                if (!(parent instanceof AppCompatActivity) || currentDataBean == null) {
                    return;
                }

                CourseLecturerDetailFragment fragment = new CourseLecturerDetailFragment();
                fragment.setDetailIntro(currentDataBean.lecturer);
                fragment.show(((AppCompatActivity)parent).getSupportFragmentManager(), "detail");

                Map<String, String> params = new HashMap<>();
                // The tracking parameter named videoId carries the course id, not a lesson id.
                params.put("videoId", String.valueOf(currentDataBean.id));
                UTUtil.clickEventTrack("Page_designerxueyuan", "coursedetail.lecturer", params);
            }
        });
    }

    /**
     * Builds the WebView in code with scrollbars hidden, full width minus 21dp on each side and a
     * height that wraps its content inside the scroll container.
     */
    private void initWebView() {
        mWebView = new TalvarioWebview(getContext());
        mWebView.setScrollBarSize(0);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DimensionUtil.dp2px(21);
        layoutParams.leftMargin = DimensionUtil.dp2px(21);
        rl_webview.addView(mWebView, layoutParams);
    }


    /**
     * Does nothing at all when there is no lecturer, and that includes the WebView content.
     * onCreateView calls this, so data set before the view exists is shown once the view is
     * created.
     */
    private void updateDetail() {
        if (currentDataBean != null && currentDataBean.lecturer != null) {
            // update teacher info
            if (iv_avatar != null) {
                // The default drawable is set before any URL, so it shows while loading, on load
                // failure, and stays when the photo is empty.
                iv_avatar.setErrorImageResId(R.drawable.course_teacher_default);
                iv_avatar.setPlaceHoldImageResId(R.drawable.course_teacher_default);
                if (!TextUtils.isEmpty(currentDataBean.lecturer.photo)) {
                    iv_avatar.setImageUrl(currentDataBean.lecturer.photo);
                }
            }
            if (tv_avatar_desc != null) {
                tv_avatar_desc.setText(currentDataBean.lecturer.introduction);
            }

            if (tv_avatar_name != null) {
                tv_avatar_name.setText(currentDataBean.lecturer.name);
            }

            // mWebView is null before initWebView and after onDestroyView; a null base URL makes
            // the page load as about:blank.
            if (mWebView != null) {
                mWebView.loadDataWithBaseURL(null, getHtmlData(currentDataBean.content), "text/html", "UTF-8", null);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail_introduction, container, false);
        // Order matters: initView finds the container that initWebView adds to, and updateDetail
        // runs last so the fields it checks are already set.
        initView(rootView);
        initWebView();
        updateDetail();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // Child views are removed before destroy, and the field is nulled so a later
            // setCurrentDetail skips the web content.
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    /**
     * Safe to call before the view exists: every view field is still null, so only the bean is
     * stored and onCreateView shows it later.
     */
    public void setCurrentDetail(CourseDetailDataEntry.DataBean bean) {
        currentDataBean = bean;
        updateDetail();
    }
}
