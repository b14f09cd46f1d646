/*
 * Shows a small dialog with a product's image and name, and opens a web page for that product when
 * the row is tapped. Callers build the arguments with newArguments, which stores a serialized
 * PasterItemBean. onCreateView reads that bean before inflating the layout, and onViewCreated
 * binds it to the views and sets the tap handler. onStart then places the window on the left side
 * at half the screen width.
 */
package com.taobao.taopai.business.module.capture;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.common.TPAdapterInstance;

public class GoodsDialogFragment extends DialogFragment{

    public static final String GOODS_ITEM         = "goods_item";
    public static final String GOODS_ITEM_ID      = "item_id";
    /**
     * Format template with one %s slot that receives the item id. It is static but not final, so
     * other code can replace it at run time.
     */
    public static       String ADDCARD_URL        = "http://a.m.shop.example/sku%s.htm";

    private LinearLayout goodsItem;
    private ImageView    logoImage;
    private TextView     goodsDes;

    /**
     * Filled from the arguments in onCreateView; stays null when there are no arguments, and later
     * code checks for that.
     */
    private PasterItemBean goodsDetailModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog exists, so that the no-title flag
        // and the BottomDialog theme take effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true); //外部点击取消
        Window window = dialog.getWindow();
        // requestFeature has to run before a content view is attached; DialogFragment attaches the
        // inflated view only after this method returns.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        window.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics come from the activity's default display, so the sizes below are fractions
        // of the full screen width.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        params.gravity = Gravity.LEFT;
        // Example: on a screen 1080 px wide the window sits 54 px from the left edge and is 540 px
        // wide, and its height wraps the content.
        params.x = dm.widthPixels/20;
        params.width = (dm.widthPixels)*1/2;;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("GoodsDialogFragment", "GoodsDialogFragment onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("GoodsDialogFragment", "GoodsDialogFragment onDestroyView");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle!=null) {
            goodsDetailModel = (PasterItemBean) bundle.getSerializable(GOODS_ITEM);
        }
        return inflater.inflate(R.layout.taopai_dialog_paster_goodsdetail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        goodsItem = (LinearLayout)view.findViewById(R.id.tp_goods);
        logoImage = (ImageView)view.findViewById(R.id.tp_goods_logo);
        goodsDes = (TextView) view.findViewById(R.id.tp_goods_des);

        // The image and name are bound only when a main image URL exists; otherwise the views keep
        // their layout defaults.
        if(goodsDetailModel!=null && goodsDetailModel.itemMainUrl != null) {
            TPAdapterInstance.mImageAdapter.setImage(goodsDetailModel.itemMainUrl, logoImage);
            goodsDes.setText(goodsDetailModel.itemName);
        }

        goodsItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(goodsDetailModel!=null) {
                    String item_id = goodsDetailModel.itemId;
                    // A null or empty id makes the tap do nothing.
                    if (!TextUtils.isEmpty(item_id)) {
                        String addCarUrl = String.format(ADDCARD_URL, item_id);
                        Context context = getContext();
                        TPAdapterInstance.mNavAdapter.openH5Page(context, addCarUrl);
                    }
                }
            }
        });
    }

    /**
     * Only the first entry of item_ids is stored, and null is stored when the array is null or
     * empty; for example {"7","9"} stores "7".
     */
    public static Bundle newArguments(PasterItemBean model, String[] item_ids){
        Bundle arguments = new Bundle();
        arguments.putSerializable(GOODS_ITEM, model);
        arguments.putString(GOODS_ITEM_ID, item_ids!=null&&item_ids.length>0 ? item_ids[0] : null);
        return arguments;
    }
}
