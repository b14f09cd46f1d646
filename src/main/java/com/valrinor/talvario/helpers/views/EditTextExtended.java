/*
 * An AppCompatEditText that reads its custom XML attributes to set a font from FontHelper and
 * optional touch feedback. The two constructors that take attributes apply them through
 * setCustomFont, except in the layout editor's edit mode. The context-only constructor has no
 * attributes and so keeps the defaults.
 */
package com.valrinor.talvario.helpers.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.evrinex.valrinor.util.FontHelper;
import com.evrinex.valrinor.util.UITools;
import com.talvario.android.designer.R;

public class EditTextExtended extends AppCompatEditText{
	public EditTextExtended(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (!isInEditMode()) {
	        setCustomFont(context, attrs);
        }
	}
	
	public EditTextExtended(Context context, AttributeSet attrs) {
		super(context, attrs);

        if (!isInEditMode()) {
            setCustomFont(context, attrs);
        }
    }
	
	public EditTextExtended(Context context) {
		super(context);
	}
    
    public final void setCustomFont(Context context, AttributeSet attrs) {        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextExtended, 0, 0);
        
        //custom font
        if (a.hasValue(R.styleable.EditTextExtended_typefaceCustom)) {
            // The stored integer is turned into a FontHelper.Font through mapIntToValue. 0 is only
            // a fallback, since hasValue has already confirmed the attribute exists.
            int typeface = a.getInteger(R.styleable.EditTextExtended_typefaceCustom, 0);
            FontHelper.Font font = FontHelper.Font.mapIntToValue(typeface);
            FontHelper fontHelper = FontHelper.getInstance();
            setTypeface(fontHelper.getFont(font));
        }

        //pressed state
        if (a.getBoolean(R.styleable.EditTextExtended_dim_on_press, false)) {
            // The current alpha is passed as the resting value for the touch dimming effect.
            UITools.addTouchAlphaEffect(this, this.getAlpha());
        }
        if (a.getBoolean(R.styleable.EditTextExtended_dim_bg_on_press, false)) {
        	UITools.addDarkenBgOnTouch(this);
        }
                
        // TypedArray is a shared resource that must be recycled once read, so no attribute can be
        // read after this line.
        a.recycle();
    }
}
