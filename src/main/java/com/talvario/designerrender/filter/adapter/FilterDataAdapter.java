/*
 * Binds a list of filter entries into a RecyclerView row by row. Each row is either a min/max
 * numeric range editor (style 1) or a wrapping group of tappable labels (styles 0 and 2). The
 * entry's filterUiStyle is used as the view type, and that one value picks both the layout and the
 * bind routine. Range edits are written straight back into the entry's min/max fields, scaled by
 * 100. Label taps and the keyboard search key are only reported through OnFilterChange. Nothing is
 * stored from typing until a listener has been set.
 */
package com.talvario.designerrender.filter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvario.commonview.FlowLabelLayout;
import com.talvario.designerrender.R;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designerrender.filter.FilterEntry;
import com.talvario.utils.DimensionUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.List;

public class FilterDataAdapter extends CommonRecyclerAdapter<FilterEntry> {

    private final Context context;
    /**
     * Shared by every bound row. While it is null, typed numbers are not written back and label
     * taps do nothing.
     */
    private OnFilterChange onFilterChange;

    public FilterDataAdapter(Context context, List<FilterEntry> list) {
        super(list);
        this.context = context;
    }

    /**
     * Styles 0 and 2 share the label layout. Any view type other than 0, 1 or 2 gets 0, which is
     * not a layout resource.
     */
    @Override
    public int obtainLayoutResourceID(int viewType) {
        switch (viewType) {
            case 0:
            case 2:
                return R.layout.item_filter_label;
            case 1:
                return R.layout.item_filter_edit;
        }
        return 0;
    }

    /**
     * The entry's style value is returned unchanged, so the style must be 0, 1 or 2 for the row to
     * get a layout and a binder.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).filterUiStyle;
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row. A view type outside 0 to 2 is
     * left unbound.
     */
    @Override
    public void setUI(CommonViewHolder viewHolder, int position, FilterEntry data, @NonNull List<Object> payloads) {
        switch (getItemViewType(position)) {
            case 0:
            case 2:
                bindLabelData(data, position, viewHolder);
                break;
            case 1:
                bindEditData(data, position, viewHolder);
                break;
        }
    }

    public void bindEditData(FilterEntry data, int itemPositon, CommonViewHolder viewHolder) {
        if (data == null) {
            return;
        }
        viewHolder.setText(R.id.title, data.filterName);

        EditText minEdit = (EditText) viewHolder.getView(R.id.min_edit);
        EditText maxEdit = (EditText) viewHolder.getView(R.id.max_edit);
        // Holders are recycled, so the watcher from the previous bind is removed first. Otherwise
        // the setText calls below would fire it and overwrite the min/max of the entry this row
        // showed before, and watchers would pile up on the field.
        if (minEdit.getTag(R.id.min_edit) instanceof TextWatcher) {
            minEdit.removeTextChangedListener((TextWatcher) minEdit.getTag(R.id.min_edit));
        }
        if (maxEdit.getTag(R.id.max_edit) instanceof TextWatcher) {
            maxEdit.removeTextChangedListener((TextWatcher) maxEdit.getTag(R.id.max_edit));
        }

        // Values are stored in hundredths and shown as whole units by integer division, so 12345
        // shows as "123". A negative value means no bound was set and is shown as empty text.
        if (data.filterMinNum >= 0) {
            minEdit.setText(String.valueOf(data.filterMinNum / 100));
        } else {
            minEdit.setText("");
        }

        if (data.filterMaxNum >= 0) {
            maxEdit.setText(String.valueOf(data.filterMaxNum / 100));
        } else {
            maxEdit.setText("");
        }

        // Pressing the search key in the max field reports onEditChange and then hides the
        // keyboard. The listener returns true for every action id, so other editor actions are
        // consumed as well.
        maxEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //软键盘回车键，先隐藏键盘，收起光标
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (onFilterChange != null) {
                        onFilterChange.onEditChange();
                    }
                    hideKeyBoard(maxEdit);
                }
                return true;
            }
        });

        // Typed text is parsed as a long and multiplied by 100, so "50" is stored as 5000. Empty
        // text or text that is not a number makes Long.valueOf throw, and the field is reset to
        // -1, meaning unset. The write only happens while a listener is set.
        TextWatcher maxWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onFilterChange != null) {
                    try {
                        data.filterMaxNum = Long.valueOf(s.toString()) * 100;
                    } catch (Exception e) {
                        data.filterMaxNum = -1;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        maxEdit.addTextChangedListener(maxWatcher);
        // The watcher is kept in the view's tag under the field's own id so the next bind can find
        // and remove it.
        maxEdit.setTag(R.id.max_edit, maxWatcher);

        TextWatcher minWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onFilterChange != null) {
                    try {
                        data.filterMinNum = Long.valueOf(s.toString()) * 100;
                    } catch (Exception e) {
                        data.filterMinNum = -1;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        minEdit.addTextChangedListener(minWatcher);
        minEdit.setTag(R.id.min_edit, minWatcher);

        // A tap gives focus back and shows the cursor again, since hideKeyBoard turns the cursor
        // off.
        maxEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maxEdit.requestFocus();
                maxEdit.setCursorVisible(true);
            }
        });
        minEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minEdit.requestFocus();
                minEdit.setCursorVisible(true);
            }
        });

        // Same search-key handling as the max field: report the change, then hide the keyboard
        // from this field.
        minEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //软键盘回车键，先隐藏键盘，收起光标
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (onFilterChange != null) {
                        onFilterChange.onEditChange();
                    }
                    hideKeyBoard(minEdit);
                }
                return true;
            }
        });
    }


    /**
     * Rebuilds the label group from scratch on every bind. One label is added per non-null
     * sub-entry, in list order.
     */
    public void bindLabelData(FilterEntry data, int itemPositon, CommonViewHolder viewHolder) {
        if (data == null) {
            return;
        }

        viewHolder.setText(R.id.title, data.filterName);


        FlowLabelLayout llLabels = (FlowLabelLayout) viewHolder.getView(R.id.fl_labs);
        // Clearing first matters because the holder may still hold labels from the entry it showed
        // before.
        llLabels.removeAllViews();
        if (data.subFilterData != null && !data.subFilterData.isEmpty()) {
            for (int i = 0; i < data.subFilterData.size(); i++) {
                if (data.subFilterData.get(i) != null) {
                    // Labels whose filterCode is "styles" or "colors" are 80dp wide and all others
                    // are 110dp. Every label is 32dp high.
                    if (data.filterCode.equals("styles") || data.filterCode.equals("colors")) {
                        //如果是风格或者颜色
                        llLabels.addView(createLabelView(itemPositon, data, data.subFilterData.get(i)), new ViewGroup.MarginLayoutParams(
                                DimensionUtil.dpToPx(80.0F), DimensionUtil.dpToPx(32.0F)));
                    } else {
                        llLabels.addView(createLabelView(itemPositon, data, data.subFilterData.get(i)), new ViewGroup.MarginLayoutParams(
                                DimensionUtil.dpToPx(110.0F), DimensionUtil.dpToPx(32.0F)));
                    }

                }
            }
        }
    }

    /**
     * Style 0 builds a plain rounded text pill in code. Any other style inflates the image-label
     * layout. Both kinds report taps the same way.
     */
    public View createLabelView(int itemPositon, FilterEntry data, FilterEntry.SubFilterEntry subFilterEntry) {
        if (data.filterUiStyle == 0) {
            TextView textView = new TextView(context);
            textView.setMaxEms(19);
            textView.setLines(1);
            textView.setGravity(Gravity.CENTER);
            textView.setText(subFilterEntry.filterName);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DimensionUtil.dpToPx(16.0F));
            // Selected pills are near-black with white text, and unselected pills are light grey
            // with dark text. The corner radius is 16dp, half the 32dp row height, which makes a
            // full pill shape.
            if (subFilterEntry.selected) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                gradientDrawable.setColor(Color.parseColor("#111111"));
            } else {
                textView.setTextColor(Color.parseColor("#33353b"));
                gradientDrawable.setColor(Color.parseColor("#F8F8F8"));
            }
            textView.setBackground(gradientDrawable);

            // A tap only reports the change: remove if the label is selected, add if it is not.
            // The label's look does not change here, so the new state appears only after the data
            // is updated and the row is bound again.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subFilterEntry.selected) {
                        if (onFilterChange != null) {
                            onFilterChange.onFilterRemove(itemPositon, data.filterCode, subFilterEntry.filterValue);
                        }
                    } else {
                        if (onFilterChange != null) {
                            onFilterChange.onFilterAdd(itemPositon, data.filterCode, subFilterEntry.filterValue);
                        }
                    }
                }
            });
            return textView;
        } else {
            // Inflated without a parent. Its size comes from the MarginLayoutParams that
            // bindLabelData passes to addView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_filter_image_label, null);
            RelativeLayout rl_label = (RelativeLayout) view.findViewById((R.id.rl_label));
            TextView tv_text = (TextView) view.findViewById(R.id.text);
            tv_text.setText(subFilterEntry.filterName);
            TUrlImageView tUrlImageView = (TUrlImageView) view.findViewById(R.id.imageLabel);
            // filterSource is treated as a color string first, giving a swatch with 8dp corners,
            // such as "#FF0000". Color.parseColor throws on anything else, and the catch then
            // loads the same string as an image URL.
            try {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DimensionUtil.dpToPx(8.0F));
                gradientDrawable.setColor(Color.parseColor(subFilterEntry.filterSource));
                tUrlImageView.setBackground(gradientDrawable);
            } catch (Exception e) {
                tUrlImageView.setImageUrl(subFilterEntry.filterSource);
            }
            // This second drawable styles the whole label, not the swatch, using the same selected
            // and unselected colors as the text pill.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DimensionUtil.dpToPx(16.0F));
            if (subFilterEntry.selected) {
                tv_text.setTextColor(Color.parseColor("#FFFFFF"));
                gradientDrawable.setColor(Color.parseColor("#111111"));
            } else {
                tv_text.setTextColor(Color.parseColor("#33353b"));
                gradientDrawable.setColor(Color.parseColor("#F8F8F8"));
            }
            rl_label.setBackground(gradientDrawable);
            // The padding is 15dp on the left and right and 8dp on the top and bottom.
            int padding = DimensionUtil.dpToPx(15.0F);
            int padding_v = DimensionUtil.dpToPx(8.0F);
            rl_label.setPadding(padding, padding_v, padding, padding_v);

            // The tap is placed on the outer container, so taps anywhere on the label report add
            // or remove, as for the text pill.
            rl_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subFilterEntry.selected) {
                        if (onFilterChange != null) {
                            onFilterChange.onFilterRemove(itemPositon, data.filterCode, subFilterEntry.filterValue);
                        }
                    } else {
                        if (onFilterChange != null) {
                            onFilterChange.onFilterAdd(itemPositon, data.filterCode, subFilterEntry.filterValue);
                        }
                    }
                }
            });

            return view;
        }
    }

    /**
     * Clearing focus and hiding the cursor come before hiding the keyboard, so the field no longer
     * looks active. The keyboard is hidden through the field's window token, and nothing is done
     * if the input service is unavailable.
     */
    public void hideKeyBoard(EditText edit) {
        edit.clearFocus();
        edit.setCursorVisible(false);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
    }


    /**
     * itemPosition is the adapter position captured when the row was bound. filterValue is the
     * sub-entry's filterValue, passed through unchanged.
     */
    public interface OnFilterChange {
        void onFilterAdd(int itemPosition, String filterCode, Object filterValue);

        void onFilterRemove(int itemPosition, String filterCode, Object filterValue);

        void onEditChange();
    }

    /**
     * Assigning this enables the write-back of typed numbers and the delivery of label taps.
     * Passing null turns both off.
     */
    public void setOnFilterChange(OnFilterChange onFilterChange) {
        this.onFilterChange = onFilterChange;
    }
}
