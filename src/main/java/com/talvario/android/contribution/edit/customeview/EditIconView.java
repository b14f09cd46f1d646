/*
 * A compound item showing an icon above or beside a label, with both values coming from XML
 * attributes. The constructor reads the attributes into public fields first and then inflates the
 * layout and applies them, so the fields must be set before initView runs. Changing the fields
 * afterwards does not change what is shown.
 */
package com.talvario.android.contribution.edit.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talvario.android.contribution.R;

public class EditIconView extends LinearLayout {

    public ImageView iv_icon;
    public TextView tv_icon;
    public int icon;
    public String iconText;

    public EditIconView(Context context) {
        this(context, null);
    }

    public EditIconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // Values not set on the tag fall back to the DefaultEditIconView style. If nothing
        // supplies editIcon, a delete drawable is used. iconText stays null when no source gives
        // it.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EditIconView, defStyleAttr, R.style.DefaultEditIconView);
        icon = array.getResourceId(R.styleable.EditIconView_editIcon, R.drawable.icon_edit_del);
        iconText = array.getString(R.styleable.EditIconView_editIconText);
        array.recycle();
    }

    public void initView(Context context) {
        // The inflated children attach directly to this LinearLayout, so the ids are found among
        // this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_iconview, this);
        iv_icon = view.findViewById(R.id.iv_icon);
        tv_icon = view.findViewById(R.id.tv_icon_name);
        iv_icon.setImageResource(icon);
        tv_icon.setText(iconText);
    }
}
