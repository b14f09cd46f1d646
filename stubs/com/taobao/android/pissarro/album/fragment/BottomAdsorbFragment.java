/**
 * Stand-in for the pissarro image SDK's resting edit bar.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.taobao.android.pissarro.R;

/** The edit screen's resting bottom bar: filter (1), sticker (2) and edit (3) open the full bar at that tab. */
public class BottomAdsorbFragment extends BaseFragment implements View.OnClickListener {

    public interface OnBottomClickListener {
        void onBottomClick(int pos);
    }

    private OnBottomClickListener listener;

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_bottom_adsorb_fragment;
    }

    public void setOnBottomClickListener(OnBottomClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.filter).setOnClickListener(this);
        view.findViewById(R.id.sticker).setOnClickListener(this);
        view.findViewById(R.id.edit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.filter) {
            listener.onBottomClick(1);
        } else if (id == R.id.sticker) {
            listener.onBottomClick(2);
        } else if (id == R.id.edit) {
            listener.onBottomClick(3);
        }
    }
}
