/*
 * Searches users with one text field and a shared content container that shows either the search
 * history or the result list. Submitting from the keyboard, or choosing an entry from the history
 * fragment through ISearchHistoryHost.onApply, hides the keyboard and shows or refreshes the
 * result fragment. Clearing the input switches back to the history fragment. Both fragments are
 * found by fixed tags, so one container holds one of them at a time, and each resume gives focus
 * back to the input with the keyboard shown.
 */
package com.valrinor.hsprofile.activity;

import android.graphics.Outline;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valrinor.hsprofile.R;
import com.valrinor.hsprofile.databinding.ActivitySearchUserBinding;
import com.valrinor.hsprofile.fragment.SearchUserHistoryFragment;
import com.valrinor.hsprofile.fragment.SearchUserResultListFragment;
import com.valrinor.hsprofile.model.SearchUserViewModel;
import com.talvario.base.components.BaseActivity;
import com.talvario.commonview.xpopup.util.KeyboardUtils;

public class SearchUserActivity extends BaseActivity implements SearchUserHistoryFragment.ISearchHistoryHost {

    public ActivitySearchUserBinding binding;
    public SearchUserViewModel viewModel;
    /**
     * The last result fragment shown. It is reassigned from the fragment manager on each search,
     * so it stays correct after the manager restores fragments.
     */
    public SearchUserResultListFragment searchUserResultListFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(SearchUserViewModel.class);
        binding.flSearchUserToolbar.setClipToOutline(true);
        binding.flSearchUserToolbar.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
            }
        });
        binding.etSearchUserTextInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles every editor action id. An empty field returns false, so the event is
                // not consumed and default handling applies.
                CharSequence editable = binding.etSearchUserTextInput.getText();
                if (!TextUtils.isEmpty(editable)) {
                    String text = editable.toString();
                    // Records the search in the view model first, then hides the keyboard and
                    // drops focus before switching the content, so the results are not covered by
                    // the keyboard.
                    viewModel.onSubmitSearch(text);
                    KeyboardUtils.hideSoftInput(binding.etSearchUserTextInput);
                    binding.etSearchUserTextInput.clearFocus();
                    showSearchResult(text);
                    return true;
                }
                return false;
            }
        });
        binding.etSearchUserTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field has text; clearing from code also
                // fires this watcher.
                if (TextUtils.isEmpty(s)) {
                    binding.ivSearchUserDeleteInput.setVisibility(View.GONE);
                } else {
                    binding.ivSearchUserDeleteInput.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.imgBack.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(binding.getRoot());
            finish();
        });
        binding.ivSearchUserDeleteInput.setOnClickListener(v -> {
            // setText(null) empties the field, and the watcher then hides the clear icon.
            binding.etSearchUserTextInput.setText(null);
            KeyboardUtils.hideSoftInput(binding.etSearchUserTextInput);
            binding.etSearchUserTextInput.clearFocus();
            showSearchHistory();
        });
        // History is the starting content. If a history fragment was restored under its tag, the
        // call does nothing.
        showSearchHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including a return from another screen, so the keyboard comes
        // back each time.
        binding.etSearchUserTextInput.requestFocus();
        KeyboardUtils.showSoftInput(binding.etSearchUserTextInput);
    }

    public final void showSearchResult(String keyword) {
        // An existing result fragment is reused and refreshed with the new keyword. Otherwise a
        // new one replaces whatever is in the container, for example the history fragment.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SearchUserResultFragment");
        if (fragment != null) {
            // the fragment may have been restored by the manager without this field being set
            searchUserResultListFragment = (SearchUserResultListFragment) fragment;
            searchUserResultListFragment.refresh(keyword);
        } else {
            searchUserResultListFragment = SearchUserResultListFragment.newInstance(keyword);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.flSearchUserContent, searchUserResultListFragment, "SearchUserResultFragment")
                    .commitAllowingStateLoss();
        }
    }

    public final void showSearchHistory() {
        Fragment f = getSupportFragmentManager().findFragmentByTag("SearchUserHistoryFragment");
        // History is already present, so it is not replaced again; this also avoids rebuilding it
        // on repeated clears.
        if (f != null) {
            return;
        }
        // Replacing the shared container removes the result fragment, so the next search has to
        // create a new one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.flSearchUserContent, SearchUserHistoryFragment.newInstance(),
                        "SearchUserHistoryFragment")
                .commitAllowingStateLoss();
    }

    @Override
    public void onApply(String keyword) {
        // Filling the field triggers the text watcher, so the clear icon appears before the
        // results are shown.
        binding.etSearchUserTextInput.setText(keyword);
        KeyboardUtils.hideSoftInput(binding.etSearchUserTextInput);
        binding.etSearchUserTextInput.clearFocus();
        showSearchResult(keyword);
    }
}
