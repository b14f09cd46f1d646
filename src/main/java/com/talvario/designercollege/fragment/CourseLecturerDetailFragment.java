/*
 * Shows a lecturer's photo, name, position and introduction in a dialog anchored to the bottom of
 * the screen. The caller passes the lecturer with setDetailIntro and then shows the dialog. The
 * fields are filled only once, in onCreateView, so setDetailIntro must be called before show. The
 * close icon dismisses the dialog even after the host has saved its state.
 */
package com.talvario.designercollege.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talvario.designercollege.R;
import com.talvario.designercollege.entry.CourseDetailDataEntry;
import com.talvario.utils.DimensionUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TTextView;

public class CourseLecturerDetailFragment extends DialogFragment {

    private TUrlImageView iv_lecturer_cover;
    private TTextView tv_lesturer_name;
    private TTextView tv_lecturer_position;
    private TTextView tv_desc;
    private ImageView iv_close;

    /**
     * When this is null, every view keeps its layout default.
     */
    private CourseDetailDataEntry.DataBean.LecturerBean mLecturerBean;

    private void initView(View rootView) {
        iv_close = rootView.findViewById(R.id.iv_close);
        iv_lecturer_cover = rootView.findViewById(R.id.iv_lecture_cover);
        tv_lesturer_name = rootView.findViewById(R.id.tv_lecture_name);
        tv_lecturer_position = rootView.findViewById(R.id.tv_lecture_position);
        tv_desc = rootView.findViewById(R.id.tv_desc);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowed after the host has saved its state; the dismissal is then not kept if
                // that saved state is restored.
                dismissAllowingStateLoss();
            }
        });
    }

    private void updateDetail() {
        if(mLecturerBean != null) {
            iv_lecturer_cover.setPlaceHoldImageResId(R.drawable.course_teacher_default);
            iv_lecturer_cover.setErrorImageResId(R.drawable.course_teacher_default);
            if(!TextUtils.isEmpty(mLecturerBean.photo)){
                iv_lecturer_cover.setImageUrl(mLecturerBean.photo);
            }

            tv_lesturer_name.setText(mLecturerBean.name);
            tv_lecturer_position.setText(mLecturerBean.position);
            tv_desc.setText(mLecturerBean.introduction);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the no-title style and the
        // bottom-pop theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_BottomPop);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            /*去除dialog的边框*/
            window.setBackgroundDrawableResource(R.color.transparent);
            int padding = 0;
            window.getDecorView().setPadding(padding, padding, padding, padding);
            /*设置dialog的位置在底部*/
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The dialog is a fixed 435dp tall and full width, whatever the length of its content.
            layoutParams.height = DimensionUtil.dp2px(435);
            window.setAttributes(layoutParams);
        }

        View rootView = inflater.inflate(R.layout.fragment_course_lecturer, container, false);
        initView(rootView);
        // Runs after initView so that every view field is already bound.
        updateDetail();
        return rootView;
    }

    public void setDetailIntro(CourseDetailDataEntry.DataBean.LecturerBean lecturerBean) {
        mLecturerBean = lecturerBean;
    }
}
