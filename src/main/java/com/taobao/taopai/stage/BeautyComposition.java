/*
 * Builds one composition's element tree: a scene element holds a group that receives a texture
 * element, an effect group, a drawing element and a video element in that order. setTextList
 * appends text line elements to the same group. The color filter, skin beautifier and face shaper
 * are kept as fields but never added to the group. setCanvasSize has to run before setTextList,
 * because text layout is turned into pixels at that moment.
 */
package com.taobao.taopai.stage;

import com.taobao.taopai.business.project.FontModel;
import com.taobao.taopai.scene.Scene;
import com.taobao.taopai.stage.text.TextRasterizer;

import java.util.ArrayList;

class BeautyComposition {

	final TextRasterizer textRasterizer = new TextRasterizer();
	final ArrayList<TextLineElement> textLineElements = new ArrayList<>();
	final ColorFilterElement colorFilter = new ColorFilterElement();
	final SkinBeautifierElement skinBeautifier = new SkinBeautifierElement();
	final FaceShaperElement faceShaper = new FaceShaperElement();

	/**
	 * The canvas starts at 1x1, so text laid out before setCanvasSize keeps its fractional
	 * coordinates as its pixel values.
	 */
	private int canvasWidth = 1;
	private int canvasHeight = 1;

	final SceneElement scene = new SceneElement();
	final GroupElement groupElement;
	final TextureElement masterVideoElement;
	final GroupElement effectGroup;
	final DrawingElement drawingElement;
	final VideoElement videoElement;

	BeautyComposition() {
		groupElement = new GroupElement();
		scene.setContent(groupElement);

		masterVideoElement = new TextureElement();
		groupElement.addChild(masterVideoElement);

		effectGroup = new GroupElement();
		groupElement.addChild(effectGroup);

		drawingElement = new DrawingElement();
		groupElement.addChild(drawingElement);

		videoElement = new VideoElement();
		groupElement.addChild(videoElement);

		masterVideoElement.setAlpha(Float.NaN);
	}

	public void setCanvasSize(int width,int height){
		canvasWidth = width;
		canvasHeight = height;
	}

	public void setTextList(FontModel[] list){

		// Earlier text elements are detached before the list is cleared, so a null list simply
		// removes all text.
		for(TextLineElement el : textLineElements){
			groupElement.removeChild(el);
		}

		textLineElements.clear();
		if(list == null){
			return ;
		}

		for(FontModel item : list){
			TextLineElement el = new TextLineElement(textRasterizer);

			el.setText(item.text);
			el.setTextStyle(item.textSize,item.textColor,item.typeface);
			groupElement.addChild(el);

			// Stamps are in milliseconds; for example, 1500 becomes an in point of 1.5 seconds.
			float start = (float)item.startStamp/1000f;
			float end = (float)item.endStamp/1000f;

			el.setInPoint(start);
			el.setOutPoint(end);

			float x = (float) canvasWidth;
			float y = (float) canvasHeight;
			// Edges are fractions of the canvas; for example, left 0.1 on a 720-wide canvas gives
			// 72.
			float l = item.left * x;
			float t = item.top  * y;
			float r = item.right * x;
			float b = item.bottom * y;

			el.setLayout(l,t,r,b);
			textLineElements.add(el);
		}
	}

	public void setScene(Scene scene){
		drawingElement.setScene(scene);
	}

	public void release() {
		scene.release();
	}
}
