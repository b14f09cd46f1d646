/*
 * Base screen that inflates a layout with a title bar, makes the back button finish the activity,
 * gives the toolbar a rounded outline of 8 dp, and then places the fragment from provideFragment
 * into the container. The fragment is added under its class's simple name and only when no
 * fragment with that tag exists yet, so after a recreation the restored fragment stays and the
 * newly provided one is not added.
 */
package com.allemex.businessimpl.common;

import android.graphics.Outline;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.allemex.businessimpl.R;
import com.allemex.businessimpl.databinding.ActivityCommontitleWithFragmentBinding;
import com.talvario.base.components.BaseActivity;
import com.talvario.utils.DimensionUtil;

import java.util.Objects;

/**
 * Activity with a title bar that hosts the fragment returned by {@link #provideFragment()}.
 */
public abstract class HSCommonActivity extends BaseActivity {

    public ActivityCommontitleWithFragmentBinding binding;
    /**
     * Tag of the hosted fragment, set by loadFragment.
     */
    public String mFragmentTag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommontitleWithFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener((_v) -> {
            finish();
        });
        binding.toolbar.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline covers the whole toolbar, with the corner radius of 8 dp converted
                // to pixels.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimensionUtil.dip2px(8.0f));
            }
        });

        // requireNonNull fails at once with a NullPointerException if a subclass returns null in
        // spite of the annotation.
        loadFragment(Objects.requireNonNull(provideFragment()));
    }

    public void loadFragment(Fragment fragment) {
        mFragmentTag = tagForFragment(fragment);
        final FragmentManager fm = getSupportFragmentManager();
        final Fragment existFragment = fm.findFragmentByTag(mFragmentTag);
        if (existFragment == null) {
            final FragmentTransaction ft = fm.beginTransaction();
            // commit only schedules the transaction, so the fragment is attached after this method
            // returns, not during it.
            ft.add(R.id.container, fragment,mFragmentTag).commit();
        }
    }
    /**
     * Two fragment classes with the same simple name in different packages would share a tag, so
     * the second one would not be added.
     */
    public String tagForFragment(Fragment fragment) {
        Class<?> aClass = fragment.getClass();
        return aClass.getSimpleName();
    }
    /**
     * Sets the text of the title bar.
     */
    public void showTitle(CharSequence content) {
        binding.tvTitle.setText(content);
    }

    @NonNull
    public abstract Fragment provideFragment();

}
