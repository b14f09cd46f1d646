package com.valrinor.talvario.designing.iview;

import com.valrinor.common.bean.SaveDesign;

/**
 * The design screen as the picture uploader sees it: each uploaded picture's address, the design
 * to save once all are up, or the failure.
 */
public interface ISavePicture {

    void setBitmapUrl(String url, int type);

    void saveDesignToServer(SaveDesign saveDesign);

    void saveFailure();
}
