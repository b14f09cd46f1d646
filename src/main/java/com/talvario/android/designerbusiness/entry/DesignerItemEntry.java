/*
 * Holds one item's data as public fields, with helpers that work out the price, commission and
 * spec text for the currently selected SKU. selectedSkuId is the shared state: when it is empty
 * the getters return item-level values, and otherwise they scan skuList for the first entry whose
 * skuId matches. checkSelectedSku and mergeDefaultSku write selectedSkuId and skuCount, so calling
 * either before the getters changes what the getters return. The grade fee getters start from the
 * item-level selectionUserCommission and replace it with the matched SKU's own commission when
 * that SKU has one.
 */
package com.talvario.android.designerbusiness.entry;

import android.text.TextUtils;

import com.talvario.utils.ItemUtils;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class DesignerItemEntry implements IMTOPDataObject, Serializable {
    public String itemId;
    public String algoPic;
    public String pictureUrl;
    public String title;
    // 商品状态，1为有效
    public int itemStatus;
    public String commissionRate;
    public int commissionSource;
    public String shopId;
    public String shopName;
    public String serveBuyerCount;
    public String linkUrl;
    public int designerFavoriteCount;
    public String isCollected;
    public String shopLogo;
    public String hasModel;
    public String ddRate;
    public int payCountLast30Days;
    //默认佣金
    public int commissionFee;
    //预估佣金
    public long actualCommissionFee;
    //店铺价格
    public long actualPrice;
    public String brandName;
    public String brandId;

    public String style;
    /**
     * Empty means no SKU has been picked yet; the value "none" is set by checkSelectedSku when the
     * item has no SKUs.
     */
    public String selectedSkuId;
    public List<SkuList> skuList;
    public boolean selected;
    /**
     * Set to 1 by checkSelectedSku and mergeDefaultSku whenever they pick a SKU or mark the item
     * as SKU-less.
     */
    public int skuCount;
    public String reservePrice;
    public String appClickUrl;
    public String avgDeliveryHH;  //平均发货时间
    public String tpCate;   //是否是淘品
    public List<Long> tpdeCty;  //列表  >0 是淘品 | =0 不是淘品
    public List<String> itemLabelValues;
    public List<Long> ap24Cty; // 24 小时达城市
    public UserCommission selectionUserCommission;
    public String firstStartsTime;  //第一次上架时间


    /**
     * With an id set, the first matching entry wins, and the result is 0 if skuList is empty or
     * nothing matches. For example, with selectedSkuId "s2" and entries s1 at 100 and s2 at 80,
     * this returns 80.
     */
    public long getSkuPrice() {
        if (TextUtils.isEmpty(selectedSkuId)) return actualPrice;

        long result = 0;
        if (skuList == null || skuList.isEmpty()) return result;

        for (int i = 0; i < skuList.size(); i++) {
            SkuList skuInfo = skuList.get(i);
            if (skuInfo != null && selectedSkuId.equals(skuInfo.skuId)) {
                result = skuInfo.actualPrice;
                break;
            }
        }
        return result;
    }

    /**
     * Same lookup as getSkuPrice but reads actualCommissionPrice. Once an id is set there is no
     * fallback to the item-level actualCommissionFee, so a missing list or no match gives 0.
     */
    public long getSkuCommissionFee() {
        if (TextUtils.isEmpty(selectedSkuId)) return actualCommissionFee;

        long result = 0;
        if (skuList == null || skuList.isEmpty()) return result;

        for (int i = 0; i < skuList.size(); i++) {
            SkuList skuInfo = skuList.get(i);
            if (skuInfo != null && selectedSkuId.equals(skuInfo.skuId)) {
                result = skuInfo.actualCommissionPrice;
                break;
            }
        }
        return result;
    }

    /**
     * The item-level gradeCommissionFee is the fallback on every path, and the result is 0 only
     * when that commission is null and no matched SKU has its own. For example, an item-level
     * value of 50 and a matched SKU commission of 70 give 70, while a matched SKU with no
     * commission gives 50.
     */
    public long getSkuGradeCommissionFee() {
        long result = 0;
        if (TextUtils.isEmpty(selectedSkuId)) {
            if(selectionUserCommission!=null){
                result = selectionUserCommission.gradeCommissionFee;
            }
            return result;
        }

        if (skuList == null || skuList.isEmpty()) {
            if(selectionUserCommission!=null){
                result = selectionUserCommission.gradeCommissionFee;
            }
            return result;
        }

        if(selectionUserCommission!=null){
            result = selectionUserCommission.gradeCommissionFee;
        }
        for (int i = 0; i < skuList.size(); i++) {
            SkuList skuInfo = skuList.get(i);
            if (skuInfo != null && selectedSkuId.equals(skuInfo.skuId)) {
                if(skuInfo.selectionUserCommission!=null){
                    result = skuInfo.selectionUserCommission.gradeCommissionFee;
                }
                break;
            }
        }
        return result;
    }

    /**
     * Same fallback pattern as getSkuGradeCommissionFee but reads gradeProtectionCommissionFee,
     * and it matches skuId ignoring case, so "ABC" matches "abc".
     */
    public long getSkuProtectionFee() {
        long result = 0;
        if (TextUtils.isEmpty(selectedSkuId)) {
            if(selectionUserCommission!=null){
                result = selectionUserCommission.gradeProtectionCommissionFee;
            }
            return result;
        }

        if (skuList == null || skuList.isEmpty()) {
            if(selectionUserCommission!=null){
                result = selectionUserCommission.gradeProtectionCommissionFee;
            }
            return result;
        }

        if(selectionUserCommission!=null){
            result = selectionUserCommission.gradeProtectionCommissionFee;
        }
        for (SkuList skuInfo : skuList) {
            if (skuInfo != null && selectedSkuId.equalsIgnoreCase(skuInfo.skuId)) {
                if(skuInfo != null){
                    if(skuInfo.selectionUserCommission != null){
                        result = skuInfo.selectionUserCommission.gradeProtectionCommissionFee;
                    }
                }
                break;
            }
        }
        return result;
    }

    /**
     * Reads nextGradeProtectionCommissionFee with the same item-level fallback, again matching
     * skuId ignoring case.
     */
    public long getSkuNextGradeProtectionFee() {
        long result = 0;
        if (TextUtils.isEmpty(selectedSkuId)) {
            if(selectionUserCommission!=null){
                result = selectionUserCommission.nextGradeProtectionCommissionFee;
            }
            return result;
        }

        if (skuList == null || skuList.isEmpty()) {
            if(selectionUserCommission!=null){
                result = selectionUserCommission.nextGradeProtectionCommissionFee;
            }
            return result;
        }

        if(selectionUserCommission!=null){
            result = selectionUserCommission.nextGradeProtectionCommissionFee;
        }
        for (SkuList skuInfo : skuList) {
            if (skuInfo != null && selectedSkuId.equalsIgnoreCase(skuInfo.skuId)) {
                if(skuInfo != null){
                    if(skuInfo.selectionUserCommission != null){
                        result = skuInfo.selectionUserCommission.nextGradeProtectionCommissionFee;
                    }
                }
                break;
            }
        }
        return result;
    }

    /**
     * Reads nextGradeCommissionFee with the same fallback, matching skuId exactly as
     * getSkuGradeCommissionFee does.
     */
    public long getSkuNextCommissionFee() {
        long result = 0;
        if (TextUtils.isEmpty(selectedSkuId)) {
            if(selectionUserCommission!=null){
                result = selectionUserCommission.nextGradeCommissionFee;
            }
            return result;
        }

        if (skuList == null || skuList.isEmpty()) {
            if(selectionUserCommission!=null){
                result = selectionUserCommission.nextGradeCommissionFee;
            }
            return result;
        }

        if(selectionUserCommission!=null){
            result = selectionUserCommission.nextGradeCommissionFee;
        }
        for (int i = 0; i < skuList.size(); i++) {
            SkuList skuInfo = skuList.get(i);
            if (skuInfo != null && selectedSkuId.equals(skuInfo.skuId)) {
                if(skuInfo.selectionUserCommission!=null){
                    result = skuInfo.selectionUserCommission.nextGradeCommissionFee;
                }
                break;
            }
        }
        return result;
    }



    /**
     * Builds the spec label from the matched SKU's properties, joined by "/" and using
     * valueAliasText over valueText when it is not empty. For example, alias "Red" plus a
     * valueText of "XL" with no alias gives "Red/XL". An empty selection gives defLabel, while an
     * empty list, no match, or a match without properties gives the expired-spec text.
     */
    public String getSkuDesc() {
        String defLabel = "请选择商品规格";
        if (TextUtils.isEmpty(selectedSkuId)) {
            return defLabel;
        }
        String desc = defLabel;
        if (skuList == null || skuList.isEmpty()) return "商品规格已失效";

        StringBuilder descBuilder = new StringBuilder();
        for (int i = 0; i < skuList.size(); i++) {
            SkuList skuInfo = skuList.get(i);
            if (skuInfo != null && selectedSkuId.equals(skuInfo.skuId)) {
                List<SkuList.PropertyList> propertyList = skuInfo.propertyList;
                if (propertyList != null && !propertyList.isEmpty()) {
                    for (int j = 0; j < skuInfo.propertyList.size(); j++) {
                        SkuList.PropertyList propertyInfo = skuInfo.propertyList.get(j);
                        if (propertyInfo != null) {
                            // The separator goes only between entries, so the first appended text
                            // has no leading "/".
                            if (!TextUtils.isEmpty(descBuilder)) {
                                descBuilder.append("/");
                            }
                            if (!TextUtils.isEmpty(propertyInfo.valueAliasText)) {
                                descBuilder.append(propertyInfo.valueAliasText);
                            } else {
                                descBuilder.append(propertyInfo.valueText);
                            }
                        }
                    }
                } else {
                    descBuilder.append("商品规格已失效");
                }
                break;
            }
        }
        // This covers the case where no entry matched, because the loop then appends nothing.
        if (TextUtils.isEmpty(descBuilder)) {
            descBuilder.append("商品规格已失效");
        }
        desc = descBuilder.toString();
        return desc;
    }

    /**
     * Only an itemStatus of exactly 1 counts as effective, and every other value, including the
     * default 0, is not.
     */
    public boolean isEffective() {
        if (itemStatus == 1) {
            return true;
        }
        return false;
    }

    /**
     * Selectability rests only on itemStatus, not on SKU state.
     */
    public boolean isCanSelected(){
        return isEffective();
    }

    /**
     * An empty selection or "none" counts as enabled, so an item without SKUs never blocks on SKU
     * status. Otherwise the matched SKU must have status "1".
     */
    public boolean isSelectedSkuEnable() {
        if (TextUtils.isEmpty(selectedSkuId) || selectedSkuId.equals("none")) {
            return true;
        }
        boolean enable = false;
        // A missing skuList gives false, the same as an unmatched id.
        if (skuList == null) return enable;
        for (int i = 0; i < skuList.size(); i++) {
            SkuList skuInfo = skuList.get(i);
            if (skuInfo != null && selectedSkuId.equals(skuInfo.skuId)) {
                enable = "1".equals(skuInfo.status);
                break;
            }
        }

        return enable;
    }

    /**
     * An existing selection is kept as it is. With no SKUs it writes "none", and with exactly one
     * it selects that SKU. With several it leaves the id empty so the choice stays open. After
     * "none" is set, getSkuPrice and getSkuCommissionFee no longer take the empty-id branch, so
     * with an empty list they return 0 rather than the item-level values.
     */
    public void checkSelectedSku() {
        if (!TextUtils.isEmpty(selectedSkuId)) {
            return;
        }
        if (skuList == null || skuList.isEmpty()) {
            // 没有sku取none表没有
            selectedSkuId = "none";
            skuCount = 1;
            return;
        }
        if (skuList.size() == 1) {
            selectedSkuId = skuList.get(0).skuId;
            skuCount = 1;
        } else {
            return;
        }
    }

    /**
     * Unlike checkSelectedSku, this overwrites any current selection with the first entry. A null
     * first entry leaves the state unchanged.
     */
    public void mergeDefaultSku() {
        if (skuList == null || skuList.isEmpty()) return;

        SkuList skuInfo = skuList.get(0);
        if (skuInfo == null) return;

        selectedSkuId = skuInfo.skuId;
        skuCount = 1;
    }

    /**
     * Checks only that the list is non-empty, not the city ids it holds.
     */
    public boolean is24() {
        return ap24Cty != null && ap24Cty.size() > 0;
    }

    /**
     * Checks only that the list is non-empty, whatever values it contains.
     */
    public boolean isTpde() {
        return tpdeCty != null && tpdeCty.size() > 0;
    }

    /**
     * The result depends entirely on ItemUtils.isWithinOneMonth applied to the firstStartsTime
     * string.
     */
    public boolean isNewItem(){
        return ItemUtils.isWithinOneMonth(firstStartsTime);
    }

    /**
     * Commission figures that can be attached both to the item and to each SKU, and the grade
     * getters read them.
     */
    public static class UserCommission implements Serializable {
        public long gradeProtectionCommissionFee;       //当前等级保护费
        public long gradeCommissionFee;     //当前分销等级保护费
        public long nextGradeProtectionCommissionFee;       //下一等级保护费
        public long nextGradeCommissionFee;     //下一等级分销费
        public String currentGradeCommissionRate;
        public long actualCommissionFee;
    }

    /**
     * One SKU entry, matched by skuId. The getters read actualPrice, actualCommissionPrice,
     * status, propertyList and selectionUserCommission, while price and commissionPrice are not
     * read in this class.
     */
    public static class SkuList implements Serializable, IMTOPDataObject {
        public String skuId;
        public String itemId;
        public long price;
        public long actualPrice;
        public long commissionPrice;
        public String status;
        public long actualCommissionPrice;
        public List<PropertyList> propertyList;
        public UserCommission selectionUserCommission;

        /**
         * One spec property of a SKU. getSkuDesc shows valueAliasText when it is present and
         * valueText otherwise.
         */
        public static class PropertyList implements Serializable, IMTOPDataObject {
            public String propertyId;
            public String valueId;
            public String valueText;
            public String valueAliasText;
        }

    }
}
