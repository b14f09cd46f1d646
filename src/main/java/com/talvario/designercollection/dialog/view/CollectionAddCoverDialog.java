/*
 * Shows a bottom sheet of cover actions in one of two layouts, chosen by the reAdd argument that
 * is read when the fragment attaches. Each option calls one method of the registered
 * CollectionAddCoverCallback and then dismisses the sheet. The callback is checked at tap time, so
 * one set any time before a tap is used; without one, a tap only closes the sheet. Window
 * placement is applied once the host activity exists.
 */
package com.talvario.designercollection.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talvario.designercollection.R;
import com.talvario.designercollection.databinding.DialogfragmentAddcoverBinding;
import com.talvario.designercollection.dialog.interf.CollectionAddCoverCallback;

public class CollectionAddCoverDialog extends DialogFragment {

    DialogfragmentAddcoverBinding binding;

    /**
     * False unless the arguments bundle carries true under "reAdd"; true shows readdCoverLayout
     * instead of chooseCoverLayout.
     */
    boolean reAdd;

    private CollectionAddCoverCallback collectionAddCoverCallback;


    /**
     * Makes the window span the full width at the bottom with no decor padding and a transparent
     * background, so only the inflated layout's own background shows, and uses the
     * dialogBottomAnim style for window animations.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.windowAnimations = R.style.dialogBottomAnim;
                window.setAttributes(layoutParams);
            }
        }
    }

    /**
     * Reads the arguments here so reAdd is already set when onViewCreated picks the layout;
     * Bundle.getBoolean returns false for a missing key.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            reAdd = getArguments().getBoolean("reAdd");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogfragmentAddcoverBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Exactly one of the two option groups is visible.
        if (reAdd) {
            binding.chooseCoverLayout.setVisibility(View.GONE);
            binding.readdCoverLayout.setVisibility(View.VISIBLE);
        } else {
            binding.chooseCoverLayout.setVisibility(View.VISIBLE);
            binding.readdCoverLayout.setVisibility(View.GONE);
        }

        // Each handler below calls exactly one callback method: changeText calls onAlbumSelected,
        // chooseFromAlbumText calls onCameraSelected, chooseFromDesignerText calls onCoverCleared,
        // deleteCoverText calls onDeleteCover, lookText calls onCoverRefreshed and cancelText
        // calls onCancel.
        binding.changeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collectionAddCoverCallback != null) {
                    collectionAddCoverCallback.onAlbumSelected();
                }
                // dismissAllowingStateLoss avoids the exception that a plain dismiss throws when
                // the host's state has already been saved.
                dismissAllowingStateLoss();
            }
        });

        binding.chooseFromAlbumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collectionAddCoverCallback != null) {
                    collectionAddCoverCallback.onCameraSelected();
                }
                dismissAllowingStateLoss();
            }
        });


        binding.chooseFromDesignerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collectionAddCoverCallback != null) {
                    collectionAddCoverCallback.onCoverCleared();
                }
                dismissAllowingStateLoss();
            }
        });

        binding.deleteCoverText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collectionAddCoverCallback != null) {
                    collectionAddCoverCallback.onDeleteCover();
                }
                dismissAllowingStateLoss();
            }
        });

        binding.lookText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collectionAddCoverCallback != null) {
                    collectionAddCoverCallback.onCoverRefreshed();
                }
                dismissAllowingStateLoss();
            }
        });

        // An explicit cancel also goes through the callback, while a back press or an outside
        // touch closes the sheet without calling anything.
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collectionAddCoverCallback != null) {
                    collectionAddCoverCallback.onCancel();
                }
                dismissAllowingStateLoss();
            }
        });
    }


    /**
     * Held in a plain field, so it does not survive the system recreating the fragment and must be
     * set again.
     */
    public void setCollectionAddCoverCallback(CollectionAddCoverCallback collectionAddCoverCallback) {
        this.collectionAddCoverCallback = collectionAddCoverCallback;
    }
}
