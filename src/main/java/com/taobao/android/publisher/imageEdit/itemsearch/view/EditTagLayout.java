/*
 * Combines a text input, a search button, a clear button and a leading tag chip into a search box,
 * and addTag keeps the chip count to one. Every text change runs onSuggest, which shows or hides
 * the two buttons, unchecks the chip and passes the text to the SearchActionListener. A search
 * starts from the keyboard's search action or from the search button, and it reaches onSearch only
 * when the text is not empty. addTag, removeTag, onKey, onSuggest and getTagView all find the chip
 * by the view tag TAG, so that string must not mark any other child. initView runs from every
 * constructor, so all fields and listeners are set before any public method is called.
 */
package com.taobao.android.publisher.imageEdit.itemsearch.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.ihomed.ResourceIds;

public class EditTagLayout extends LinearLayout implements TextWatcher, View.OnClickListener, View.OnKeyListener, TextView.OnEditorActionListener
{
    /**
     * Used both as the log tag and as the view tag that marks the chip inside mEditLayout;
     * findViewWithTag compares it with equals.
     */
    private static final String TAG = "EDIT_TAG";
    private EditText mEditText;
    private View mDoSearch;
    private View mInputDelete;
    /**
     * Optional; while it is null, typing and searching notify no one.
     */
    private SearchActionListener mSearchActionListener;
    /**
     * Container where the chip is inserted at index 0 and where it is later looked up.
     */
    private ViewGroup mEditLayout;

    public EditTagLayout(final Context context) {
        super(context);
        initView();
    }

    public EditTagLayout(final Context context, final AttributeSet set) {
        super(context, set);
        initView();
    }

    public EditTagLayout(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        initView();
    }

    public void setSearchActionListener(final SearchActionListener mSearchActionListener) {
        this.mSearchActionListener = mSearchActionListener;
    }

    /**
     * Inflates the layout with this view as its parent. It then registers this object as the
     * input's editor-action, text and key listener and as the click listener of both buttons.
     */
    private void initView() {
        final LayoutInflater inflater = LayoutInflater.from(this.getContext());
        inflater.inflate(ResourceIds.layout.layout_single_edit_tag, this);
        this.mEditLayout = (ViewGroup)this.findViewById(ResourceIds.id.ll_edit_container);
        (this.mEditText = (EditText)this.findViewById(ResourceIds.id.et_input)).setOnEditorActionListener(this);
        this.mEditText.addTextChangedListener(this);
        this.mEditText.setOnKeyListener(this);
        this.mDoSearch = this.findViewById(ResourceIds.id.iv_do_search);
        this.mInputDelete = this.findViewById(ResourceIds.id.iv_input_delete);
        this.mDoSearch.setOnClickListener(this);
        this.mInputDelete.setOnClickListener(this);
    }

    /**
     * Removing any existing chip first means repeated calls leave one chip at the front. Inflating
     * with a null parent skips the root's XML layout params, so addView gives the chip this
     * container's default params. The chip starts unchecked, so the first backspace on an empty
     * input only selects it.
     */
    public void addTag(final String text) {
        this.removeTag();
        final CheckedTextView checkedTextView = (CheckedTextView)LayoutInflater.from(this.getContext()).inflate(ResourceIds.layout.layout_edit_tag, (ViewGroup)null);
        checkedTextView.setText(text);
        checkedTextView.setTag(TAG);
        checkedTextView.setChecked(false);
        this.mEditLayout.addView(checkedTextView, 0);
    }

    // Backspace on an empty input first selects the tag, a second backspace removes it
    public boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        // Only the down event is handled, so one press counts once.
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            Log.e(TAG, "onKey");
            // Acts only when the input is empty; otherwise backspace deletes text as usual.
            if (TextUtils.isEmpty(this.mEditText.getText().toString())) {
                final CheckedTextView checkedTextView = (CheckedTextView)this.mEditLayout.findViewWithTag(TAG);
                if (checkedTextView != null) {
                    if (checkedTextView.isChecked()) {
                        this.mEditLayout.removeView(checkedTextView);
                    }
                    else {
                        checkedTextView.setChecked(true);
                    }
                }
            }
        }
        // Returning false lets the EditText still apply its own handling of the key.
        return false;
    }

    public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        boolean handled = false;
        // With empty input the action is left unhandled, so the keyboard's default behaviour
        // applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(this.mEditText.getText().toString())) {
            this.doSearch();
            handled = true;
        }
        return handled;
    }

    /**
     * Dispatches by view id: the search button runs doSearch and the clear button runs
     * deleteInput; any other id is ignored.
     */
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == ResourceIds.id.iv_do_search) {
            this.doSearch();
        }
        else if (id == ResourceIds.id.iv_input_delete) {
            this.deleteInput();
        }
    }

    /**
     * setText("") fires onTextChanged, so the buttons are hidden and the listener receives an
     * empty string before the chip is removed.
     */
    private void deleteInput() {
        this.mEditText.setText("");
        this.removeTag();
    }

    private void removeTag() {
        final View viewWithTag = this.mEditLayout.findViewWithTag(TAG);
        if (viewWithTag != null) {
            this.mEditLayout.removeView(viewWithTag);
        }
    }

    /**
     * Shared by the keyboard search action and the search button; empty text or a null listener
     * makes it do nothing.
     */
    private void doSearch() {
        final String text = this.mEditText.getText().toString();
        if (!TextUtils.isEmpty(text) && this.mSearchActionListener != null) {
            this.mSearchActionListener.onSearch(text);
        }
    }

    private void onSuggest(final CharSequence charSequence) {
        // The search and delete buttons show only while there is text.
        this.mDoSearch.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
        this.mInputDelete.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
        // Any edit clears a selected chip, so the two-step backspace removal starts over.
        final CheckedTextView checkedTextView = (CheckedTextView)this.mEditLayout.findViewWithTag(TAG);
        if (checkedTextView != null) {
            checkedTextView.setChecked(false);
        }
        if (this.mSearchActionListener != null) {
            // Called on every change, including when the input is cleared to an empty string.
            this.mSearchActionListener.onInputChanged(charSequence.toString());
        }
    }

    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        this.onSuggest(charSequence);
    }

    public void afterTextChanged(final Editable editable) {
    }

    public void setHint(final String hint) {
        this.mEditText.setHint(hint);
    }

    public EditText getEditText() {
        return this.mEditText;
    }

    /**
     * Returns null when no chip is present.
     */
    public TextView getTagView() {
        return (TextView)this.mEditLayout.findViewWithTag(TAG);
    }

    /**
     * Callbacks to the host: onInputChanged on every text change, onSearch only with non-empty
     * text.
     */
    public interface SearchActionListener
    {
        void onInputChanged(final String text);

        void onSearch(final String text);
    }
}
