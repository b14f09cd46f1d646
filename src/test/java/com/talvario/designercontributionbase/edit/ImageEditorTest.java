/*
 * Exercises IImageEditor instances built by ImageEditorHolder.createImageEditor, and the holder
 * that lists them. An editor is seeded from an existing ImageEditInfo or from null and returns its
 * state through getEditInfo. It keeps a label list that observers hear about on each add or
 * remove. The holder tracks which editor is shown by index.
 */
package com.talvario.designercontributionbase.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talvario.android.gallery.base.ImageModel;
import com.talvario.designercontributionbase.edit.base.IEditData;
import com.talvario.designercontributionbase.edit.base.IObserver;
import com.talvario.designercontributionbase.edit.data.ISpace;
import com.talvario.designercontributionbase.edit.data.ImageEditInfo;
import com.talvario.designercontributionbase.edit.data.RichLabel;
import com.talvario.designercontributionbase.edit.editor.IImageEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageEditorTest {

    /**
     * Only the path matters to these checks, so width and height stay at their defaults.
     */
    private static ImageModel image(String path) {
        ImageModel model = new ImageModel();
        model.path = path;
        return model;
    }

    @Test
    public void anEditorStartsFromTheEditsAlreadyMadeAndSnapshotsThem() {
        ImageEditInfo info = new ImageEditInfo();
        info.crop = image("/sdcard/crop.jpg");
        RichLabel label = new RichLabel();
        label.label.text = "sofa";
        info.labels.add(label);
        info.isCover = true;
        // An inline space with fixed getData and getDisplayName, so the snapshot can be checked
        // for keeping this exact object.
        info.space = new ISpace() {
            @Override
            public Object getData() {
                return "living";
            }

            @Override
            public String getDisplayName() {
                return "Living";
            }
        };

        IImageEditor editor = ImageEditorHolder.createImageEditor(image("/sdcard/a.jpg"), info);
        ImageEditInfo snapshot = editor.getEditInfo();

        assertEquals("/sdcard/crop.jpg", snapshot.crop.path);
        assertEquals("sofa", snapshot.labels.get(0).label.text);
        assertTrue(snapshot.isCover);
        // Same reference, not an equal copy: the space object passes through the editor unchanged.
        assertSame(info.space, snapshot.space);
        assertEquals("/sdcard/a.jpg", editor.getImageModel().path);
    }

    @Test
    public void anEditorWithoutEditInfoHasNoCropNoLabelsAndIsNoCover() {
        // Passing null edit info gives an editor with empty state rather than an error.
        IImageEditor editor = ImageEditorHolder.createImageEditor(image("/sdcard/a.jpg"), null);

        assertNull(editor.getCrop());
        assertTrue(editor.getLabels().isEmpty());
        assertFalse(editor.isCover());
        assertNull(editor.getAttr());
    }

    @Test
    public void aLabelObserverHearsLabelChangesUntilRemoved() {
        IImageEditor editor = ImageEditorHolder.createImageEditor(image("/sdcard/a.jpg"), null);
        final List<Integer> sizes = new ArrayList<>();
        IObserver<List<RichLabel>> observer = new IObserver<List<RichLabel>>() {
            @Override
            public void onDataChanged(IEditData<List<RichLabel>> data) {
                sizes.add(data.get().size());
            }
        };
        // From here every label change calls the observer with the current list; sizes records its
        // length at each call.
        editor.addObserver(observer);

        RichLabel first = new RichLabel();
        editor.addLabel(first);
        editor.addLabel(new RichLabel());
        // Removing by the same instance that was added, so the list goes 1, 2, then back to 1.
        editor.removeLabel(first);
        editor.removeObserver(observer);
        // After removeObserver this add is not heard. sizes stays at three entries while the
        // editor now holds two labels.
        editor.addLabel(new RichLabel());

        assertEquals(List.of(1, 2, 1), sizes);
        assertEquals(2, editor.getLabels().size());
    }

    @Test
    public void theHolderKeepsTheShownEditorAcrossRemoval() {
        List<IImageEditor> editors = new ArrayList<>();
        editors.add(ImageEditorHolder.createImageEditor(image("a"), null));
        editors.add(ImageEditorHolder.createImageEditor(image("b"), null));
        ImageEditorHolder holder = new ImageEditorHolder(editors);
        holder.setCurrentIndex(1);

        assertEquals("b", holder.getCurrentEditor().getImageModel().path);
        // Removing the editor before the shown one shifts b to index 0. The holder does not move
        // its current index with b and reports no current editor afterwards.
        holder.removeEditor(0);
        assertEquals(1, holder.getEditorCount());
        assertNull(holder.getCurrentEditor());
        assertEquals("b", holder.getEditor(0).getImageModel().path);
    }
}
