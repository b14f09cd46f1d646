/*
 * Shows a swipeable gallery of images taken from the "urlList" argument, starting at the "index"
 * argument, with a text indicator of the current position. onCreate parses both arguments into
 * dataList and currentIndex. onViewCreated either finishes the activity when there are no URLs or
 * sets up the pager and its adapter. A page-change listener keeps currentIndex and the indicator
 * in step as the user swipes.
 */
package com.talvario.designergallery.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.talvario.base.components.BaseFragment;
import com.talvario.designergallery.R;
import com.talvario.designergallery.adapter.DesignerGalleryAdapter;
import com.talvario.designergallery.utils.DesignerGalleryUtils;
import com.talvario.utils.NavUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DesignerGalleryFragment extends BaseFragment {

    private static final String TAG = "DesignerGalleryFragment";

    private List<String> dataList;
    /**
     * Stays 0 when the index argument cannot be parsed.
     */
    private int currentIndex;

    public static DesignerGalleryFragment newInstance(Bundle args) {
        DesignerGalleryFragment fragment = new DesignerGalleryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取当前index并转换
        String index = NavUtils.getParamOrDefault(getArguments(), "index", "0");
        if (index != null) {
            // A value that is not a number, such as "abc", prints a stack trace and leaves
            // currentIndex at 0.
            try {
                currentIndex = Integer.parseInt(index);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // 获取 URL 并转换为list
        String urlList = NavUtils.getParam(getArguments(), "urlList");
        if (!TextUtils.isEmpty(urlList)) {
            // TextUtils.split keeps empty pieces, so "a.jpg,b.jpg" gives two pages but "a,,b"
            // gives three, one of them with an empty URL.
            String[] array = TextUtils.split(urlList, ",");
            dataList = new ArrayList<>(Arrays.asList(array));
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 数据空判断
        if (dataList == null || dataList.isEmpty()) {
            requireActivity().finish();
            return;
        }
        final int total = dataList.size();
        final ViewPager pager = view.findViewById(R.id.vpPhotos);
        final TextView indicator = view.findViewById(R.id.tvIndicator);
        // The listener is added only after the first page is selected, so this line sets the
        // initial indicator text.
        indicator.setText(DesignerGalleryUtils.createPageIndicator(currentIndex, total));
        pager.setAdapter(new DesignerGalleryAdapter(getChildFragmentManager(), dataList));
        // This call must come after setAdapter, because ViewPager ignores setCurrentItem when it
        // has no adapter or its adapter has no pages.
        pager.setCurrentItem(currentIndex);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // currentIndex is kept in step with the page shown, and the indicator is rebuilt
                // against the fixed total.
                currentIndex = position;
                indicator.setText(DesignerGalleryUtils.createPageIndicator(currentIndex, total));
            }
        });
    }
}
