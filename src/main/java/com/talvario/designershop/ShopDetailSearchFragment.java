/*
 * A shop search screen: a search box above a result area. On the keyboard's search action it hides
 * the keyboard and either adds a ShopDetailItemFragment built from the query or hands the query to
 * the one already shown through handleSearch. shopId is read from the arguments in onCreate and
 * passed to the result fragment together with the page name "Page_shopsearchResult". The keyboard
 * is opened as soon as the view is created.
 */
package com.talvario.designershop;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.base.components.BaseFragment;
import com.talvario.designershop.databinding.FragmentShopdetailSearchBinding;
import com.talvario.utils.NavUtils;

public class ShopDetailSearchFragment extends BaseFragment {

    /**
     * Result fragment; null until the first search, and looked up from the child fragment manager
     * if this fragment was recreated.
     */
    public ShopDetailItemFragment fragment;
    public String shopId;

    FragmentShopdetailSearchBinding binding;

    /**
     * Arguments are set only when a bundle is given; without one, shopId stays null.
     */
    public static ShopDetailSearchFragment newInstance(Bundle bundle) {
        ShopDetailSearchFragment fragment = new ShopDetailSearchFragment();
        if (bundle != null) fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shopId = NavUtils.getParam(getArguments(), "shopId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentShopdetailSearchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Only shows the cursor on focus; hideKeyBoard hides it again when a search runs.
        binding.searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.searchEdit.setCursorVisible(true);
                }
            }
        });

        binding.iconDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchEdit.setText("");
            }
        });

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The delete icon is visible only while the box holds text, and that includes hiding
            // it after the icon itself clears the text.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(binding.searchEdit.getText())) {
                    binding.iconDelete.setVisibility(View.GONE);
                } else {
                    binding.iconDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        // The search action is consumed even when the box is empty, so an empty query does
        // nothing. A non-empty query runs handlerSearch in a post after the current editor event
        // finishes.
        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(binding.searchEdit.getText())) {
                        binding.searchEdit.post(new Runnable() {
                            @Override
                            public void run() {
                                handlerSearch();
                            }
                        });
                    }
                    return true;
                }

                return false;
            }
        });
        binding.searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyBoard();
            }
        });
        showKeyBoard();
    }

    public void handlerSearch() {
        hideKeyBoard();
        // Looking up the fragment by its container id finds one the system re-added after
        // recreation, so a second result fragment is not stacked on top of it.
        if (fragment == null) {
            fragment = (ShopDetailItemFragment) getChildFragmentManager().findFragmentById(R.id.fl_result_container);
        }
        if (fragment == null) {
            initFragment();
        } else {
            fragment.handleSearch(binding.searchEdit.getText().toString());
        }
    }

    public void hideKeyBoard(){
        binding.searchEdit.clearFocus();
        binding.searchEdit.setCursorVisible(false);
        InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(binding.searchEdit.getWindowToken(), 0);
        }
    }

    /**
     * The arguments are set before the commit because ShopDetailItemFragment reads shopId,
     * searchKey and utPageName in onAttach.
     */
    public void initFragment() {
        if (fragment == null) fragment = new ShopDetailItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        bundle.putString("searchKey", binding.searchEdit.getText().toString());
        bundle.putString("utPageName", "Page_shopsearchResult");
        fragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().add(R.id.fl_result_container, fragment).commit();
    }

    public void showKeyBoard() {
        binding.searchEdit.requestFocus();
        binding.searchEdit.setCursorVisible(true);
        // Focus is requested again and the keyboard shown after a 500 ms delay; the context check
        // skips this if the fragment has been detached in the meantime.
        binding.searchEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) return;
                binding.searchEdit.requestFocus();
                binding.searchEdit.setCursorVisible(true);
                InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(binding.searchEdit,0);
                }
            }
        }, 500);
    }
}
