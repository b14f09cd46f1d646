/*
 * Holds face reshaping parameters in an AMShapeData, converted from a ShapeData by dividing each
 * value by 100, so 30 becomes 0.3; a null argument leaves the previous values unchanged.
 */
package com.taobao.taopai.stage;

import android.support.annotation.Nullable;

import com.taobao.android.alimedia.item.AMShapeData;
import com.taobao.taopai.beautysdk.ShapeData;

/**
 * A element to reshape faces.
 * <p>
 */
public class FaceShaperElement extends JElement {

	final AMShapeData faceShape;

	public boolean enabled = true;

	public FaceShaperElement() {
		faceShape = new AMShapeData();
	}

	public void setShapeData(@Nullable ShapeData data) {
		if (null != data) {
			faceShape.bigEye = data.bigEye / 100f;
			faceShape.littleFace = data.littleFace / 100f;
			faceShape.shavedFace = data.shavedFace / 100f;
			faceShape.thinFace = data.thinFace / 100f;
			faceShape.chin = data.chin / 100f;
			faceShape.mouth = data.mouth / 100f;
		}
	}
}
