/*
 * Builds a cover view for a share list by picking one of four layouts from the number of share
 * items and loading each item's picture URL into the matching image slot. The caller gets back a
 * view inflated with no parent, or null for an empty list. With more than four items, only the
 * first four pictures appear and a label shows the total count.
 */
package com.talvario.designergroupshare.sharelist.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.sharelist.bean.ShareListEditEntryBean;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class PicturialViewUtil {
    /**
     * Returns null for an empty list, or when inflation fails before any view is assigned. A
     * failure after inflation is caught, and the partly filled view is still returned.
     */
    public static View createPicturialView(Context context, ShareListEditEntryBean data) {
        View picturialView = null;
        int size = data.shareItems.size();
        if (0 == size) {
            return picturialView;
        }

        try {
            // The item count picks the layout: counts of 1, 2 and 3 each have their own layout,
            // and any count of 4 or more falls to the default four-slot layout.
            switch (size) {
                case 1:
                    // Inflated with a null root, so the returned view has no parent and no layout
                    // parameters from one.
                    picturialView = LayoutInflater.from(context).inflate(R.layout.layout_picturial_one_item, null);

                    TUrlImageView imgIndex1 = (TUrlImageView) picturialView.findViewById(R.id.img_index_1);
                    // Each slot is looked up by id and skipped if the layout lacks it, so a
                    // missing image id leaves that slot empty instead of failing.
                    if (null != imgIndex1) {
                        imgIndex1.setImageUrl(data.shareItems.get(0).pictureUrl);
                    }
                    break;
                case 2:
                    picturialView = LayoutInflater.from(context).inflate(R.layout.layout_picturial_two_items, null);
                    TUrlImageView twoIndex1 = (TUrlImageView) picturialView.findViewById(R.id.img_index_1);
                    if (null != twoIndex1) {
                        twoIndex1.setImageUrl(data.shareItems.get(0).pictureUrl);
                    }

                    TUrlImageView twoIndex2 = (TUrlImageView) picturialView.findViewById(R.id.img_index_2);
                    if (null != twoIndex2) {
                        twoIndex2.setImageUrl(data.shareItems.get(1).pictureUrl);
                    }
                    break;
                case 3:
                    picturialView = LayoutInflater.from(context).inflate(R.layout.layout_picturial_three_items, null);
                    TUrlImageView threeIndex1 = (TUrlImageView) picturialView.findViewById(R.id.img_index_1);
                    if (null != threeIndex1) {
                        threeIndex1.setImageUrl(data.shareItems.get(0).pictureUrl);
                    }

                    TUrlImageView threeIndex2 = (TUrlImageView) picturialView.findViewById(R.id.img_index_2);
                    if (null != threeIndex2) {
                        threeIndex2.setImageUrl(data.shareItems.get(1).pictureUrl);
                    }

                    TUrlImageView threeIndex3 = (TUrlImageView) picturialView.findViewById(R.id.img_index_3);
                    if (null != threeIndex3) {
                        threeIndex3.setImageUrl(data.shareItems.get(2).pictureUrl);
                    }
                    break;

                // Reached for four or more items. List positions 0 to 3 fill slots 1 to 4, and any
                // later item gets no picture.
                default:
                    picturialView = LayoutInflater.from(context).inflate(R.layout.layout_picturial_four_items, null);
                    TUrlImageView fourIndex1 = (TUrlImageView) picturialView.findViewById(R.id.img_index_1);
                    if (null != fourIndex1) {
                        fourIndex1.setImageUrl(data.shareItems.get(0).pictureUrl);
                    }

                    TUrlImageView fourIndex2 = (TUrlImageView) picturialView.findViewById(R.id.img_index_2);
                    if (null != fourIndex2) {
                        fourIndex2.setImageUrl(data.shareItems.get(1).pictureUrl);
                    }

                    TUrlImageView fourIndex3 = (TUrlImageView) picturialView.findViewById(R.id.img_index_3);
                    if (null != fourIndex3) {
                        fourIndex3.setImageUrl(data.shareItems.get(2).pictureUrl);
                    }

                    TUrlImageView fourIndex4 = (TUrlImageView) picturialView.findViewById(R.id.img_index_4);
                    if (null != fourIndex4) {
                        fourIndex4.setImageUrl(data.shareItems.get(3).pictureUrl);
                    }

                    // Example: 7 items fill all four slots and show the label with the hint string
                    // formatted with 7. Exactly 4 items leave the label at its default visibility
                    // from the layout.
                    if (size > 4) {
                        TextView tvTotalItems = (TextView) picturialView.findViewById(R.id.tv_total_items);
                        tvTotalItems.setVisibility(View.VISIBLE);
                        tvTotalItems.setText(context.getString(R.string.hint_total_items, size));
                    }
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return picturialView;
    }
}
