package com.evrinex.valrinor.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.evrinex.valrinor.ValriNorApplication;
import com.talvario.android.designer.R;

import java.util.ArrayList;

public class DesignStreamUtils {

    public static volatile DesignStreamUtils instance = null;
    public static Object monitorLock = new Object();

    // Adapter parameters
    public LayoutInflater inflater;
    public ArrayList<Object> rowDataArrayToAdapter = new ArrayList<Object>();
    public FrameLayout.LayoutParams bottomElementParams;
    public FrameLayout.LayoutParams bottomLeftLayoutParams;
    public FrameLayout.LayoutParams topLeftArticleLayoutParams;
    public FrameLayout.LayoutParams topCenterArticleLayoutParams;
    public FrameLayout.LayoutParams topRightArticleLayoutParams;
    // Design stream spacing, read from resources on construction
    public static int SPACE = 12; 

    // pagination parameters
    public int itemsCounter = 0;
    public int totalNumberOfItems = Integer.MAX_VALUE;
    public int elementsSpacing;


    public DesignStreamUtils() {

        // set bottom panel layout params
        bottomElementParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,

        (int) ValriNorApplication.getContext().getResources().getDimension(R.dimen.designstream_bottom_bck_height),
                Gravity.BOTTOM);

        // set bottom user image layout params
        bottomLeftLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.LEFT | Gravity.BOTTOM);
        bottomLeftLayoutParams.bottomMargin = (int) ValriNorApplication.getContext().getResources().getDimension(
                R.dimen.designstream_bottom_user_image_pad);
        bottomLeftLayoutParams.leftMargin = (int) ValriNorApplication.getContext().getResources().getDimension(
                R.dimen.designstream_bottom_user_image_pad);

        // set the layout params of the top left of the article
        topLeftArticleLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.LEFT | Gravity.TOP);
        topLeftArticleLayoutParams.topMargin = (int)ValriNorApplication.getContext().getResources().getDimension(
                R.dimen.design_stream_article_item_top_margin);

        // Set the layout params of the top center of the article
        topCenterArticleLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);

        // Set the layout params of the top right of the article
        topRightArticleLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.TOP);

        elementsSpacing = ValriNorApplication.getContext().getResources().getDimensionPixelSize(R.dimen.elements_small_spacing);
        SPACE = (int) ValriNorApplication.getContext().getResources().getDimension(R.dimen.design_stream_space);
    }

    /*
     * Set inflater when the adapter sets it
     */
    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public static DesignStreamUtils getInstance() {

        // need to create the instance - double check
        if (instance == null) {
            synchronized (monitorLock) {
                if (instance == null) {
                    DesignStreamUtils created = new DesignStreamUtils();
                    created.reset();
                    instance = created;
                }
            }
        }

        return instance;
    }

    /**
     * Resets the counters that are used for pagination
     */
    public void reset() {
        itemsCounter = 0;
        totalNumberOfItems = Integer.MAX_VALUE;
    }

}
