/*
 * Holds state shared by scene handling: a static table that maps page class names to
 * "sceneId|description" strings, a few scene id constants, and a static application context. Which
 * table callers read is left to subclasses through getSceneInfoMap. HResourceManager splits each
 * value it gets on '|' and parses the first part as the scene id. MTKResourceInteractor reads
 * appContext when it initializes PPS.
 */
package com.taobao.android.hresource;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class HResourceEnv {
    /**
     * Initial capacity 15 gives a 16-slot table with a resize threshold of 12, so the 18 entries
     * added below cause one resize when the class loads.
     */
    private static Map<String, String> sceneInfoMap = new HashMap<>(15);

    public static final int TABAO_SCENE_APP_START = 1;                     //启动
    public static final int TAOBAO_SCENE_ENTER_WEITAO = 3;                 //微淘页面
    public static final int TAOBAO_SCENE_ENTER_SHOP = 14;                  //店铺页
    public static final int TAOBAO_SCENE_ENTER_SAOMA = 16;                 //扫码页
    /**
     * Scene 17 has no page entry in the table; HuaWeiResourceInteractor returns SKIP for it
     * without calling the SDK.
     */
    public static final int TAOBAO_SCENE_DECODE = 17;
    
    static {
        // Several page classes share one id, such as an activity and its fragment. Moving between
        // them keeps the same id, and enterScene then rejects the change without cancelling or
        // resubmitting.
        sceneInfoMap.put("com.taobao.search.searchdoor.SearchDoorActivity", "2|搜索页面");//进入搜索页面
        sceneInfoMap.put("com.taobao.wetao.home.WeTaoMainActivity", "3|微淘页面");//进入微淘页面
        sceneInfoMap.put("com.taobao.wetao.home.WeTaoTNodeMainFragment", "3|微淘页面");//进入微淘页面
        sceneInfoMap.put("com.taobao.message.category.MsgCenterCategoryTabActivity", "5|消息页面");//进入消息页面
        sceneInfoMap.put("com.taobao.message.category.MsgCenterCategoryFragment", "5|消息页面");//进入消息页面
        sceneInfoMap.put("com.taobao.android.trade.cart.CartTabActivity", "6|购物车页面");//购物车
        sceneInfoMap.put("com.taobao.android.trade.cart.CartFragment", "6|购物车页面");//购物车
        sceneInfoMap.put("com.taobao.tao.mytaobao.MyTaoBaoActivity", "7|我的淘宝页面");//进入我的淘宝页面
        sceneInfoMap.put("com.taobao.mytaobao.homepage.MyTaobaoFragment", "7|我的淘宝页面");//进入我的淘宝页面
        sceneInfoMap.put("com.taobao.tao.homepage.MainActivity3", "18|首页");//首页
        sceneInfoMap.put("com.taobao.tao.homepage.HomepageFragment", "18|首页");//首页
        sceneInfoMap.put("com.taobao.taobao.scancode.gateway.activity.ScancodeGatewayActivity", "16|扫描页面");//扫描页面
        sceneInfoMap.put("com.taobao.android.detail.wrapper.activity.DetailActivity", "10|宝贝详情页面");//宝贝详情页面
        sceneInfoMap.put("com.taobao.tao.detail.activity.DetailActivity", "10|宝贝详情页面");//宝贝详情页面
        sceneInfoMap.put("com.taobao.order.list.OrderListActivity", "12|我的订单页面");//我的订单页面
        sceneInfoMap.put("com.taobao.order.detail.ui.OrderDetailActivity", "13|订单详情页面");//订单详情页面
        sceneInfoMap.put("com.taobao.ju.android.ui.main.TabMainActivity", "8|聚划算");//进入聚划算
        sceneInfoMap.put("com.taobao.search.sf.MainSearchResultActivity", "19|搜索结果");//进入搜索结果
    }

    /**
     * Whatever map is returned must hold values with an integer before a '|', or enterSceneByName
     * throws when it parses them.
     */
    public abstract Map<String, String> getSceneInfoMap();

    /**
     * MTKResourceInteractor.submit passes this to PPS.init, so it has to be assigned before an MTK
     * submit runs.
     */
    public static Context appContext;
}
