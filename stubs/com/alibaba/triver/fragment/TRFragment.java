package com.alibaba.triver.fragment;

import com.alibaba.ariver.app.api.ui.fragment.RVFragment;

/**
 * Stand-in for the mini-app container's fragment that shows one page of a mini-app.
 */
public class TRFragment extends RVFragment {
}
