/*
 * A CheckedTextView that reads custom XML attributes at construction: a custom typeface from
 * FontHelper, optional dimming of alpha or background on touch, and four compound drawables
 * resolved through the current platform. It also keeps a plain integer count that callers set and
 * read.
 */
package com.valrinor.talvario.helpers.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.evrinex.valrinor.util.FontHelper;
import com.evrinex.valrinor.util.UITools;
import com.valrinor.talvario.helpers.platform.IPlatform;
import com.valrinor.talvario.helpers.platform.PlatformCompat;
import com.talvario.android.designer.R;

/**
 * A class wrapping the CheckedTextView to add custom typeface capability.
 */
public class CheckedTextViewExtended extends AppCompatCheckedTextView {
    /**
     * A free counter for callers; nothing in this class reads it while drawing or measuring.
     */
    public int mCount = 0;

    public CheckedTextViewExtended(Context context) {
        this(context, null);
    }

    public CheckedTextViewExtended(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckedTextViewExtended(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Skipped in the layout editor, so previews do not run the font and platform lookups.
        if (!isInEditMode()) {
            parseAttributes(context, attrs);
        }
    }

    public final void parseAttributes(Context context, AttributeSet attrs){
        // attrs is null when the view is built from code with the one-argument constructor, so no
        // custom styling is applied.
        if(null == attrs) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckedTextViewExtended, 0, 0);

        //custom font
        if (a.hasValue(R.styleable.CheckedTextViewExtended_typefaceCustom)) {
            // The stored integer is an index that FontHelper.Font.mapIntToValue turns into a font;
            // the default of 0 is never used here because hasValue was checked first.
            int typeface = a.getInteger(R.styleable.CheckedTextViewExtended_typefaceCustom, 0);
            FontHelper.Font font = FontHelper.Font.mapIntToValue(typeface);
            FontHelper fontHelper = FontHelper.getInstance();
            setTypeface(fontHelper.getFont(font));
        }

        //pressed state
        if (a.getBoolean(R.styleable.CheckedTextViewExtended_dim_on_press, false)) {
            // The current alpha is passed as the base, so an alpha set in XML before this point is
            // what the press effect returns to.
            UITools.addTouchAlphaEffect(this, this.getAlpha());
        }

        //add the darken effect for view when touch
        if(a.getBoolean(R.styleable.CheckedTextViewExtended_dim_bg_on_press, false)){
            UITools.addDarkenBgOnTouch(this);
        }

        // This block runs whenever attrs is non-null, so the four values below always replace the
        // compound drawables that the superclass set up from its own attributes.
        IPlatform platform = PlatformCompat.current();
        Drawable start = platform.getCompoundDrawable(context, a, R.styleable.CheckedTextViewExtended_drawableStartCompat);
        Drawable end = platform.getCompoundDrawable(context, a, R.styleable.CheckedTextViewExtended_drawableEndCompat);
        Drawable bottom = platform.getCompoundDrawable(context, a, R.styleable.CheckedTextViewExtended_drawableBottomCompat);
        Drawable top = platform.getCompoundDrawable(context, a, R.styleable.CheckedTextViewExtended_drawableTopCompat);
        // The platform call takes left, top, right and bottom, so start is passed as left and end
        // as right, whatever the layout direction.
        setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);

        // The TypedArray goes back to the pool here and must not be read after this line.
        a.recycle();
    }

    public void setCount(int count) {
        mCount = count;
    }

    public int getCount() {
        return mCount;
    }
}
