/*
 * Shows a bottom popup of room type names laid out as wrapping tags and reports which one was
 * tapped. show builds the dialog and hands it to XPopup. addInnerContent inflates the layout into
 * the popup container, and init, which reads the resulting binding, wires the close button, the
 * item click handler, a Flexbox row-wrap layout and the tag adapter. The tag whose position equals
 * currentType is drawn checked. A tap stores the new index, refreshes the list, notifies the
 * callback and dismisses.
 */
package com.valrinor.hsdesign.dialog;

import android.content.Context;
import android.taobao.windvane.util.DPUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.allemex.businessimpl.widget.BindingAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.valrinor.hsdesign.databinding.HsLayoutSelectedTagBinding;
import com.valrinor.hsdesign.databinding.LayoutRoomTypeListBinding;
import com.talvario.commonview.xpopup.XPopup;
import com.talvario.commonview.xpopup.core.BottomPopupView;
import com.talvario.interfaces.ICallBack;

import java.util.List;

/**
 * Description: RoomTypeDialog
 */
public class RoomTypeDialog extends BottomPopupView {

    /**
     * Receives the tapped position; onDismiss clears it, so the popup keeps no reference to it
     * once closed.
     */
    public ICallBack<Integer> callback;
    /**
     * Index into types of the tag that is checked; onBind compares each adapter position against
     * it.
     */
    public int currentType;
    public List<String> types;
    public LayoutRoomTypeListBinding binding;

    public RoomTypeDialog(@NonNull Context context) {
        super(context);
    }

    public RoomTypeDialog(@NonNull Context context, int currentType, List<String> types, ICallBack<Integer> callback) {
        super(context);
        this.callback = callback;
        this.currentType = currentType;
        this.types = types;
    }

    public static void show(FragmentActivity activity, int currentType, List<String> types, ICallBack<Integer> callback) {
        RoomTypeDialog dialog = new RoomTypeDialog(activity, currentType, types, callback);
        new XPopup.Builder(activity).asCustom(dialog)
                .show();
    }

    @Override
    public void addInnerContent() {
        binding = LayoutRoomTypeListBinding.inflate(LayoutInflater.from(getContext()), bottomPopupContainer, false);
        bottomPopupContainer.addView(binding.getRoot());
    }

    @Override
    public void init() {
        super.init();
        binding.imgClose.setOnClickListener(v -> dismiss());
        // Tapping tag N sets currentType to N and rebinds the list so the check mark moves before
        // the callback receives N and the popup closes.
        binding.ryRoomList.setOnItemClickListener((parent, view, position, id) -> {
            currentType = position;
            if (binding.ryRoomList.getAdapter() != null) {
                binding.ryRoomList.getAdapter().notifyDataSetChanged();
            }
            // Guarded because the one-argument constructor leaves callback null.
            if (callback != null) {
                callback.onCallback(position);
            }
            dismiss();
        });
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP);
        binding.ryRoomList.setLayoutManager(flexboxLayoutManager);
        // Adapter over types, where each string becomes one tag view.
        binding.ryRoomList.setAdapter(new BindingAdapter<HsLayoutSelectedTagBinding, String>(types) {
            @Override
            public HsLayoutSelectedTagBinding onCreateBinding(ViewGroup parent) {
                return HsLayoutSelectedTagBinding.inflate(LayoutInflater.from(RoomTypeDialog.this.getContext()), parent, false);
            }

            @Override
            public void onBind(HsLayoutSelectedTagBinding binding, String s, GetPosition position) {
                FlexboxLayoutManager.LayoutParams params = (FlexboxLayoutManager.LayoutParams) binding.getRoot().getLayoutParams();
                // A 16 dp bottom margin, converted to pixels, spaces the wrapped rows; the cast
                // relies on the Flexbox layout manager set just above.
                params.setMargins(0, 0, 0, DPUtil.dip2px(16));
                binding.tvTag.setText(s);
                // With currentType 2, only the third tag is checked.
                binding.tvTag.setChecked(position.get() == currentType);
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        callback = null;
    }

}
