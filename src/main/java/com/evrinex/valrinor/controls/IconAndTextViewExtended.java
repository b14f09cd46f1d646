/*
 * Builds a compound view by inflating icon_and_text_layout into itself and styling its two
 * TextViewExtended children from the IconAndTextViewExtended styleable attributes. The two- and
 * three-argument constructors run init outside edit mode. The one-argument constructor does not,
 * so text1 and text2 stay null until init is called. init applies each attribute only when it is
 * present, so unset ones keep the layout's own values, and it recycles the TypedArray once it has
 * read them all.
 */
package com.evrinex.valrinor.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evrinex.valrinor.util.FontHelper;
import com.evrinex.valrinor.util.UITools;
import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

/**
 * A linear layout holding two texts, styled from XML attributes.
 */
public class IconAndTextViewExtended extends LinearLayout {

	/**
	 * Bound by id from the inflated layout inside init; public so callers can change text or style
	 * after inflation.
	 */
	public TextViewExtended		text1;
	public TextViewExtended		text2;

	public IconAndTextViewExtended(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode())
			init(context, attrs);
	}

	public IconAndTextViewExtended(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode())
			init(context, attrs);
	}

	public IconAndTextViewExtended(Context context) {
		super(context);
	}

	/**
	 * NewApi is suppressed for the setBackground calls below, which need a newer platform level
	 * than setBackgroundDrawable.
	 */
	@SuppressLint("NewApi")
	public final void init(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// With attachToRoot true, inflate adds the layout's children to this view and returns this
		// view itself, so view is this LinearLayout and the later casts of view to LinearLayout
		// hold.
		View view = inflater.inflate(R.layout.icon_and_text_layout, this, true);

		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.IconAndTextViewExtended, 0, 0);

		text1 = (TextViewExtended) view.findViewById(R.id.text_1);
		text2 = (TextViewExtended) view.findViewById(R.id.text_2);

		// Backgrounds are cleared before the backgroundResource attributes are read, so those
		// attributes, applied later, are the only background either text keeps.
		text1.setBackgroundDrawable(null);
		text2.setBackgroundDrawable(null);

		// Any nonzero value gives HORIZONTAL and 0 gives VERTICAL; for example 1 yields a
		// horizontal row. The default of 1 is never used because hasValue was checked first.
		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_orientation)) {
			int ori = attributes.getInteger(R.styleable.IconAndTextViewExtended_orientation, 1);
			if(ori!=0){
				((LinearLayout) view).setOrientation(HORIZONTAL);
			}
			else{
				((LinearLayout) view).setOrientation(VERTICAL);
			}
			}
		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_text1)) {
			text1.setText(attributes.getString(R.styleable.IconAndTextViewExtended_text1));
		}
		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_text2)) {
			text2.setText(attributes.getString(R.styleable.IconAndTextViewExtended_text2));
		}
		// The integer is mapped to a FontHelper.Font value, and the shared FontHelper instance
		// supplies the Typeface for it.
		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_typeface1)) {
			int v = attributes.getInteger(R.styleable.IconAndTextViewExtended_typeface1, 0);
			FontHelper.Font font = FontHelper.Font.mapIntToValue(v);
			text1.setTypeface(FontHelper.getInstance().getFont(font));
		}
		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_typeface2)) {
			int v = attributes.getInteger(R.styleable.IconAndTextViewExtended_typeface2, 0);
			FontHelper.Font font = FontHelper.Font.mapIntToValue(v);
			text2.setTypeface(FontHelper.getInstance().getFont(font));
		}

		// The color attributes run before the color_drawable ones, so when both are set for one
		// text, the later ColorStateList replaces this single color.
		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_color1)) {
			text1.setTextColor(attributes.getInteger(R.styleable.IconAndTextViewExtended_color1,
					android.R.color.white));
		}
		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_color2)) {
			text2.setTextColor(attributes.getInteger(R.styleable.IconAndTextViewExtended_color2,
					android.R.color.white));
		}
		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_color_drawable1)) {
			// A failure resolving the state list goes to UITools.handle rather than leaving init,
			// so the remaining attributes are still applied.
			try {
				text1.setTextColor(attributes.getColorStateList(R.styleable.IconAndTextViewExtended_color_drawable1));
			}catch(Exception e){
				UITools.handle(context, e);
			}
		}
		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_color_drawable2)) {
			try{
				text2.setTextColor(attributes.getColorStateList(R.styleable.IconAndTextViewExtended_color_drawable2));
			}catch(Exception e){
				UITools.handle(context, e);
			}
		}
		// Declared outside the if so the vertical block can reuse it. setPadding replaces all four
		// sides, so that block must repeat the right padding: horizontal 8px and vertical 4px give
		// text1 (0,0,8,4), and vertical 4px alone gives (0,0,0,4). Only text1 is padded.
		int horizontalPadding = 0;
		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_horizontal_padding)) {
			horizontalPadding = attributes.getDimensionPixelSize(
					R.styleable.IconAndTextViewExtended_horizontal_padding, 0);

			if (horizontalPadding > 0)
				text1.setPadding(0, 0, horizontalPadding, 0);
		}
		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_vertical_padding)) {
			int verticalPadding = attributes.getDimensionPixelSize(R.styleable.IconAndTextViewExtended_vertical_padding,
					0);

			if (verticalPadding > 0)
				text1.setPadding(0, 0, horizontalPadding, verticalPadding);
		}
		// getDimension already returns pixels scaled for density, so passing COMPLEX_UNIT_PX
		// avoids a second scaling; 14sp at density 2 becomes 28px and is set as 28px.
		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_size1)) {
			float size1 = attributes.getDimension(R.styleable.IconAndTextViewExtended_size1, 0);
			text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, size1);
		}
		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_size2)) {
			float size2 = attributes.getDimension(R.styleable.IconAndTextViewExtended_size2, 0);
			text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, size2);
		}

		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_backgroundResource1))
			text1.setBackground(attributes.getDrawable(R.styleable.IconAndTextViewExtended_backgroundResource1));
		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_backgroundResource2))
			text2.setBackground(attributes.getDrawable(R.styleable.IconAndTextViewExtended_backgroundResource2));

		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_maxLines1))
			text1.setMaxLines(attributes.getInteger(R.styleable.IconAndTextViewExtended_maxLines1, 1));
		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_maxLines2))
			text2.setMaxLines(attributes.getInteger(R.styleable.IconAndTextViewExtended_maxLines2, 1));

		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_maxWidth1))
			text1.setMaxWidth(attributes.getDimensionPixelSize(R.styleable.IconAndTextViewExtended_maxWidth1, 0));
		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_maxWidth2))
			text2.setMaxWidth(attributes.getDimensionPixelSize(R.styleable.IconAndTextViewExtended_maxWidth2, 0));

		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_textAllCaps1)){
			text1.setAllCaps(attributes.getBoolean(R.styleable.IconAndTextViewExtended_textAllCaps1, false));
		}
		if (attributes.hasValue(R.styleable.IconAndTextViewExtended_textAllCaps2)){
			text2.setAllCaps(attributes.getBoolean(R.styleable.IconAndTextViewExtended_textAllCaps2, false));
		}
		// Both press flags default to false. The first adds the touch effect to this view, the
		// second darkens the background of the inflated root.
		if (attributes.getBoolean(R.styleable.IconAndTextViewExtended_dim_on_press, false))
			UITools.addButtonTouchEffect(this);

		if (attributes.getBoolean(R.styleable.IconAndTextViewExtended_dim_bg_on_press, false))
			UITools.addDarkenBgOnTouch(view);

		// Recycled last because the TypedArray must not be read after recycle.
		attributes.recycle();
	}

}
