/*
 * Search box that wires up the edit field, back arrow, clear icon and search button, and reports
 * search, clear and suggestion events to the SearchEditAction the host sets. Typing non-empty text
 * restarts a 300 ms delayed message on a Handler, so only the last change within that window calls
 * onSuggest. Emptying the text hides the clear icon and calls onTextCleared. A search from the
 * keyboard's search key or the button falls back to the hint when the field is empty, then hides
 * the keyboard and cancels any pending suggestion.
 */
package com.talvario.designersearch.customview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.designersearch.databinding.LayoutXuanpinEditViewBinding;
import com.talvario.utils.ToastUtils;

/**
 * desc: 选品搜索框
 * <p>
 * 主要用来 初始化搜索框 ,以及获取editText 中的内容，向 外部提供 输入框的事件
 */
public class XuanpinEditView extends RelativeLayout {
    /**
     * Kept for the input method service lookups and the toast in handlerSearch.
     */
    private Context context;
    LayoutXuanpinEditViewBinding binding;
    private SearchEditAction action;
    /**
     * Last non-empty hint, which handlerSearch uses as the keyword when the field is empty.
     */
    private String defaultText;

    public XuanpinEditView(Context context) {
        this(context, null);
    }

    public XuanpinEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XuanpinEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context1) {
        context = context1;
        // With attachToParent set to true, this view becomes the parent of the inflated layout.
        binding = LayoutXuanpinEditViewBinding.inflate(LayoutInflater.from(context1), this, true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        binding.navBack.setOnClickListener(view -> {
            // Back closes the host only when the context is an Activity; otherwise the tap does
            // nothing.
            if (context1 instanceof Activity) {
                ((Activity) context1).finish();
            }
        });
        binding.imagesearch.setNoticeCanShow(false);
        // The cursor is shown again on tap because hideKeyBoard and startSearch hide it.
        binding.edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.edit.setCursorVisible(true);
            }
        });
        binding.edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    binding.edit.setCursorVisible(true);
                }
            }
        });
        binding.edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean hide = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        binding.edit.post(new Runnable() {
                            @Override
                            public void run() {
                                handlerSearch();
                            }
                        });
                        hide = true;
                        break;
                    default:
                        break;
                }
                return hide;
            }
        });
        binding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every change, including setText from startSearch and from the clear
                // icon, so those also fire cleared or suggestion events.
                checkViewState(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.iconDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.edit.setText("");
                showKeyBoard();
            }
        });
        binding.tvSearch.setOnClickListener(view -> handlerSearch());
        showKeyBoard();
    }


    /**
     * A null or empty hint is ignored, keeping the previous hint and defaultText.
     */
    public void setHintText(String hintText) {
        if (TextUtils.isEmpty(hintText)) {
            return;
        }
        defaultText = hintText;
        binding.edit.setHint(hintText);
    }

    public void showKeyBoard() {

        // Runs 500 ms later on the edit field's queue. Each call posts its own runnable, so quick
        // repeated calls request the keyboard more than once.
        binding.edit.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.edit.requestFocus();
                binding.edit.setCursorVisible(true);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(binding.edit, 0);
                }
            }
        }, 500);

    }

    public void hideKeyBoard() {
        binding.edit.clearFocus();
        binding.edit.setCursorVisible(false);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.edit.getWindowToken(), 0);
        }
    }

    /**
     * Example: an empty field with hint "shoes" searches for "shoes". An empty field with no hint
     * shows a toast and returns before hiding the keyboard or cancelling a pending suggestion.
     */
    public void handlerSearch() {
        String key = binding.edit.getText().toString();
        if (TextUtils.isEmpty(key)) key = defaultText;

        if (TextUtils.isEmpty(key)) {
            ToastUtils.showToast(context, "请输入关键词");
            return;
        }

        if (action != null) {
            action.onSearch(key);
        }
        hideKeyBoard();
        // Cancels the suggestion queued by the last keystroke so it doesn't fire after the search.
        mHandler.removeMessages(MESSAGE_SUGGEST);
    }

    /**
     * Hides the keyboard before filling the field. onSearch is not called here, but the
     * TextWatcher queues a suggestion for a non-empty keyword.
     */
    public void startSearch(String keyword) {
        hideKeyBoard();
        binding.edit.setCursorVisible(false);
        binding.edit.setText(keyword);
    }

    public void setSearchEditAction(SearchEditAction searchEditAction) {
        this.action = searchEditAction;
    }

    /**
     * onSearch gets the typed text or the hint. onTextCleared fires each time the text becomes
     * empty. onSuggest gets the text 300 ms after the last non-empty change or after onNewIntent.
     */
    public interface SearchEditAction {
        void onSearch(String word);

        void onTextCleared();

        void onSuggest(String word);
    }

    private static final int DELAY_TIME = 300;
    private static final int MESSAGE_SUGGEST = 0x123;
    /**
     * A Handler built without a Looper binds to the thread that constructs the view, so onSuggest
     * runs on that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_SUGGEST) {
                if (action != null) {
                    // Reads the field when the message is delivered, not when it was queued, so it
                    // sees the latest text.
                    action.onSuggest(binding.edit.getText().toString());
                }
            }
        }
    };

    /**
     * Refocuses the field and puts the cursor after the existing text, then queues a suggestion
     * for that text, even if it is empty.
     */
    public void onNewIntent() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        showKeyBoard();
        binding.edit.setCursorVisible(true);
        binding.edit.setSelection(binding.edit.getText().length());
        mHandler.removeMessages(MESSAGE_SUGGEST);
        mHandler.sendEmptyMessageDelayed(MESSAGE_SUGGEST, DELAY_TIME);
    }

    /**
     * Each non-empty change cancels the pending message and queues a new one. Example: typing a, b
     * and c 100 ms apart gives a single onSuggest with "abc", 300 ms after c.
     */
    public void checkViewState(String word) {
        if (TextUtils.isEmpty(word)) {
            binding.iconDelete.setVisibility(GONE);
            if (action != null) {
                action.onTextCleared();
            }
        } else {
            binding.iconDelete.setVisibility(VISIBLE);
            mHandler.removeMessages(MESSAGE_SUGGEST);
            mHandler.sendEmptyMessageDelayed(MESSAGE_SUGGEST, DELAY_TIME);
        }
    }
}
