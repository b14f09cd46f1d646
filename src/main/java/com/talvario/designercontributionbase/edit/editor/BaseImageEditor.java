/*
 * Combines a label, crop, cover and space sub-editor, each made by EditorFactory, behind one image
 * editor and forwards every edit call to the matching sub-editor. Construction first creates the
 * editors and collects each BaseEditor's edit data into a map keyed by a class read from the
 * editor's generic superclass. It then applies an initial ImageEditInfo through those map entries,
 * so the map must be filled before applyEditInfo runs. Observers are routed to the edit data whose
 * key matches the observer's type argument, and getEditInfo snapshots the current crop, labels,
 * space and cover flag.
 */
package com.talvario.designercontributionbase.edit.editor;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.designercontributionbase.edit.EditorFactory;
import com.talvario.designercontributionbase.edit.base.IEditData;
import com.talvario.designercontributionbase.edit.base.IEditor;
import com.talvario.designercontributionbase.edit.base.IObservable;
import com.talvario.designercontributionbase.edit.base.IObserver;
import com.talvario.designercontributionbase.edit.data.ISpace;
import com.talvario.designercontributionbase.edit.data.ImageEditInfo;
import com.talvario.designercontributionbase.edit.data.RichLabel;
import com.talvario.designercontributionbase.edit.impl.BaseEditor;
import com.talvario.designercontributionbase.edit.impl.CoverEditorImpl;
import com.talvario.designercontributionbase.edit.impl.CropEditorImpl;
import com.talvario.designercontributionbase.edit.impl.LabelEditorImpl;
import com.talvario.designercontributionbase.edit.impl.SpaceEditorImpl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * Abstract because save and loadImage from IImageEditor are left to subclasses.
 */
public abstract class BaseImageEditor implements IImageEditor {

    private ILabelEditor labelEditor;
    private ICropEditor cropEditor;
    private ISpaceEditor spaceEditor;
    private ICoverEditor coverEditor;
    /**
     * Keyed by the Class resolved in putEditData. An editor that is not a BaseEditor, or whose key
     * resolves to null, gets no entry, and two editors resolving to the same class leave only the
     * later one.
     */
    private final HashMap<Object, IEditData> editDataMap = new HashMap<>();
    private final ImageModel imageModel;
    /**
     * 编辑信息中的附加属性
     */
    private final JSONObject attr;

    public BaseImageEditor(ImageModel imageModel, ImageEditInfo editInfo) {
        this.imageModel = imageModel;
        // attr stays null when no edit info is given.
        attr = editInfo == null ? null : editInfo.attr;
        initEditors();
        applyEditInfo(editInfo);
    }

    private void collectEditData() {
        putEditData(labelEditor);
        putEditData(cropEditor);
        putEditData(coverEditor);
        putEditData(spaceEditor);
    }

    private void putEditData(final IEditor editor) {
        if (!(editor instanceof BaseEditor)) {
            return;
        }
        BaseEditor baseEditor = (BaseEditor) editor;
        IEditData data = baseEditor.getEditData();
        // The key comes from the implementation's generic superclass, so a superclass written as
        // X<RichLabel> stores the data under RichLabel.class.
        Type type = editor.getClass().getGenericSuperclass();
        Class cls = resolveRawClass(type);
        if (cls != null) {
            editDataMap.put(cls, data);
        }
    }

    private void createEditors() {
        labelEditor = EditorFactory.create(LabelEditorImpl.class);
        cropEditor = EditorFactory.create(CropEditorImpl.class);
        coverEditor = EditorFactory.create(CoverEditorImpl.class);
        spaceEditor = EditorFactory.create(SpaceEditorImpl.class);
    }

    /**
     * A plain Class is returned as is. For a parameterized type it descends into the first type
     * argument, never the raw type, so A<B<C>> resolves to C. Any other Type, such as a type
     * variable or wildcard, gives null.
     */
    private Class resolveRawClass(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        } else if (type instanceof ParameterizedType) {
            ParameterizedType type1 = (ParameterizedType) type;
            if (type1.getActualTypeArguments().length > 0) {
                return resolveRawClass(type1.getActualTypeArguments()[0]);
            }
        }
        return null;
    }

    private <T> IEditData<T> findEditData(final IObserver<T> observer) {
        // Only the first directly declared interface is read, so the IObserver interface must come
        // first. An anonymous IObserver<ISpace> resolves to ISpace.class and finds the space
        // editor's data.
        Type[] types = observer.getClass().getGenericInterfaces();
        Class cls = resolveRawClass(types[0]);
        return editDataMap.get(cls);
    }

    private void initEditors() {
        // The editors must exist before collectEditData reads their data.
        createEditors();
        collectEditData();
    }

    private void applyEditInfo(ImageEditInfo info) {
        if (info == null) {
            return;
        }
        // Crop, labels and space are applied only when present, while the cover flag is set every
        // time.
        if (info.crop != null) {
            // Entries are looked up by data type: ImageModel for the crop, RichLabel for labels,
            // Boolean for the cover flag and ISpace for space.
            editDataMap.get(ImageModel.class).set(info.crop);
        }
        if (info.labels != null) {
            editDataMap.get(RichLabel.class).set(info.labels);
        }
        editDataMap.get(Boolean.class).set(info.isCover);

        if (info.space != null) {
            editDataMap.get(ISpace.class).set(info.space);
        }
    }

    @Override
    public ISpace getSpace() {
        return spaceEditor.getSpace();
    }

    @Override
    public <T> void addObserver(final IObserver<T> observer) {
        IObservable editData = findEditData(observer);
        // An observer whose type argument matches no collected edit data is ignored without error.
        if (editData == null) {
            return;
        }
        editData.addObserver(observer);
    }

    @Override
    public <T> void removeObserver(final IObserver<T> observer) {
        IObservable editData = findEditData(observer);
        if (editData == null) {
            return;
        }
        editData.removeObserver(observer);
    }

    @Override
    public List<RichLabel> getLabels() {
        return labelEditor.getLabels();
    }

    @Override
    public void setCrop(final ImageModel crop) {
        cropEditor.setCrop(crop);
    }

    @Override
    public void addLabel(final RichLabel label) {
        labelEditor.addLabel(label);
    }

    @Override
    public ImageEditInfo getEditInfo() {
        // A new object is built on each call from the sub-editors' getters; attr is not copied
        // into it.
        ImageEditInfo editInfo = new ImageEditInfo();
        editInfo.crop = getCrop();
        editInfo.labels = getLabels();
        editInfo.space = getSpace();
        editInfo.isCover = isCover();
        return editInfo;
    }

    @Override
    public void updateLabel(final RichLabel label, final int position) {
        labelEditor.updateLabel(label, position);
    }

    @Override
    public void showCover() {
        coverEditor.showCover();
    }

    @Override
    public void removeLabel(final RichLabel richLabel) {
        labelEditor.removeLabel(richLabel);
    }

    @Override
    public void hideCover() {
        coverEditor.hideCover();
    }

    @Override
    public void setSpace(final ISpace space) {
        spaceEditor.setSpace(space);
    }

    @Override
    public ImageModel getCrop() {
        return cropEditor.getCrop();
    }

    @Override
    public ImageModel getImageModel() {
        return imageModel;
    }

    @Override
    public boolean isCover() {
        return coverEditor.isCover();
    }

    @Override
    public JSONObject getAttr() {
        return attr;
    }
}
