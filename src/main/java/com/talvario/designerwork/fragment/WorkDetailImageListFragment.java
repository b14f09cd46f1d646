/*
 * Shows a swipeable list of image URLs with a "current / total" counter, and closes the hosting
 * activity when an image is tapped. onCreate reads the URL list and the starting index from the
 * arguments. onCreateView then inflates the layout, binds the views in initView, and wires the
 * pager in initViewPager. That order matters, because initViewPager uses the views that initView
 * finds. It also calls datalist.size(), so the arguments must carry "urlList". After setup, only
 * the page-change listener updates the current number.
 */
package com.talvario.designerwork.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvario.base.BaseFragment;
import com.talvario.designerwork.adapter.ImageListAdapter;
import com.taobao.ihomed.R;
import com.taobao.uikit.feature.view.TTextView;

import java.util.ArrayList;

/**
 * 作品详情 列表形式浏览图片
 */
public class WorkDetailImageListFragment extends BaseFragment {
    ViewPager viewPager;
    private ArrayList<String> datalist;
    private ImageListAdapter adapter;
    private TTextView currentText;
    private TTextView totalText;
    /**
     * Zero-based index of the page to open; the counter shows it plus one.
     */
    private int currentPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, datalist stays null and currentPosition keeps its default of 0.
        if (getArguments() != null) {
            datalist = getArguments().getStringArrayList("urlList");
            currentPosition = getArguments().getInt("currentPosition");
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getEventName() {
        return null;
    }

    /**
     * A null bundle leaves the fragment without arguments, so onCreate reads nothing.
     */
    public static WorkDetailImageListFragment newInstance(Bundle args) {
        WorkDetailImageListFragment fragment = new WorkDetailImageListFragment();
        if (null != args) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_detail_imagelist, container, false);
        // initView must come first, since initViewPager dereferences viewPager, currentText and
        // totalText.
        initView(view);
        initViewPager();
        return view;
    }

    public void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        currentText = (TTextView) view.findViewById(R.id.tv_current);
        totalText = (TTextView) view.findViewById(R.id.tv_total);
    }

    public void initViewPager() {
        adapter = new ImageListAdapter(datalist, _mActivity);
        adapter.setImageListCallback(new ImageListAdapter.ImageListCallback() {
            @Override
            public void onImageClick() {
                // Tapping any image finishes _mActivity as a whole, not only this fragment.
                _mActivity.finish();
            }
        });

        viewPager.setAdapter(adapter);
        // The listener is added after setCurrentItem, so the initial counter is written directly
        // below. For example, 5 URLs with currentPosition 2 show "3" and "5".
        viewPager.setCurrentItem(currentPosition);
        totalText.setText(String.valueOf(datalist.size()));
        currentText.setText(String.valueOf(currentPosition + 1));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager position is zero-based, so the first page displays 1.
                currentText.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
