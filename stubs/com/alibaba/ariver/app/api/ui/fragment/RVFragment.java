package com.alibaba.ariver.app.api.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the mini-app runtime's fragment that shows one page.
 */
public class RVFragment extends Fragment {
}
