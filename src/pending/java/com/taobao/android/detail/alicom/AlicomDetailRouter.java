/*
 * Opens the phone-plan dialog in one of two modes. Both methods build the same
 * PhoneNumSalePlanView from the caller's contract data and IDs, and differ only in the leading
 * boolean flag. Each call creates and shows a new dialog.
 */
package com.taobao.android.detail.alicom;

import android.app.Activity;
import android.app.Dialog;

import com.taobao.android.detail.alicom.model.ContractSelectedRet;
import com.taobao.android.detail.alicom.widget.ContractPhonePlanCallBack;
import com.taobao.android.detail.alicom.widget.PhoneNumSalePlanView;
import com.taobao.android.detail.sdk.model.node.ContractNode;

public class AlicomDetailRouter {
    /**
     * 话费套餐套餐
     */
    public static void showPhoneNumSaleDialog(Activity activity, ContractPhonePlanCallBack contractPhonePlanCallBack, ContractNode contractNode,
                                               String itemId, String ctid, ContractSelectedRet selectedRet){
        // Passes true as the first argument; showPhoneNumPlanDialog passes false.
        Dialog phoneNumSaleDialog = new PhoneNumSalePlanView(true,  activity,contractPhonePlanCallBack,  contractNode,   itemId,  ctid,  selectedRet);
        // With this set, a touch outside the dialog does not dismiss it.
        phoneNumSaleDialog.setCanceledOnTouchOutside(false);
        phoneNumSaleDialog.show();
    }

    /**
     * 话费购买
     */
    public static void showPhoneNumPlanDialog(Activity activity, ContractPhonePlanCallBack contractPhonePlanCallBack, ContractNode contractNode,
                                               String itemId, String ctid, ContractSelectedRet selectedRet){
        Dialog phoneNumSaleDialog = new PhoneNumSalePlanView(false,  activity,contractPhonePlanCallBack,  contractNode,   itemId,  ctid,  selectedRet);
        phoneNumSaleDialog.setCanceledOnTouchOutside(false);
        phoneNumSaleDialog.show();
    }
}
