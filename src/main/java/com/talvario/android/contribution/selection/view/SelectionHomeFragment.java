/*
 * Builds the selection center's home screen. It has a search bar, the main-content child fragment,
 * and separate child containers for search results and the copy-link panel. Typing toggles the
 * clear button. Both the keyboard search action and the clear button go through handleSearch,
 * which either removes the result fragment and hides its frame, or shows a fresh feed fragment for
 * the query. A descendant opens the copy-link panel through showCopyLink; the activity closes it
 * through closeCopyLink after finding this fragment by TAG_SELECTION_HOME. binding is only valid
 * between onCreateView and onDestroyView.
 */
package com.talvario.android.contribution.selection.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.FragmentGoodsSelectionHomeBinding;
import com.talvario.android.contribution.selection.helper.SelectionGoodsFeedsUtils;
import com.talvario.android.contribution.selection.helper.SelectionUTHelper;
import com.talvario.android.contribution.selection.interf.SelectionCenterRouter;
import com.talvario.base.components.BaseFragment;
import com.talvario.commonview.xpopup.util.KeyboardUtils;
import com.talvario.designerdxc.fragment.SjjDXCFragment;
import com.talvario.utils.UTUtil;

/**
 * 分享商品选品中心首页
 */
public class SelectionHomeFragment extends BaseFragment
        implements SelectionCenterRouter.ISelectionCopyLinkHost {

    /**
     * These tags let the search-result and copy-link child fragments be found again for removal or
     * replacement.
     */
    private static final String TAG_COPY_LINK = "SelectionCopyLinkFragment";
    private static final String TAG_SEARCH_RESULT = "SelectionSearchResultFragment";
    /**
     * This is public because SelectionHomeActivity adds and later looks up this fragment under
     * this tag.
     */
    public static final String TAG_SELECTION_HOME = "SelectionHomeFragment";

    private FragmentGoodsSelectionHomeBinding binding;

    public static SelectionHomeFragment newInstance() {
        return new SelectionHomeFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This fragment reports its own page enter at attach and its page leave at detach, using
        // fixed page name and code values.
        UTUtil.pageTrack(this, "Page_goodsSelectionHome", true,
            "b78353884");
    }

    @Override
    public void onDetach() {
        UTUtil.pageTrack(this, "Page_goodsSelectionHome", false,
            "b78353884");
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FragmentGoodsSelectionHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Views are only reachable between onCreateView and here; any code touching binding after
        // this point sees null.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.cancelButton.setOnClickListener(v -> { //“取消”按钮，关闭页面
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        binding.deleteAllButton.setOnClickListener(v -> { //清空按钮，点击后把搜索框内容以及搜索结果都清空
            // 清空搜索框
            binding.searchInput.setText(null);
            // Passing null sends handleSearch down its empty branch, which hides the result frame
            // and removes the result fragment.
            handleSearch(null);
        });
        binding.searchInput.addTextChangedListener(new TextWatcher() { //搜索框有内容时显示清空按钮
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any content, even a single space, shows the clear button; an empty field hides
                // it.
                binding.deleteAllButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() { //软键盘搜索按钮的点击事件
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; any other action returns false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CharSequence text = v.getText();
                    handleSearch(text);  //根据搜索框内容更新搜索结果页面
                    return true;
                }
                return false;
            }
        });
        //从这里直接添加了“商品选择”的fragment
        getChildFragmentManager().beginTransaction()
            .replace(R.id.flGoodsSelectionContent, SelectionMainContentFragment.newInstance(),
                    "SelectionMainContentFragment")
            .commitAllowingStateLoss();
    }

    /**
     * Focus is dropped and the keyboard hidden on both branches. TextUtils.isEmpty treats null and
     * "" alike, but a whitespace-only query such as " " counts as non-empty and is searched.
     */
    private void handleSearch(CharSequence text) {  //按照搜索词更新搜索结果页面，为空则隐藏搜索结果区域
        // 清除焦点
        binding.searchInput.clearFocus();
        // 收起键盘
        KeyboardUtils.hideSoftInput(binding.searchInput);
        // 更新搜索结果
        if (TextUtils.isEmpty(text)) {
            // 空搜索，结果隐藏
            binding.searchResultFrame.setVisibility(View.GONE);
            Fragment fragment = getChildFragmentManager().findFragmentByTag(TAG_SEARCH_RESULT);
            if (fragment != null) {
                getChildFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
            }
        } else {
            // 搜索埋点
            SelectionUTHelper.trackSearch("Page_goodsSelectionHome", text);
            // 搜索结果展示
            binding.searchResultFrame.setVisibility(View.VISIBLE);
            // Each search builds a new feed fragment for the query text. replace under
            // TAG_SEARCH_RESULT discards the previous results fragment.
            SjjDXCFragment fragment = SelectionGoodsFeedsUtils.createFeedFragment(
                    this,
                    null,
                    text.toString(),
                    "Page_goodsSelectionSearch");
            getChildFragmentManager().beginTransaction()
                .replace(R.id.flSelectionHomeSearchResult, fragment, TAG_SEARCH_RESULT)
                .commitAllowingStateLoss();
        }
    }

    @Override
    public void showCopyLink() {
        // Using replace under TAG_COPY_LINK means repeated calls leave a single copy-link fragment
        // rather than stacking several.
        getChildFragmentManager().beginTransaction()
            .replace(R.id.flSelectionHomecopyLink, SelectionCopyLinkFragment.newInstance(),
                    TAG_COPY_LINK)
            .commitAllowingStateLoss();
    }

    @Override
    public void closeCopyLink() {  //将复制链接的fragment移除
        // If the panel is not showing, nothing is committed.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(TAG_COPY_LINK);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss();
        }
    }

}
