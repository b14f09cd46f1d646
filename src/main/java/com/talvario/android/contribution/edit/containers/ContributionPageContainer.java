/*
 * Builds the image edit page on the PageContainer framework. onInit registers the plugin factory.
 * createContext turns the JSON image list in the host activity's extras into one editor per image
 * inside an ImageEditorHolder. setupPlugins adds four plugin containers, each configured by a JSON
 * asset. buildImageEditInfo converts one ImageEditModel into the ImageEditInfo an editor starts
 * from, carrying over crop, labels, space and attributes.
 */
package com.talvario.android.contribution.edit.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.talvario.android.contribution.edit.model.ImageEditModel;
import com.talvario.android.contribution.edit.plugin.ContributionPluginFactory;
import com.talvario.android.contribution.edit.utils.AssetsUtil;
import com.talvario.designercontributionbase.edit.ImageEditorHolder;
import com.talvario.designercontributionbase.edit.data.ISpace;
import com.talvario.designercontributionbase.edit.data.ImageEditInfo;
import com.talvario.designercontributionbase.edit.data.RichLabel;
import com.talvario.designercontributionbase.edit.editor.IImageEditor;
import com.talvario.designercontributionbase.edit.framework.container.PageContainer;
import com.talvario.designercontributionbase.edit.framework.container.PluginInstrumentation;
import com.talvario.designercontributionbase.edit.framework.context.LCContextImpl;

import java.util.ArrayList;
import java.util.List;

public class ContributionPageContainer extends PageContainer {
    public ContributionPageContainer(Context context, FrameLayout rootView) {
        super(context, rootView);
    }

    @Override
    public void onInit() {
        super.onInit();
        // ContributionPluginFactory is registered with PluginInstrumentation only after the base
        // initialization has run.
        PluginInstrumentation.registerFactory(new ContributionPluginFactory());
    }


    public static ImageEditInfo buildImageEditInfo(final ImageEditModel model) {
        ImageEditInfo imageEditInfo = new ImageEditInfo();
        imageEditInfo.isCover = model.changed;
        // crop keeps ImageEditInfo's own default when the model has no result image.
        if (model.resultImage != null) {
            imageEditInfo.crop = model.resultImage;
        }

        // Null entries are skipped, but an entry whose label part is null still adds a RichLabel
        // with nothing copied into it. When goods are present, the price text is "￥" plus the
        // actual price, so a price of 59.9 gives "￥59.9", and the tag text comes from the goods'
        // short anchor tag.
        if (model.labels != null && model.labels.size() > 0) {
            for (int j = 0; j < model.labels.size(); j++) {
                ImageEditModel.ContributionLabel label = model.labels.get(j);
                if (label != null) {
                    RichLabel richLabel = new RichLabel();
                    if (label.label != null) {
                        richLabel.label.direction = label.label.direction;
                        richLabel.label.posX = label.label.posX;
                        richLabel.label.posY = label.label.posY;

                        if (label.goods != null) {
                            richLabel.label.priceText = "￥" + label.goods.getActualPrice();
                            richLabel.label.tagText = label.goods.getCustomAnchorProp().getShortTag();
                            richLabel.goods = label.goods;
                        }
                    }
                    imageEditInfo.labels.add(richLabel);
                }
            }
        }


        if (model.spaceTag != null) {
            // The anonymous ISpace keeps the model and reads spaceTag on each call. The display
            // name joins the parent and own names with a hyphen: parent "Kitchen" and tag "Sink"
            // give "Kitchen-Sink". With no parent, or an empty parent name, it is just "Sink".
            imageEditInfo.space = new ISpace() {
                @Override
                public Object getData() {
                    return model.spaceTag;
                }

                @Override
                public String getDisplayName() {
                    StringBuilder spaceNameBuilder = new StringBuilder();
                    if (model.spaceTag.parentTag != null) {
                        spaceNameBuilder.append(model.spaceTag.parentTag.name);
                    }
                    if (!TextUtils.isEmpty(spaceNameBuilder.toString())) {
                        spaceNameBuilder.append("-");
                    }

                    spaceNameBuilder.append(model.spaceTag.name);
                    return spaceNameBuilder.toString();
                }
            };
        }

        imageEditInfo.attr = model.jsonData;

        return imageEditInfo;
    }


    /**
     * Returns null when the context is null, is not an AppCompatActivity, or the "image_edit_list"
     * extra does not parse to a list. Otherwise it builds one editor per model, in list order,
     * from the model's original image and its converted edit info. That order is what
     * ContributionImageEditContainer indexes rely on.
     */
    public static ImageEditorHolder createEditorHolder(Context context) {
        if (context == null) {
            return null;
        }

        if (!(context instanceof AppCompatActivity)) {
            return null;
        }

        AppCompatActivity activity = (AppCompatActivity) context;
        String imageEditModelJson = "";

        if (null != activity.getIntent() && null != activity.getIntent().getExtras()) {
            imageEditModelJson = activity.getIntent().getExtras().getString("image_edit_list");
        }

        List<ImageEditModel> models = JSON.parseArray(imageEditModelJson, ImageEditModel.class);
        if (models == null) {
            return null;
        }
        List<IImageEditor> editors = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            ImageEditInfo editInfo = buildImageEditInfo(models.get(i));
            IImageEditor imageEditor = ImageEditorHolder.createImageEditor(models.get(i).originalImage, editInfo);
            editors.add(imageEditor);
        }
        return new ImageEditorHolder(editors);
    }


    @Override
    protected LCContextImpl createContext(Context context) {
        // The holder may be null (see createEditorHolder) and is set on the context either way.
        ImageEditorHolder editorHolder = createEditorHolder(context);
        LCContextImpl lcContext = LCContextImpl.create(context);
        lcContext.setEditorHolder(editorHolder);
        return lcContext;
    }

    /**
     * 设置图片编辑插件配置信息
     */
    @Override
    protected void setupPlugins() {
        // Containers are added in the order preview, tools, top preview, action bar; each asset
        // string goes to addContainer with its container.
        String mainJson = AssetsUtil.readAssetAsString("contribution_edit_frame.json", context.androidContext);
        addContainer(new ContributionPreviewPluginContainer(context), mainJson);


        String toolsJson = AssetsUtil.readAssetAsString(getToolsConfigFile(), context.androidContext);

        addContainer(new ContributionToolsPluginContainer(context), toolsJson);

        String topJson = AssetsUtil.readAssetAsString("contribution_edit_top_preview.json", context.androidContext);
        addContainer(new ContributionTopPreviewContainer(context), topJson);

        String actionBarJson = AssetsUtil.readAssetAsString("contribution_actionbar.json", context.androidContext);
        addContainer(new ContributionActionBarPluginContainer(context), actionBarJson);
    }

    private String getToolsConfigFile(){
        // Falls back to "contribution_tools.json" when the host is not an Activity, has no intent,
        // or the "image_edit_tools_config_file" extra is missing or empty, as when
        // ImageEdit.Builder.setToolsConfigFile was never called.
        Context activity=hostContext;
        if (activity instanceof Activity){
            Intent intent = ((Activity) activity).getIntent();
            if (intent!=null){
                String toolsConfigFile = intent.getStringExtra("image_edit_tools_config_file");
                if (!TextUtils.isEmpty(toolsConfigFile))
                    return toolsConfigFile;
            }
        }
        return "contribution_tools.json";
    }
}
