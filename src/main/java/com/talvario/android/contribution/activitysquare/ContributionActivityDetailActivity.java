/*
 * Shows the detail page of a contribution activity, opened through a URI that carries an id query
 * parameter. onCreate inflates the binding and adds a web view, then loadDetail requests the
 * detail and bindDetail fills the views. Those views are the HTML description, the cover, the
 * posting limits and the stage times, plus a post button that is enabled only in posting stages
 * and hands off to DesignerContribution.startById. The web view belongs to this activity and is
 * paused, resumed and destroyed along with it.
 */
package com.talvario.android.contribution.activitysquare;

import android.net.Uri;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talvario.android.contribution.DesignerContribution;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.ActivityContributionActivityDetailBinding;
import com.talvario.android.contribution.model.ContributionBizLimit;
import com.talvario.android.contribution.utils.ContributionRequestUtil;
import com.talvario.base.components.BaseActivity;
import com.talvario.commonview.TalvarioWebview;
import com.talvario.log.DesignerLog;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.DateUtil;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebView;

import java.util.HashMap;
import java.util.Map;

public class ContributionActivityDetailActivity extends BaseActivity {

    private ActivityContributionActivityDetailBinding binding;
    private TalvarioWebview webView;

    /**
     * Wraps the description fragment in a page with a device-width viewport and CSS that scales
     * images down to the view width; the content is inserted unescaped.
     */
    private String buildHtml(String content) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, maximum-scale=2.0\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + content + "</body></html>";
    }

    /**
     * Must run after binding is set, because it adds the view into contentScroll; the web view
     * fills the parent with 16dp margins on the left and right.
     */
    private void initWebView() {
        webView = new TalvarioWebview(this);
        webView.setScrollBarSize(0);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // Links inside the description are routed through Nav instead of the web view
        webView.setWebViewClient(new WVUCWebViewClient(this) {
            // Returns Nav's result, so a link that Nav handles is not loaded inside the web view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return Nav.from(ContributionActivityDetailActivity.this).toUri(s);
            }

            // Same routing for the request-based overload, using the request's URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return Nav.from(ContributionActivityDetailActivity.this).toUri(webResourceRequest.getUrl());
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.rightMargin = DimensionUtil.dpToPx(16.0f);
        params.leftMargin = DimensionUtil.dpToPx(16.0f);
        binding.contentScroll.addView(webView, params);
    }

    private void bindDetail(ContributionActivityDetail res) {
        // A null base URL means relative links in the description have nothing to resolve against.
        webView.loadDataWithBaseURL(null, buildHtml(res.desc), "text/html", "UTF-8", null);
        binding.title.setText(res.title);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.activityCover.setImageUrl(res.pic);

        // Caps use 0 to mean no limit, while the remaining counts use -1. For example,
        // totalPostLimitNum 5 shows "5" and 0 shows the no-limit label, but leftPostByAccount 0
        // shows "0".
        ContributionBizLimit limit = res.bizLimit;

        String limitTotal;
        if (limit.totalPostLimitNum == 0) {
            limitTotal = "无限制";
        } else {
            limitTotal = res.bizLimit.totalPostLimitNum + "";
        }
        String limitTotalLeft;
        if (res.leftPostByAccount == -1) {
            limitTotalLeft = "无限制";
        } else {
            limitTotalLeft = res.leftPostByAccount + "";
        }

        String limitDaily;
        if (limit.dailyPostLimitNum == 0) {
            limitDaily = "无限制";
        } else {
            limitDaily = res.bizLimit.dailyPostLimitNum + "";
        }
        String limitDailyLeft;
        if (res.leftPostByAccountDaily == -1) {
            limitDailyLeft = "无限制";
        } else {
            limitDailyLeft = res.leftPostByAccountDaily + "";
        }


        binding.limitTotal.setText(limitTotal);
        binding.limitTotalLeft.setText(limitTotalLeft);
        binding.limitDaily.setText(limitDaily);
        binding.limitDailyLeft.setText(limitDailyLeft);

        // All four times use the same minute-precision pattern.
        binding.postStartTime.setText(DateUtil.formatDate("yyyy/MM/dd HH:mm", res.postStartTime));
        binding.activityStartTime.setText(DateUtil.formatDate("yyyy/MM/dd HH:mm", res.activityStartTime));
        binding.postEndTime.setText(DateUtil.formatDate("yyyy/MM/dd HH:mm", res.postEndTime));
        binding.activityEndTime.setText(DateUtil.formatDate("yyyy/MM/dd HH:mm", res.activityEndTime));

        // Highlight the current stage; posting is allowed while posting or the activity is running
        boolean canContribution = false;
        // Any status not listed falls to the default branch, which highlights no stage and leaves
        // canContribution false, so the button stays grey.
        switch (res.status) {
            case "POST_START":
                binding.postStart.setTextColor(getResources().getColor(R.color.color_386dfe));
                binding.postStartTime.setTextColor(getResources().getColor(R.color.color_386dfe));
                binding.dotPostStart.setBackgroundResource(R.drawable.sjj_icon_stage_blue);
                canContribution = true;
                break;
            case "ACTIVITY_START":
                binding.activityStart.setTextColor(getResources().getColor(R.color.color_386dfe));
                binding.activityStartTime.setTextColor(getResources().getColor(R.color.color_386dfe));
                binding.dotActivityStart.setBackgroundResource(R.drawable.sjj_icon_stage_blue);
                canContribution = true;
                break;
            case "ACTIVITY_END":
                binding.activityEnd.setTextColor(getResources().getColor(R.color.color_386dfe));
                binding.activityEndTime.setTextColor(getResources().getColor(R.color.color_386dfe));
                binding.dotActivityEnd.setBackgroundResource(R.drawable.sjj_icon_stage_blue);
                break;
            case "POST_END":
                // Only this stage also relabels the post button, in addition to highlighting.
                binding.post.setText("投稿截止");
                binding.postEnd.setTextColor(getResources().getColor(R.color.color_386dfe));
                binding.postEndTime.setTextColor(getResources().getColor(R.color.color_386dfe));
                binding.dotPostEnd.setBackgroundResource(R.drawable.sjj_icon_stage_blue);
                break;
            default:
                break;
        }

        // A click listener is attached only in the enabled case, so tapping the grey button does
        // nothing.
        if (canContribution) {
            binding.post.setBackgroundResource(R.drawable.sjj_btn_bg_blue);
            binding.post.setTextColor(getResources().getColor(R.color.white));
            binding.post.setOnClickListener(v -> {
                // Tracking is wrapped so that a failure there cannot stop the navigation below.
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("activityId", res.id);
                    params.put("publisherType", res.publisherType);
                    UTUtil.clickEventTrack("Page_contributionActivityDetail", "clickContribution", params);
                } catch (Exception e) {

                }

                // Goes through DesignerContribution's login check and prepare step, with the
                // activity id as the value.
                DesignerContribution.startById(this, res.id);
            });
        } else {
            binding.post.setBackgroundResource(R.drawable.sjj_btn_bg_grey);
            binding.post.setTextColor(getResources().getColor(R.color.color_D8D8D8));
        }

    }

    /**
     * Only success is handled; errors are ignored, so the page keeps its layout defaults and the
     * grey button.
     */
    public void loadDetail(String id) {
        ContributionActivityDetailRequest request = new ContributionActivityDetailRequest(id);
        ContributionRequestUtil.sendRequestTyped(request, new IRequestCallback<ContributionActivityDetail>() {
            @Override
            public void onSuccess(ContributionActivityDetail data) {
                DesignerLog.debug("response", data.toString());
                bindDetail(data);
            }

            @Override
            public void onError(Throwable ex) {

            }
        });

    }

    /**
     * initWebView runs before the URI checks, so the cleanup in onDestroy also covers the
     * early-finish paths.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackHelper.trackActivityPage(this, "Page_contributionActivityDetail", "b62225808");
        binding = ActivityContributionActivityDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initWebView();

        // A missing URI or an empty id ends the activity without sending any request.
        if (getIntent().getData() == null) {
            finish();
            return;
        }
        Uri uri = getIntent().getData();

        String id = uri.getQueryParameter("id");
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }

        loadDetail(id);
    }

    /**
     * Removes the child views before destroying the web view, then clears the field so the null
     * check skips any repeated cleanup.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the web view together with the activity; onResume resumes it the same way.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
