package com.taobao.taopai.stage;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.taobao.taopai.stage.text.TextRasterizer;

/** Stand-in for the video engine's TextLineElement: one line of subtitle text, its style and its place on the frame; the line is drawn with the rasterizer. */
public class TextLineElement extends Element {
	private final TextRasterizer rasterizer;
	private String text;
	private float textSize;
	private int textColor;
	private int typeface;
	private final RectF layout = new RectF();

	public TextLineElement(TextRasterizer rasterizer) {
		this.rasterizer = rasterizer;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTextStyle(float textSize, int textColor, int typeface) {
		this.textSize = textSize;
		this.textColor = textColor;
		this.typeface = typeface;
	}

	public void setLayout(float left, float top, float right, float bottom) {
		layout.set(left, top, right, bottom);
	}

	public RectF getLayout() {
		return layout;
	}

	/** The line drawn with its style. */
	public Bitmap rasterize() {
		return rasterizer.getTextLine(text, textSize, textColor, typeface);
	}

	@Override
	long doInitialize() {
		return 0;
	}
}
