/*
 * A compound row built from a layout file, holding an icon, a title and a subtitle whose values
 * come from XML attributes. The constructor first reads the attributes into the public fields,
 * then inflates the layout and copies those fields into the child views. Because of that order,
 * changing icon, title or subTitle later does not redraw anything; only setFunctionSubTitle
 * updates a view after construction.
 */
package com.talvario.android.contribution.edit.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.android.contribution.R;

public class EditFunctionView extends RelativeLayout {

    public ImageView iv_icon;
    public TextView tv_title;
    public TextView tv_subTitle;
    public int icon;
    public String title;
    public String subTitle;

    public EditFunctionView(Context context) {
        this(context, null);
    }

    public EditFunctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttr(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        // Values missing from the XML tag and theme fall back to the DefaultEditFunctionView
        // style. The icon has its own fallback drawable. Title and subtitle are null when nothing
        // provides them.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EditFunctionView, defStyleAttr, R.style.DefaultEditFunctionView);
        icon = array.getResourceId(R.styleable.EditFunctionView_functionIcon, R.drawable.icon_edit_function_anco);
        title = array.getString(R.styleable.EditFunctionView_functionTitle);
        subTitle = array.getString(R.styleable.EditFunctionView_functionSubtitle);
        array.recycle();
    }

    public void initView(Context context) {
        // Passing this as the root attaches the inflated children directly to this RelativeLayout,
        // so the returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_functionview, this);
        iv_icon = view.findViewById(R.id.icon);
        tv_title = view.findViewById(R.id.icon_title);
        tv_subTitle = view.findViewById(R.id.icon_subtitle);

        iv_icon.setImageResource(icon);
        tv_title.setText(title);
        tv_subTitle.setText(subTitle);
    }

    /**
     * Updates the subtitle text.
     *
     * @param subTitle
     */
    public void setFunctionSubTitle(String subTitle) {
        tv_subTitle.setText(subTitle);
    }
}
