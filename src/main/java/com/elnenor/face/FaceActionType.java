package com.elnenor.face;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention: checked by tools only and absent from compiled classes. Values start at 1.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FaceActionType
{
	/* 张嘴 */
	int OpenMouth = 1;
	/* 挑眉 */
	int RaiseEyeBrow = 2;
	/* 眨眼 */
	int Blink = 3;
	/* 点头 */
	int NodHead = 4;
	/* 抬头 */
	int RaiseHead = 5;
	/* 左扭头 */
	int TurnLeft = 6;
	/* 右扭头 */
	int TurnRight = 7;
	/* 睁眼 */
	int OpenEye = 8;
}
