/*
 * Maps content type codes to the bean classes that ContentModel uses when it parses a raw JSON
 * payload, so each search result item becomes its typed bean.
 */
@file:JvmName("ContentModelKt")

package com.valrinor.search.model

import com.valrinor.hscontestapi.model.ContestBean
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.bean.CollectCatalogueMixListData
import com.valrinor.hsdesigncore.bean.FavCollectItemDataBean
import com.valrinor.hsdesigncore.bean.SearchPublishChatData
import com.valrinor.hsmodel.model.ModelBoardInfo
import com.valrinor.hsprofile.model.RecommendUserItemBean
import com.valrinor.search.view.adapter.SearchKeyBean

/**
 * Keys are not contiguous (there is no 5, 7 or 9); a ContentModel with type 6 and a JSON payload
 * is parsed into DesignBean.
 */
val CONTENT_CLASS_MAP: Map<Int, Class<*>> = mapOf(
    8 to SearchPublishChatData::class.java,//搜索发聊
    4 to ContestBean::class.java,//赛事
    2 to RecommendUserItemBean::class.java,//用户
    3 to HashTagItemBean::class.java,//设计风格
    6 to DesignBean::class.java,//设计
    1 to SearchKeyBean::class.java,//搜索热词
    10 to CollectCatalogueMixListData::class.java,//品类
    11 to ModelBoardInfo::class.java,//模型
    12 to FavCollectItemDataBean::class.java//品类合集
)
