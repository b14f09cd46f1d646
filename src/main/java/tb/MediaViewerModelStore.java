package tb;

import com.taobao.android.community.biz.imageviewer.data.MediaViewerModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Image viewer models kept in memory under an id, so a screen can open the viewer with the id
 * instead of the whole model. Nothing in this version keeps one yet.
 */
public class MediaViewerModelStore {

    private static final MediaViewerModelStore INSTANCE = new MediaViewerModelStore();

    private final Map<String, MediaViewerModel> models = new ConcurrentHashMap<>();

    public static MediaViewerModelStore getInstance() {
        return INSTANCE;
    }

    /**
     * The model kept under the id, or null.
     */
    public MediaViewerModel get(String id) {
        return id == null ? null : models.get(id);
    }
}
