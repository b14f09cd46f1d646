/*
 * Turns a network response's byte payload into an ordered list of image and video models.
 * parseV6Response decodes the bytes to JSON and reads the inner "data" object. It prefers the
 * pcDescContent path, which scrapes src attributes, over the wdescContent path, which reads one
 * img tag per page string. parseV7Response first collects the ids of single-image and video
 * components from components.layout, then looks each id up in componentData. A missing structure
 * throws RuntimeException, while a single entry without a usable URL is skipped.
 */
package com.taobao.android.sku.desc.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mtopsdk.mtop.domain.MtopResponse;

public class DescDataParser {

    //判断是否有内容
    private static boolean hasPcDescContent(JSONObject rawRoot) {
        return rawRoot != null && !rawRoot.isEmpty() && !TextUtils.isEmpty(rawRoot.getString("pcDescContent"));
    }

    //判断是否有内容
    private static boolean hasWdescContent(JSONObject rawRoot) {
        if (rawRoot == null || rawRoot.isEmpty()) {
            return false;
        }
        JSONObject jsonObject = rawRoot.getJSONObject("wdescContent");
        return jsonObject != null;

    }

    /**
     * Never returns null: a null response, empty payload, missing "data" object or absence of both
     * content forms all throw. When both forms are present, pcDescContent wins.
     */
    public static List<Model> parseV6Response(MtopResponse mtopResponse) throws Exception {
        if (mtopResponse == null) {
            throw new RuntimeException("v6 mtopResponse is null");
        } else {
            // new String(byte[]) decodes with the platform default charset.
            String data = new String(mtopResponse.getBytedata());
            if (TextUtils.isEmpty(data)) {
                throw new RuntimeException("mtopResponse data is empty");
            }
            JSONObject rawRoot = JSON.parseObject(data);
            if (rawRoot == null) {
                throw new RuntimeException("v6 mtopResponse parse jsonObject result is empty");
            }
            // From here on, rawRoot means the inner "data" object.
            rawRoot = rawRoot.getJSONObject("data");
            if (rawRoot == null || rawRoot.isEmpty()) {
                throw new RuntimeException("v6 mtopResponse rawRoot is empty");
            }
            if (hasPcDescContent(rawRoot)) {
                return parsePcDesc(rawRoot);
            } else if (hasWdescContent(rawRoot)) {
                return parseWdesc(rawRoot);
            }
            throw new RuntimeException("v6 mtopResponse neither pcDesc nor wdesc");
        }
    }

    private static List<Model> parsePcDesc(JSONObject rawRoot) throws Exception {
        // 获取 pcDescContent 中的所有 image url
        String content = rawRoot.getString("pcDescContent");
        if (TextUtils.isEmpty(content)) {
            throw new RuntimeException("v6 mtopResponse pcDescContent is empty");
        }
        List<Model> models = new ArrayList<>();
        // The lazy group stops at the first closing quote, so `<img src="a.jpg" alt="x">` yields
        // "a.jpg". Any attribute named src matches, whatever its tag.
        Pattern pattern = Pattern.compile("src=\"(.*?)\"");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            String url = matcher.group(1);
            // The GIF check is case-sensitive: "x.gif" is dropped, but "x.GIF" is kept.
            if (!TextUtils.isEmpty(url) && !url.endsWith(".gif")) {
                ImageModel im = new ImageModel(url);
                models.add(im);
            }
        }
        // May be empty when no src attribute matched.
        return models;
    }

    private static List<Model> parseWdesc(JSONObject rawRoot) throws Exception {
        // 获取 wdescContent 中的所有 image url
        JSONObject wdescContent = rawRoot.getJSONObject("wdescContent");
        if (wdescContent == null || wdescContent.isEmpty()) {
            throw new RuntimeException("v6 mtopResponse wdescContent is empty");
        }
        JSONArray pageList = wdescContent.getJSONArray("pages");
        if (pageList == null || pageList.isEmpty()) {
            throw new RuntimeException("v6 mtopResponse pages is empty");
        }
        List<Model> models = new ArrayList<>();
        // Matches `<img>` or `<img size=WxH>`, with the space optional, then the text up to
        // `</img>`. For example, "<img size=750x1000>//a.jpg</img>" gives "//a.jpg".
        Pattern pattern = Pattern.compile("<img(?:\\s?size=\\d+x\\d+)?>(.*?)<\\/img>");
        // Page entries that are not strings are ignored.
        for (Object o : pageList) {
            if (o instanceof String) {
                String str = (String) o;
                Matcher matcher = pattern.matcher(str);
                // find is called once, so only the first img tag in each page string is used.
                if (matcher.find()) {
                    String url = matcher.group(1);
                    if (!TextUtils.isEmpty(url) && !url.endsWith(".gif")) {
                        ImageModel im = new ImageModel(url);
                        models.add(im);
                    }
                }
            }
        }
        // The fixed trailing image is added only when at least one image was found, so an empty
        // result stays empty.
        if(models.size() > 0) {
            ImageModel tglogo = new ImageModel("//cdn.example/tfs/TB1Yo1Js3mTBuNjy1XbXXaMrVXa-1125-960.png");
            models.add(tglogo);
        }
        return models;
    }

    /**
     * 根据服务端返回的数据解析出所有的图片和视频
     */
    public static List<Model> parseV7Response(MtopResponse mtopResponse) throws Exception {
        if (mtopResponse == null) {
            throw new RuntimeException("mtopResponse is null");
        } else {
            String data = new String(mtopResponse.getBytedata());
            if (TextUtils.isEmpty(data)) {
                throw new RuntimeException("mtopResponse data is empty");
            }
            JSONObject rawRoot = JSON.parseObject(data);
            if (rawRoot == null) {
                throw new RuntimeException("mtopResponse parse jsonObject result is empty");
            }
            rawRoot = rawRoot.getJSONObject("data");
            if (rawRoot == null || rawRoot.isEmpty()) {
                throw new RuntimeException("mtopResponse rawRoot is empty");
            }
            JSONObject componentsObject = rawRoot.getJSONObject("components");
            if (componentsObject == null || componentsObject.isEmpty()) {
                throw new RuntimeException("mtopResponse components is empty");
            }
            JSONArray layoutArray = componentsObject.getJSONArray("layout");
            if (layoutArray == null || layoutArray.isEmpty()) {
                throw new RuntimeException("mtopResponse layout is empty");
            }
            // Ids are gathered in layout order first, and that order becomes the order of the
            // returned models.
            List<ModelEntry<String, ModelType>> keys = new ArrayList<>();
            for (Object o : layoutArray) {
                if (o instanceof JSONObject) {
                    JSONObject obj = (JSONObject) o;
                    String key = obj.getString("key");
                    String id = obj.getString("ID");
                    // The key comparison ignores case. Entries with an empty ID are dropped, and
                    // any other key is ignored.
                    if ("desc_single_image".equalsIgnoreCase(key) && !TextUtils.isEmpty(id)) {
                        keys.add(new ModelEntry<>(id, ModelType.IMAGE));
                    } else if ("desc_video".equalsIgnoreCase(key) && !TextUtils.isEmpty(id)) {
                        keys.add(new ModelEntry<>(id, ModelType.VIDEO));
                    }
                }
            }
            //组件中没有图片或者视屏信息就不展示文描了
            if (keys.isEmpty()) {
                // This return comes before the componentData check, so a missing componentData
                // does not throw when the layout has no image or video.
                return new ArrayList<>();
            }
            JSONObject components = componentsObject.getJSONObject("componentData");
            if (components == null || components.isEmpty()) {
                throw new RuntimeException("mtopResponse componentData is empty");
            }
            List<Model> models = new ArrayList<>();
            for (ModelEntry<String, ModelType> item : keys) {
                // A layout id with no matching entry in componentData is skipped without error.
                JSONObject singleImage = components.getJSONObject(item.getKey());
                if (singleImage == null) {
                    continue;
                }
                JSONObject modelObject = singleImage.getJSONObject("model");
                if (modelObject == null || modelObject.isEmpty()) {
                    continue;
                }
                ModelType type = item.getValue();
                if (type == ModelType.IMAGE) {
                    JSONArray children = singleImage.getJSONArray("children");
                    //有多图展示忽略
                    if (children != null && !children.isEmpty()) {
                        continue;
                    }
                    String picUrl = modelObject.getString("picUrl");
                    //异常图片过滤掉
                    if (TextUtils.isEmpty(picUrl)) {
                        continue;
                    }
                    ImageModel im = new ImageModel(picUrl);
                    models.add(im);
                } else if (type == ModelType.VIDEO) {
                    // parseFromJson already returns null when there is no videoUrl; either case
                    // drops the entry.
                    VideoModel.Data data1 = VideoModel.parseFromJson(modelObject);
                    if (data1 == null || TextUtils.isEmpty(data1.getVideoUrl())) {
                        continue;
                    }
                    VideoModel vm = new VideoModel(data1);
                    models.add(vm);
                }
            }
            return models;
        }
    }

    /**
     * Mutable pair that keeps a component id together with its ModelType. It is Serializable only
     * as far as K and V are.
     */
    public static class ModelEntry<K, V> implements Serializable {

        private K key;
        private V value;

        public ModelEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public K getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }

        public void setKey(K key) {
            this.key = key;
        }

        public void setValue(V value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // For example, key "123" with value IMAGE prints "123=IMAGE".
            return key + "=" + value;
        }
    }
}
