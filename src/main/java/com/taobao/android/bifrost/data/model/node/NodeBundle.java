/*
 * Parses a full response: it takes the first entry under "data", reads its success flag, and on
 * success builds the page name, DataNode, PageNode and ExtraParamsNode from the inner "data". For
 * example, {"data":{"k":{"success":"true","data":{...}}}} parses the object under "k".
 */
package com.taobao.android.bifrost.data.model.node;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.core.Decoder;
import com.taobao.android.bifrost.util.ModelUtils;

import java.util.Set;

public class NodeBundle extends BaseNode {

    public ExtraParamsNode paramsNode;
    public String pageName;
    public PageNode pageNode;
    public DataNode dataNode;
    public JSONObject orgRoot;
    public JSONObject root;

    private NodeBundle() {
    }

    public NodeBundle(JSONObject obj) throws RuntimeException {
        this.orgRoot = obj;

        //1.解析rootJson
        JSONObject rooJson = obj.getJSONObject("data");
        // Only the first key is used, so the response is expected to wrap a single API entry.
        Set<String> keys = rooJson.keySet();
        if (keys.isEmpty()) {
            throw new RuntimeException("parse node-jsonObject error");
        }

        //Data 到底一级
        JSONObject dataObj = rooJson.getJSONObject(keys.iterator().next());
        // This assigns NodeBundle's own root field, which DataEngine reads as the payload.
        root = dataObj.getJSONObject("data");
        // Boolean.parseBoolean is false for anything but "true" in any case, including a missing
        // value, so such responses take the error branch.
        isSuccess = Boolean.parseBoolean(dataObj.getString("success"));

        if (!isSuccess) {
            errorCode = dataObj.getString("errorCode");
            errorMsg = dataObj.getString("errorMsg");
            return;
        } else {


            //解析dataJson:data字段
            if (root == null || "".equalsIgnoreCase(root.toJSONString())) {
                throw new RuntimeException("parse data is null");
            }

            // Decoding runs before any field is read from root, so pageName and the components see
            // the decoded data.
            Decoder.doDecode(root);

            //解析dataJson:pageName字段
            this.pageName = ModelUtils.nullToEmpty(root.getString("pageName"));


            //解析dataJson:数据中心-components字段
            try {
                // Each sub-node is built on its own, so a failure in one does not affect the
                // others.
                dataNode = new DataNode(root);
            } catch (Throwable e) {
                dataNode = new DataNode(new JSONObject());
            }

            //解析dataJson:page字段
            try {
                // A missing "page" makes BaseNode throw. The catch then gives an empty PageNode
                // with hasNextPage false.
                pageNode = new PageNode(root.getJSONObject("page"));
            } catch (Throwable e) {
                pageNode = new PageNode(new JSONObject());
            }

            // 解析dataJson:extraParams字段
            try {
                paramsNode = new ExtraParamsNode(root.getJSONObject("extraParams"));
            } catch (Throwable e) {
                paramsNode = new ExtraParamsNode(new JSONObject());
            }
        }
    }


}
