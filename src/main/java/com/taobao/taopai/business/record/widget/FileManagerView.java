/*
 * A compound LinearLayout that inflates a logo, a tip label and a count badge, then switches
 * between two looks in updateUI. With a file count of zero it shows the logo and a white
 * file-manage tip. With any other count it hides the logo and shows an amber unfinished tip, with
 * the badge holding the count. Every constructor runs init, so the child views are found before
 * updateUI can be used.
 */
package com.taobao.taopai.business.record.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.view.BadgeView;

public class FileManagerView extends LinearLayout {
    private ImageView imgFileLogo;
    private TextView tvFileTips;
    private BadgeView bvFileNum;
    public FileManagerView(Context context) {
        super(context);
        init(context);
    }

    public FileManagerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);

    }

    public FileManagerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        inflate(context, R.layout.taopai_picker_file_manger,this);
        imgFileLogo = (ImageView)findViewById(R.id.img_picker_file_manage);
        tvFileTips = (TextView)findViewById(R.id.tv_picker_file_manage);
        bvFileNum = (BadgeView)findViewById(R.id.bv_piker_file_num);
        bvFileNum.setBackground(9,Color.parseColor("#FFB700"));
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });

    }

    public void updateUI(int fileCount){
        // Returns without change if any child view was not found in the inflated layout.
        if (tvFileTips == null || bvFileNum == null || imgFileLogo == null){
            return;
        }
        // Any count other than 0 takes this branch, negative values included. The badge count is
        // set only here, so the zero branch just hides the badge and leaves its last number in
        // place.
        if (fileCount != 0){
            tvFileTips.setText(getResources().getText(R.string.taopai_picker_unfinished));
            tvFileTips.setTextColor(Color.parseColor("#FFB700"));
            bvFileNum.setBadgeCount(fileCount);
            bvFileNum.setVisibility(VISIBLE);
            imgFileLogo.setVisibility(GONE);
        }else{
            tvFileTips.setText(getResources().getText(R.string.taopai_picker_file_manage));
            tvFileTips.setTextColor(Color.parseColor("#FFFFFF"));
            bvFileNum.setVisibility(GONE);
            imgFileLogo.setVisibility(VISIBLE);
        }
    }
}
