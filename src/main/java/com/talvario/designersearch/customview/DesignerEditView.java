/*
 * A compound search box: an EditText, a clear icon and a cancel text, inflated from
 * layout_edit_view. Events go to SearchEditAction. The IME search action reads the text, falls
 * back to the default hint text, and calls onSearch only if the result is non-empty. Every text
 * change shows or hides the clear icon, and an empty text also calls onTextCleared. The keyboard
 * is requested 500ms after construction and after each clear. startSearch hides the keyboard and
 * fills in the text without calling onSearch.
 */
package com.talvario.designersearch.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.designersearch.R;

public class DesignerEditView extends RelativeLayout {
    private ImageView iv_close;
    private TextView tv_cancel;
    private EditText editText;
    private SearchEditAction action;
    /**
     * Set only through setDefaultText with non-empty text; it is both the hint and the keyword
     * searched when the box is empty.
     */
    private String defaultText;
    private Context mContext;

    public interface SearchEditAction {
        void onSearch(String keyword);

        void onTextCleared();

        void onCancel();

    }


    public DesignerEditView(Context context) {
        this(context, null);
    }

    public DesignerEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignerEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_edit_view, this);
        editText = view.findViewById(R.id.edit);
        iv_close = view.findViewById(R.id.icon_search_close);
        tv_cancel = view.findViewById(R.id.tv_search_cancle);

        // Lets the container itself hold focus, so when hideKeyBoard clears the EditText's focus
        // there is another view to take it.
        setFocusable(true);
        setFocusableInTouchMode(true);

        // A tap shows the cursor again after startSearch or hideKeyBoard has hidden it.
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setCursorVisible(true);
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText.setCursorVisible(true);
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean _response = false;
                // Only the search action is consumed; other actions return false and get default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Posted, so the text is read after the current key event finishes.
                    editText.post(new Runnable() {
                        @Override
                        public void run() {
                            String keyword = editText.getText().toString();
                            // Empty text with defaultText "chair" calls onSearch("chair"); if both
                            // are empty, nothing is reported.
                            if (TextUtils.isEmpty(keyword)) {
                                keyword = defaultText;
                            }
                            if (TextUtils.isEmpty(keyword)) {
                                return;
                            }
                            if (action != null) {
                                action.onSearch(keyword);
                            }
                        }
                    });
                    _response = true;
                }
                return _response;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = s.toString();
                // Every change passes through here, including setText from startSearch and from
                // the clear icon.
                checkViewState(keyword);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which hides this icon and calls
                // onTextCleared.
                editText.setText("");
                showKeyBoard();
            }
        });

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    action.onCancel();
                }
            }
        });

        // The action is still null here, so only the keyboard request comes from construction; a
        // listener set afterwards gets all later events.
        showKeyBoard();
    }

    /**
     * setText goes through the text watcher, so a non-empty keyword shows the clear icon and an
     * empty one calls onTextCleared.
     */
    public void startSearch(String keyword) {
        hideKeyBoard();
        editText.setCursorVisible(false);
        editText.setText(keyword);
    }

    /**
     * Null or empty text hides the clear icon and calls onTextCleared; any other text shows the
     * icon.
     */
    public void checkViewState(String text) {
        if (TextUtils.isEmpty(text)) {
            iv_close.setVisibility(GONE);
            if (action != null) {
                action.onTextCleared();
            }
        } else {
            iv_close.setVisibility(VISIBLE);
        }
    }

    public void showKeyBoard() {
        // Focus, cursor and showSoftInput all happen 500ms later, so a hideKeyBoard call during
        // that delay is followed by the keyboard showing.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                editText.setCursorVisible(true);
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, 0);
                }
            }
        }, 500);
    }

    public void hideKeyBoard() {
        editText.clearFocus();
        editText.setCursorVisible(false);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the EditText's window token, which identifies the window whose soft input is
            // hidden.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void setDefaultText(String text) {
        // Empty text is ignored and the earlier default and hint stay in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        defaultText = text;
        editText.setHint(text);
    }

    /**
     * Read when each event fires; while it is null, search, clear and cancel are not reported.
     */
    public void setSearchEditAction(SearchEditAction searchEditAction) {
        this.action = searchEditAction;
    }
}
