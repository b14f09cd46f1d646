package com.talvario.interfaces;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Fragment 工厂
 */

public interface IFragmentProvider {

    //获取其对应的Fragment.class对象
    @NonNull
    Class<? extends Fragment> getFragmentClass();

    //获取当前Fragment 的实例
    @NonNull
    Fragment createFragment();

}
