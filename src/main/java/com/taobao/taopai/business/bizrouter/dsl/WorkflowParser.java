/*
 * Turns a JSON workflow description into a WorkflowRepo. fastjson reads the text into a
 * WorkflowGroupModel, and each of its workflows becomes a Workflow stored under its scene name.
 * Every path entry of the form A_B becomes a pair of WorkflowNodes, whose URLs come from a fixed
 * static name-to-URL table; a name not in the table gets an empty URL. The tables are filled once
 * in the static initializer and are shared by all instances and by the static page2Url lookup.
 */
package com.taobao.taopai.business.bizrouter.dsl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.bizrouter.dsl.model.WorkflowGroupModel;
import com.taobao.taopai.business.bizrouter.dsl.model.WorkflowModel;

import java.util.HashMap;

/**
 * 输入字符串给Parser，返回一个Repo
 * Parser内置名字与URL的映射
 */
public class WorkflowParser {
    /**
     * Maps a page name to its route URL. start and end map to themselves, so the endpoints of a
     * path also resolve to non-empty values.
     */
    private static HashMap<String, String> page2urlMap = new HashMap<>(32);
    /**
     * Holds the same entries as page2urlMap with key and value swapped, keyed by URL.
     */
    private static HashMap<String, String> url2pageMap = new HashMap<>(32);

    static {
        // 名字/URL的映射
        page2urlMap.put("start","start");
        page2urlMap.put("end","end");
        page2urlMap.put("testoutput", "http://h5.m.taobao.com/taopai/test_output.html");
        page2urlMap.put("record", "http://h5.m.taobao.com/taopai/socialrecord.html");
        page2urlMap.put("preview", "http://h5.m.taobao.com/taopai/social_preview.html");
        page2urlMap.put("edit", "http://h5.m.taobao.com/taopai/videoedit.html");
        page2urlMap.put("publish", "http://h5.m.taobao.com/taopai/publish.html");
        page2urlMap.put("merge", "http://h5.m.taobao.com/taopai/merge_video.html");
        page2urlMap.put("upload", "http://h5.m.taobao.com/taopai/uploadmanager.html");
        page2urlMap.put("ihomepublish", "http://h5.m.taobao.com/taopai/ihomerecord.html");
        //ihome图文逻辑
        page2urlMap.put("ihomeImagePicker", "tmall://page.tm/photoPickerNew?scene=iHomeImage");
        page2urlMap.put("ihomeImagePublish", "tmall://page.tm/flippedTopicPost?scene=iHomeImage");
        page2urlMap.put("ihomeImageEdit", "tmall://page.tm/flippedImageEdit?scene=iHomeImage");
        page2urlMap.put("ihomeImagePreview", "tmall://page.tm/preview?scene=iHomeImage");

        url2pageMap.put("start", "start");
        url2pageMap.put("end", "end");
        url2pageMap.put("http://h5.m.taobao.com/taopai/test_output.html", "testoutput");
        url2pageMap.put("http://h5.m.taobao.com/taopai/socialrecord.html", "record");
        url2pageMap.put("http://h5.m.taobao.com/taopai/social_preview.html", "preview");
        url2pageMap.put("http://h5.m.taobao.com/taopai/videoedit.html", "edit");
        url2pageMap.put("http://h5.m.taobao.com/taopai/publish.html", "publish");
        url2pageMap.put("http://h5.m.taobao.com/taopai/merge_video.html", "merge");
        url2pageMap.put("http://h5.m.taobao.com/taopai/uploadmanager.html", "upload");
        url2pageMap.put("http://h5.m.taobao.com/taopai/ihomerecord.html", "ihomepublish");
        //ihome图文逻辑
        url2pageMap.put("tmall://page.tm/photoPickerNew?scene=iHomeImage", "ihomeImagePicker");
        url2pageMap.put("tmall://page.tm/flippedTopicPost?scene=iHomeImage", "ihomeImagePublish");
        url2pageMap.put("tmall://page.tm/flippedImageEdit?scene=iHomeImage", "ihomeImageEdit");
        url2pageMap.put("tmall://page.tm/preview?scene=iHomeImage", "ihomeImagePreview");
    }


    /**
     * Returns an empty string instead of null for any name absent from the table, including null,
     * which HashMap accepts as a key.
     */
    public static String page2Url(String page){
        String res = page2urlMap.get(page);
        if (res == null){
            res = "";
        }
        return res;
    }


    /**
     * A non-null outer repo is filled in place, so several JSON documents can be merged into one
     * repo; with null a fresh repo is created and returned.
     */
    public WorkflowRepo parse(WorkflowRepo outer, String toParse){
        WorkflowRepo repo;
        if (outer == null){
            repo = new WorkflowRepo();
        } else {
            repo = outer;
        }
        WorkflowGroupModel model = JSON.parseObject(toParse, WorkflowGroupModel.class);
        transformModelToRepo(model, repo);
        return repo;
    }

    // 把model转化成repo
    private void transformModelToRepo(WorkflowGroupModel groupModel, WorkflowRepo repo){
        // A null model, such as when parsing produced nothing, or an empty workflow list leaves
        // the repo untouched.
        if (groupModel == null || repo == null || groupModel.workflows.size() == 0){
            return;
        }
        for (WorkflowModel model : groupModel.workflows) {
            // 构造一个Workflow
            Workflow.Builder workflowBuilder = new Workflow.Builder();

            // Each entry yields at most one node pair, added to the builder in list order.
            for (String aToB : model.path) {
                if (TextUtils.isEmpty(aToB)){
                    continue;
                }
                // Only the first two segments are used, so "record_edit_x" gives record and edit.
                // Java's split drops trailing empty strings, so "record_" yields one segment and
                // is skipped; "_edit" yields an empty first segment and is skipped too.
                String[] pages = aToB.split("_");
                // 字符串格式A_B 取前两个名字拆成两个node
                if (pages.length < 2 || TextUtils.isEmpty(pages[0]) || TextUtils.isEmpty(pages[1])) {
                    // 格式不对或有一个Page名为空 直接跳过 处理下一条路径
                    continue;
                }
                WorkflowNode first = new WorkflowNode();
                String urlA = getPageUrlByName(pages[0]);
                first.pageUrl = urlA;
                first.pageName = pages[0];

                WorkflowNode second = new WorkflowNode();
                String urlB = getPageUrlByName(pages[1]);
                second.pageUrl = urlB;
                second.pageName = pages[1];

                workflowBuilder.addPair(first,second);
            }

            Workflow workflow = workflowBuilder.build();

            // HashMap.put means a later workflow with the same sceneName replaces an earlier one,
            // including one already held by an outer repo.
            repo.workflowMap.put(model.sceneName,workflow);
        }
    }


    private String getPageUrlByName(String name){
        // 一个Page输入了一个为空的字符串 Page2Url表查询结果是"" 需要特殊处理
        if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            String res = page2urlMap.get(name);
            if (res == null) {
                res = "";
            }
            return res;
        }
    }

}
