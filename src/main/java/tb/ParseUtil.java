package tb;

import com.taobao.android.community.biz.imageviewer.util.BizImageViewerUtils;
import com.taobao.android.dinamic.tempate.DinamicTemplate;

/**
 * Reads the values of an image viewer payload: numbers given as text and view templates given
 * as JSON.
 */
public class ParseUtil {

    /**
     * The number in the text, or 0 for null, empty or unparsable text.
     */
    public static float parseNumber(String text) {
        if (text == null || text.trim().isEmpty()) {
            return 0f;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * The view template that the JSON describes, or null where it describes none.
     */
    public static DinamicTemplate parseTemplate(String json) {
        return BizImageViewerUtils.createTemplateFromJson(json);
    }
}
