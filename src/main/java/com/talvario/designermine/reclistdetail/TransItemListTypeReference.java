/*
 * Carries the generic type List<TransItem> so fastjson can parse the transItems JSON into
 * TransItem objects.
 */
package com.talvario.designermine.reclistdetail;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

class TransItemListTypeReference extends TypeReference<List<RecListDetailViewModel.TransItem>> {

    TransItemListTypeReference(RecListDetailViewModel model) {
    }
}
