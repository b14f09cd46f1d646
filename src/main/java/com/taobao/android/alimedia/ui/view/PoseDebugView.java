/*
 * Draws pose results as an overlay on top of other content. updatePose stores a list of results
 * and the source frame size, then asks for a redraw. onDraw reads each result's int array and
 * draws a text line from its first value. It treats the remaining values as x,y pairs, scales them
 * from the source size to the view's measured size, draws a circle for each positive point and
 * draws lines between fixed pairs of indices.
 */
package com.taobao.android.alimedia.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.taobao.android.alinnkit.posture.PostureMatchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description :人体关键点检测结果输出
 */

public class PoseDebugView extends View {

    /**
     * Each index k joins point startJoints[k] to point endJoints[k] as one segment, so both lists
     * must stay the same length; the largest index, 13, means each result must decode at least 14
     * points.
     */
    private final List<Integer> startJoints = Arrays.asList(4, 3, 2, 1, 5, 6, 0, 1, 8, 9, 1, 11, 12);
    private final List<Integer> endJoints = Arrays.asList(3, 2, 1, 5, 6, 7, 1, 8, 9, 10, 11, 12, 13);

    private List<PostureMatchResult> mResults;

    private ArrayList<Point> jointPoints = new ArrayList<>();

    /**
     * Source frame size; while either stays at 1, onDraw draws the raw coordinates without
     * scaling.
     */
    private int mWidth = 1;
    private int mHeigh = 1;

    private int[] mPoints;

    public PoseDebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        this.setWillNotDraw(false);
    }

    public void updatePose(List<PostureMatchResult> results, int w, int h) {
        // Null or empty input returns early, so the previous results stay on screen instead of
        // being cleared.
        if (results == null || results.size() == 0) {
            return;
        }

        mWidth = w;
        mHeigh = h;
        mResults = results;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mResults == null || mResults.size() == 0) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GREEN);
        paint.setTextSize(100);

        jointPoints.clear();

        for (int i = 0; i < mResults.size(); i++) {
            PostureMatchResult postureMatchResult = mResults.get(i);
            jointPoints.clear();

            Object obj = postureMatchResult.getScore();
            // When the score is not an int array, mPoints keeps whatever array it held before, and
            // that array is drawn again for this result.
            if (obj != null && obj instanceof int[]) {
                int[] scoreStr = (int[]) obj;
                mPoints = scoreStr;
            }
            if (mPoints == null) {
                continue;
            }

            String showText = "";
            // A negative first value selects the alternate label instead of showing a number.
            if (mPoints[0] >= 0) {
                showText = showText + "; 得分" + mPoints[0] + "分";
            } else {

                showText = showText + "; 无需得分";


            }
            // Labels stack 60 px apart from y=50, so result 0 sits at 50 and result 1 at 110.
            canvas.drawText(showText, 50, i * 60 + 50, paint);


            // Index 0 holds the labelled value and pairs start at 1, so {s, x0, y0, x1, y1} yields
            // points (x0,y0) and (x1,y1).
            int idxL = 1;
            while (idxL < mPoints.length) {
                int x = mPoints[idxL++];
                int y = mPoints[idxL++];
                if (mWidth > 1 && mHeigh > 1) {
                    // Example: with a source width of 480 and a measured width of 1080, x=240
                    // becomes 540.
                    x = (int) ((float) x * getMeasuredWidth() / mWidth);
                    y = (int) ((float) y * getMeasuredHeight() / mHeigh);
                }
                // Non-positive coordinates count as missing, so no circle is drawn. The point is
                // still added so that list positions keep matching the joint indices.
                if (x > 0 && y > 0) {
                    Log.d("pose view idxL", idxL + ", " + x + ", " + y);
                    canvas.drawCircle(x, y, 20, paint);
                }
                jointPoints.add(new Point(x, y));
            }

            paint.setStrokeWidth(3);
            for (int idx = 0; idx < startJoints.size(); idx++) {
                Point pStart = jointPoints.get(startJoints.get(idx));
                Point pEnd = jointPoints.get(endJoints.get(idx));
                // A segment is skipped when either of its ends is a missing point.
                if (pStart.x > 0 && pStart.y > 0 && pEnd.x > 0 && pEnd.y > 0) {
                    canvas.drawLine(pStart.x, pStart.y, pEnd.x, pEnd.y, paint);
                }

            }
        }
    }

}
