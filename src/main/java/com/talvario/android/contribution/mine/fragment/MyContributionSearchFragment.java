/*
 * Hosts a search bar over the user's contributions. Typing toggles a clear icon, the keyboard's
 * search action commits the query, and each committed query swaps a new MyContributionFragment for
 * that text into the content frame. The view binding is created in onCreateView and set to null in
 * onDestroyView, so listeners that run later read it through the field. The delayed focus runnable
 * checks it for null because it can fire after the view is gone. Cancel hides the keyboard and
 * finishes the host activity.
 */
package com.talvario.android.contribution.mine.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.FragmentMyContributionSearchBinding;
import com.talvario.android.contribution.mine.helper.MyContributionUtHelper;
import com.talvario.base.components.BaseFragment;
import com.talvario.commonview.xpopup.util.KeyboardUtils;

public class MyContributionSearchFragment extends BaseFragment {

    private FragmentMyContributionSearchBinding binding;

    /**
     * The bundle is attached unchanged as the fragment arguments; nothing in this class reads it.
     */
    public static MyContributionSearchFragment newInstance(Bundle bundle) {
        MyContributionSearchFragment fragment = new MyContributionSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyContributionSearchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Setting the binding to null before super drops the view references once the view is
        // gone; the delayed focus runnable relies on this null.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared and the keyboard hidden before finishing; the finish is skipped
                // when the fragment is detached and has no activity.
                binding.searchInput.clearFocus();
                KeyboardUtils.hideSoftInput(binding.searchInput);
                if (getActivity() != null)
                    getActivity().finish();
            }
        });
        binding.deleteAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing passes null to handleSearch, which then only hides the keyboard; the
                // results already shown stay in the content frame.
                binding.searchInput.setText(null);
                handleSearch(null);
            }
        });
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon shows for any non-empty text, even one character, and hides at length
                // zero, including after the clear icon empties the field.
                binding.deleteAllIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CharSequence sequence = v.getText();
                    handleSearch(sequence);
                    return true;
                }
                return false;
            }
        });

        // Focus and the keyboard are requested 100 ms later rather than at once; the null check
        // covers the view being destroyed within that window.
        binding.searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding == null) return;
                binding.searchInput.requestFocus();
                KeyboardUtils.showSoftInput(binding.searchInput);
            }
        }, 100);
    }

    /**
     * Always hides the keyboard. With non-null text it logs the query and replaces the content
     * frame with a fresh result fragment under a fixed tag, so repeated searches replace each
     * other rather than stack. An empty editor text is not null, so it still runs a search.
     */
    private void handleSearch(CharSequence sequence) {
        binding.searchInput.clearFocus();
        KeyboardUtils.hideSoftInput(binding.searchInput);
        if (sequence != null) {
            MyContributionUtHelper.trackClickSearch("Page_myContributionSearch", sequence);
            // commitAllowingStateLoss lets the swap go through even after state is saved, at the
            // risk of that transaction being lost on restore.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.flMyContributionSearchContent,
                            MyContributionFragment.newInstance(sequence.toString()),
                            "MyContributionFragment")
                    .commitAllowingStateLoss();
        }
    }
}
