/*
 * Renders each FilterEntry as a list row chosen by its filterUiStyle: styles 0 and 2 show a
 * flowing set of tappable labels, and style 1 shows a min/max pair of text fields. Taps do not
 * change selection directly; each tap reports an add or a remove, chosen from the label's selected
 * flag, through OnFilterChange, and a label's colors come only from that flag at bind time. The
 * fields write typed amounts times 100 into the entry's filterMinNum and filterMaxNum, and the
 * keyboard search action calls onEditChange.
 */
package com.talvario.designersearch.filter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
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

import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designersearch.R;
import com.talvario.commonview.FlowLabelLayout;
import com.talvario.designersearch.filter.FilterEntry;
import com.talvario.utils.DimensionUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.List;

public class FilterDataAdapter extends CommonRecyclerAdapter<FilterEntry> {
    /**
     * Used to build label views, inflate the image label layout and obtain the InputMethodManager.
     */
    public Context context;
    /**
     * While null, taps report nothing and typed text is not written into the entries, because the
     * text watchers check it.
     */
    public  OnFilterChange onFilterChange;

    public void setOnFilterChange(OnFilterChange listener){
          this.onFilterChange=listener;
    }

    public FilterDataAdapter(Context context, List<FilterEntry> listDatas) {
        super(listDatas);
        this.context = context;
    }


    @Override
    public int obtainLayoutResourceID(int viewType) {
        // Styles 0 and 2 share the label layout; any other style gives resource id 0.
        int resourceID = 0;
        switch (viewType) {
            case 0:  //标签单选
                resourceID = R.layout.item_filter_label;
                break;
            case 1:   //输入框
                resourceID = R.layout.item_filter_edit;
                break;
            case 2:    //标签多选
                resourceID = R.layout.item_filter_label;
                break;
            default:
                break;
        }
        return resourceID;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the entry's filterUiStyle as is, so the entry at that position must be
        // non-null.
        return mDatas.get(position).filterUiStyle;
    }


    @Override
    public void setUI(CommonViewHolder commonViewHolder, int position, FilterEntry data, @NonNull List<Object> payloads) {
        // Payloads are ignored and the whole row is rebound.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:  //标签单选
                bindLabelData(data, position, commonViewHolder);
                break;
            case 1:   //输入框
                bindEditData(data, position, commonViewHolder);
                break;
            case 2:    //标签多选
                bindLabelData(data, position, commonViewHolder);
                break;
        }

    }

    public void bindLabelData(FilterEntry filterEntry, int position, CommonViewHolder commonViewHolder) {
        if (filterEntry == null) {
            return;
        }

        commonViewHolder.setText(R.id.title, filterEntry.filterName);
        FlowLabelLayout labelLayout = (FlowLabelLayout) commonViewHolder.getView(R.id.fl_labs);
        // Recycled holders keep old labels, so they are removed before new ones are added.
        labelLayout.removeAllViews();
        //加数据
        List<FilterEntry.SubFilterEntry> subFilterEntryList = filterEntry.subFilterData;

        if (subFilterEntryList == null || subFilterEntryList.isEmpty()) {
            return;
        }


        for (int index = 0;index<filterEntry.subFilterData.size();index++) {
               if(filterEntry.subFilterData.get(index)==null){
                   continue;
               }
            // Null sub-entries are skipped; each label gets its own wrap-content margin params.
            View labelView=createLabelView(position,filterEntry,filterEntry.subFilterData.get(index));
            ViewGroup.MarginLayoutParams params=new  ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            labelLayout.addView(labelView,params);

        }

    }

    /**
     * Only style 0 builds a plain text label. Any other style, including multi-select style 2,
     * inflates the image label layout.
     */
    public View createLabelView(int itemPositon,FilterEntry uiData,FilterEntry.SubFilterEntry subFilterEntry){

            // 0  普通文字类型
            if(uiData.filterUiStyle==0){
                 TextView labelTextView=new TextView(context);
                 // Capped at 19 ems on a single line, with an end ellipsis for longer names.
                 labelTextView.setMaxEms(19);
                 labelTextView.setLines(1);
                 labelTextView.setText(subFilterEntry.filterName);
                 labelTextView.setEllipsize(TextUtils.TruncateAt.END);
                 labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                // 设置圆角背景
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DimensionUtil.dip2px(16));

                // Text and background colors come only from the selected flag at bind time.
                if(subFilterEntry.selected){
                    labelTextView.setTextColor(Color.parseColor("#FFFFFF"));
                    gradientDrawable.setColor(Color.parseColor("#111111"));
                }else{
                    labelTextView.setTextColor(Color.parseColor("#33353b"));
                    gradientDrawable.setColor(Color.parseColor("#F8F8F8"));
                }

                //设置 padding
                int leftRight = DimensionUtil.dip2px(15);
                int topBottom = DimensionUtil.dip2px(8);
                labelTextView.setPadding(leftRight, topBottom, leftRight, topBottom);
                labelTextView.setBackground(gradientDrawable);
                labelTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                            // The selected flag at click time decides between remove and add,
                            // passing the row position, the filter code and the sub-entry's
                            // filterValue.
                            if (subFilterEntry.selected) {
                                //移除

                                if(onFilterChange!=null){
                                    onFilterChange.onFilterRemove(itemPositon,uiData.filterCode,subFilterEntry.filterValue);
                                }


                            } else {
                                // 加 上去

                                if(onFilterChange!=null){
                                    onFilterChange.onFilterAdd(itemPositon,uiData.filterCode,subFilterEntry.filterValue);
                                }


                            }

                    }
                });

                return labelTextView;


            }else { // 复杂图片类型

                View view= LayoutInflater.from(context).inflate(R.layout.item_filter_image_label, null);
                RelativeLayout layout=view.findViewById(R.id.rl_label);

                TextView labelTextView=view.findViewById(R.id.text);
                labelTextView.setText(subFilterEntry.filterName);


                TUrlImageView urlImageView=view.findViewById(R.id.imageLabel);

                // filterSource is tried as a color string first. Color.parseColor throws on
                // anything else, and that value is then loaded as an image URL.
                try{
                    GradientDrawable gradientDrawableIn=new GradientDrawable();
                    gradientDrawableIn.setCornerRadius(DimensionUtil.dip2px(8));
                    gradientDrawableIn.setColor(Color.parseColor(subFilterEntry.filterSource));
                    urlImageView.setBackground(gradientDrawableIn);
                }catch (Exception exception){
                    urlImageView.setImageUrl(subFilterEntry.filterSource);
                }

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DimensionUtil.dip2px(16));
                if(subFilterEntry.selected){
                    labelTextView.setTextColor(Color.parseColor("#FFFFFF"));
                    gradientDrawable.setColor(Color.parseColor("#111111"));
                }else{
                    labelTextView.setTextColor(Color.parseColor("#33353b"));
                    gradientDrawable.setColor(Color.parseColor("#F8F8F8"));
                }
                layout.setBackground(gradientDrawable);
                int leftRight = DimensionUtil.dip2px(15);
                int topBottom = DimensionUtil.dip2px(8);
                layout.setPadding(leftRight, topBottom, leftRight, topBottom);

                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (subFilterEntry.selected) {
                            //移除
                            if(onFilterChange!=null){
                                onFilterChange.onFilterRemove(itemPositon,uiData.filterCode,subFilterEntry.filterValue);
                            }

                        } else {
                            // 加 上去

                            if(onFilterChange!=null){
                                onFilterChange.onFilterAdd(itemPositon,uiData.filterCode,subFilterEntry.filterValue);
                            }

                        }

                    }
                });

                return view;
            }


    }



    public void bindEditData(FilterEntry data, int position, CommonViewHolder commonViewHolder) {
        if (data == null) {
            return;
        }
        commonViewHolder.setText(R.id.title, data.filterName);
        EditText minmunEdit=(EditText) commonViewHolder.getView(R.id.min_edit);
        EditText maxEdit=(EditText) commonViewHolder.getView(R.id.max_edit);
        // The tag holds each field's previous watcher. Removing it before setText stops a recycled
        // field from writing this entry's initial text into the entry it showed before.
        Object oldMinWatcher = minmunEdit.getTag();
        if (oldMinWatcher instanceof TextWatcher) {
            minmunEdit.removeTextChangedListener((TextWatcher) oldMinWatcher);
        }
        Object oldMaxWatcher = maxEdit.getTag();
        if (oldMaxWatcher instanceof TextWatcher) {
            maxEdit.removeTextChangedListener((TextWatcher) oldMaxWatcher);
        }
          // 初始状态
        if(data.filterMinNum>=0){
            // Stored bounds are in hundredths and shown with integer division, so 12345 displays
            // as "123".
            minmunEdit.setText(String.valueOf(data.filterMinNum/100));
        }else{
            minmunEdit.setText("");
        }
        if(data.filterMaxNum>=0){
            maxEdit.setText(String.valueOf(data.filterMaxNum/100));
        }else{
            maxEdit.setText("");
        }
        //完成事件
        maxEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                  // Only the search action reports and hides the keyboard, but true is returned
                  // for every action, so each is consumed.
                  if (i == EditorInfo.IME_ACTION_SEARCH) {  //点击了键盘搜索 投递
                      if(onFilterChange!=null){
                          onFilterChange.onEditChange();
                      }
                      hideKeyBoard(maxEdit);
                  }
                  return true;
            }
        });
        // 值改变的时候
        TextWatcher maxWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                     if(onFilterChange!=null){
                         try {
                             // Typed text times 100 is stored, so "25" becomes 2500. Empty or
                             // non-numeric text makes Long.valueOf throw, which stores -1 for
                             // unset.
                             data.filterMaxNum=  Long.valueOf(s.toString())*100;
                         }catch (Exception exception){
                             data.filterMaxNum=-1;
                         }

                     }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        };
        maxEdit.addTextChangedListener(maxWatcher);
        // Kept so the next bind can detach this watcher.
        maxEdit.setTag(maxWatcher);

        TextWatcher minWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(onFilterChange!=null){
                    try{
                        // Same conversion as the max field: "3" is stored as 300, and blank text
                        // is stored as -1.
                        data.filterMinNum=Long.valueOf(s.toString())*100;
                    }catch (Exception exception){
                        data.filterMinNum=-1;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        minmunEdit.addTextChangedListener(minWatcher);
        minmunEdit.setTag(minWatcher);
        maxEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Focus and cursor come back on tap, since hideKeyBoard hides the cursor.
                maxEdit.requestFocus();
                maxEdit.setCursorVisible(true);
            }
        });
        minmunEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minmunEdit.requestFocus();
                minmunEdit.setCursorVisible(true);
            }
        });

        minmunEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {  //点击了键盘搜索 投递
                    if(onFilterChange!=null){
                        onFilterChange.onEditChange();
                    }
                    hideKeyBoard(minmunEdit);
                }
                return true;
            }
        });
    }

    /**
     * Clears focus, hides the cursor and dismisses the soft keyboard using the field's window
     * token.
     */
    public void  hideKeyBoard(EditText editText){
       // 清除焦点啊
         editText.clearFocus();
         editText.setCursorVisible(false);
        InputMethodManager imm =(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm!=null){
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

    }

    /**
     * Add and remove receive the adapter position, the filter code and the value; onEditChange
     * fires when search is pressed in either range field.
     */
    public interface  OnFilterChange{
           void onFilterAdd(int position,String uiCode,Object value);
           void onFilterRemove(int position,String uiCode,Object value);
           void onEditChange();
    }
}
