/*
 * Shows one tab's contribution list by embedding a SjjDXCFragment whose request params are this
 * tab's defaults overlaid with the user's current filter. Every filter change or refresh request
 * builds a new embedded fragment and replaces the old one, so the data is reloaded from scratch
 * rather than patched. The filter button opens a right-side MyContributionFilterPop seeded with
 * currentFilterParam. A warning with a copy link appears when the tab's sampleType is not "1" or
 * "8".
 */
package com.talvario.android.contribution.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.FragmentMyContributionListBinding;
import com.talvario.android.contribution.mine.helper.MyContributionUtHelper;
import com.talvario.android.contribution.mine.impl.DXDataParserDMyContributionOpsEnable;
import com.talvario.android.contribution.mine.impl.MyContributionDXClickListener;
import com.talvario.android.contribution.mine.model.MyContributionFilterParam;
import com.talvario.android.contribution.mine.widget.MyContributionFilterPop;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.components.BaseFragment;
import com.talvario.commonview.xpopup.XPopup;
import com.talvario.commonview.xpopup.enums.PopupPosition;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.fragment.SjjDXCFragment;
import com.talvario.utils.UserInterfaceHelper;

public class MyContributionListFragment extends BaseFragment {
    private static final String KEY_DEFAULT_PARAMS = "__KEY_DEFAULT_PARAMS";

    private FragmentMyContributionListBinding binding;

    /**
     * 由外部传入的默认参数，不包含自定义筛选参数
     */
    private JSONObject defaultParams;
    /**
     * Replaced as a whole whenever the popup applies a filter; both refresh and the next popup
     * read it.
     */
    private MyContributionFilterParam currentFilterParam = new MyContributionFilterParam();

    /**
     * Uses the same container and tag each time, so the previous list fragment is removed and the
     * new one starts its own load.
     */
    private void configureContributionListFragment(@Nullable JSONObject filterParams) {
        SjjDXCFragment cFragment = obtainContributionListFragment(filterParams);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.flMyContributionListContent,
                        cFragment,
                        "ContributionListContent")
                .commitAllowingStateLoss();
    }

    /**
     * Params are stored as a JSON string and parsed back in onAttach. Null params leave the
     * fragment without arguments, so defaultParams stays empty.
     */
    public static MyContributionListFragment newInstance(JSONObject params) {
        MyContributionListFragment fragment = new MyContributionListFragment();
        if (params != null) {
            Bundle args = new Bundle();
            args.putString(KEY_DEFAULT_PARAMS, params.toJSONString());
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Recreated on each attach so that keys from an earlier attach do not linger.
        defaultParams = new JSONObject();
        if (getArguments() != null) {
            String paramsJsonString = getArguments().getString(KEY_DEFAULT_PARAMS);
            if (!TextUtils.isEmpty(paramsJsonString)) {
                defaultParams.putAll(JSON.parseObject(paramsJsonString));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyContributionListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load uses the defaults only; filters are added later through the popup.
        configureContributionListFragment(null);
        // 展示不支持移动端编辑的稿件提示信息
        String sampleType = defaultParams.getString("sampleType");
        // Example: sampleType "1" or "8" hides the warning, as does a missing or empty one, while
        // "5" shows it.
        if (!TextUtils.isEmpty(sampleType) && !"1".equals(sampleType) && !"8".equals(sampleType)) {
            binding.warningLayout.setVisibility(View.VISIBLE);
            // Without LinkMovementMethod, the ClickableSpan in this text would not receive taps.
            binding.typeUnsupportedText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.typeUnsupportedText.setText(unSupportSpan());
        } else {
            binding.warningLayout.setVisibility(View.GONE);
        }
        // 筛选弹框
        binding.filterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPop(v.getContext());
            }
        });
    }

    private void showFilterPop(Context context) {
        MyContributionFilterPop popup = new MyContributionFilterPop(context);
        popup.setHost(this);
        // Seeding the popup with the current filter makes it reopen with the last applied choices.
        popup.applyParam(currentFilterParam);
        popup.setOnApplyFilterParamListener(new MyContributionFilterPop.OnApplyFilterParamListener() {
            @Override
            public void onApplyFilterParam(@NonNull MyContributionFilterParam filterParam) {
                currentFilterParam = filterParam;
                // Round-tripping through a JSON string turns the filter object into JSONObject
                // keys, which obtainContributionListFragment then lays over the defaults.
                configureContributionListFragment(JSON.parseObject(JSON.toJSONString(currentFilterParam)));
            }
        });

        XPopup.Builder builder = new XPopup.Builder(context);
        builder.popupPosition(PopupPosition.Right);
        builder.asCustom(popup);
        popup.show();
    }

    private SjjDXCFragment obtainContributionListFragment(@Nullable JSONObject filterParams) {
        final SjjDXCFragment contributionFragment = SjjDXCFragment.newInstance("my_contribution_list_page_TPDesigner_common_biz");
        contributionFragment.setNeedLogin(true);
        contributionFragment.setMtopInstanceId("havana-instance-taobao");
        contributionFragment.setFeedSectionName("container_my_contribution_list_sec_TPDesigner_common_biz");

        Activity activity = getActivity();
        // Both activities in this package implement the provider; under any other host no page
        // name is set here.
        if (activity instanceof MyContributionUtHelper.UTPageNameProvider) {
            contributionFragment.setUtPageName(((MyContributionUtHelper.UTPageNameProvider) activity).getPageName());
        }

        // LayoutContainer 配置
        contributionFragment.setBuilderWrapper(new SjjDXCFragment.LayoutContainerBuilderWrapper() {
            @Override
            public void configure(TalvarioLayoutContainer.Builder builder) {
                // The host reads the layout container from the embedded fragment only when asked,
                // not now. refresh rebuilds the list with whatever filter is current at that
                // moment.
                builder.setClickListener(new MyContributionDXClickListener(new MyContributionDXClickListener.LayoutContainerHost() {
                    @Override
                    public TalvarioLayoutContainer getLayoutContainer() {
                        return contributionFragment.getLayoutContainer();
                    }

                    @Override
                    public void refresh() {
                        configureContributionListFragment(JSON.parseObject(JSON.toJSONString(currentFilterParam)));
                    }
                }));
                builder.addDataParser("dMyContributionOpsEnable", new DXDataParserDMyContributionOpsEnable());
            }
        });

        JSONObject jsonObject = new JSONObject();
        // Defaults go in first and filters second, so a key present in both takes the filter's
        // value; with no filter, the defaults pass through unchanged.
        jsonObject.putAll(defaultParams);
        if (filterParams != null) {
            jsonObject.putAll(filterParams);
        }
        contributionFragment.setParams(jsonObject);
        return contributionFragment;
    }

    private static CharSequence unSupportSpan() {
        SpannableStringBuilder begin = new SpannableStringBuilder();
        begin.append("该类型投稿不支持移动端编辑，如需编辑请前往登陆PC端 web.sampleapp.example ");
        // The span bounds are taken from the builder's length before and after the link words are
        // appended, so the span covers exactly those words.
        int copyStartIndex = begin.length();
        begin.append("复制网站");
        int copyEndIndex = begin.length();
        begin.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UserInterfaceHelper.copyToClipboard("web.sampleapp.example", widget.getContext());
                Toast.makeText(AppGlobals.getApplication(), "复制成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                // Not calling super keeps ClickableSpan's default underline and link color off,
                // leaving plain colored text.
                textPaint.setColor(0xFF33353B);
            }
        }, copyStartIndex, copyEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return begin;
    }
}
