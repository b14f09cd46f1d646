/*
 * Static entry points that turn design operations into mtop requests: save, editing of title,
 * caption, visibility and tags, copy and delete. Each builds its request from the arguments and
 * sends it raw, passing the caller's callback through unchanged, so parsing the IMtopResponse is
 * left to the caller.
 */
package com.valrinor.talvario.designing.save;

import com.evrinex.valrinor.ValriNorApplication;
import com.evrinex.valrinor.util.Utils;
import com.valrinor.common.bean.SaveDesign;
import com.valrinor.talvario.designing.save.request.CopyDesginRequest;
import com.valrinor.talvario.designing.save.request.DeleteDesignRequest;
import com.valrinor.talvario.designing.save.request.EditMetaRequest;
import com.valrinor.talvario.designing.save.request.SaveDesignRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

import java.util.List;

public class SaveDesignManager {
    /**
     * Copies a SaveDesign field by field into the request; the picture URLs are read as they
     * stand, as goNext in the upload presenter fills them, and nothing here uploads them.
     */
    public static void saveDesign(SaveDesign saveDesign, IRequestCallback<IMtopResponse> callback) {
        SaveDesignRequest request = new SaveDesignRequest();
        request.designGUID = saveDesign.getDesign_exist_id();
        request.designData = saveDesign.getDesign_json();
        request.designName = saveDesign.getDesign_name();
        // The description is trimmed, so "  Cozy room  " is sent as "Cozy room"; null stays null
        // instead of failing on trim.
        if (saveDesign.getDesign_description() != null) {
            request.designDescription = saveDesign.getDesign_description().trim();
        } else {
            request.designDescription = null;
        }
        request.roomTypeID = saveDesign.getRoom_type();
        request.designStatus = saveDesign.getIs_publish();
        // The product count is sent as text, for example 3 becomes "3".
        request.designProductCount = String.valueOf(saveDesign.getProductNum());
        request.originalDesignId = saveDesign.getParent_ada_Id();
        request.designInitialImage = saveDesign.getOrigin_url();
        request.designBackgroundImage = saveDesign.getBg_path();
        request.designResultImage = saveDesign.getScreen_shot();
        request.designMaskImage = saveDesign.getMaskUrl();
        // The app type is fixed at "2" for every save.
        request.appTypeID = String.valueOf(2);
        // The app's version name is read from the application instance when the request is built.
        request.designAppVer = Utils.getAppVersionName(ValriNorApplication.getApp());
        // Without tag ids the field keeps the request's own default.
        if (saveDesign.getTagIds() != null) {
            request.tagIdList = saveDesign.getTagIds();
        }
        TalvarioMtopfit.sendRawRequest(request, callback);
    }

    /**
     * caption is sent as the description and is_public as the status, whereas saveDesign takes the
     * status from getIs_publish.
     */
    public static void editMeta(String id, String title, String caption, int is_public, List<Integer> tagIds,
                                IRequestCallback<IMtopResponse> callback){
        EditMetaRequest editMetaRequest = new EditMetaRequest();
        editMetaRequest.id = id;
        editMetaRequest.title = title;
        editMetaRequest.description = caption;
        editMetaRequest.tagIds = tagIds;
        editMetaRequest.status = is_public;
        TalvarioMtopfit.sendRawRequest(editMetaRequest, callback);
    }

    /**
     * Only the design id is sent.
     */
    public static void copyDesign(String id, IRequestCallback<IMtopResponse> callback){
        CopyDesginRequest copyDesginRequest = new CopyDesginRequest();
        copyDesginRequest.id = id;
        TalvarioMtopfit.sendRawRequest(copyDesginRequest, callback);
    }

    public static void deleteDesign(String id, IRequestCallback<IMtopResponse> callBack){
        DeleteDesignRequest request = new DeleteDesignRequest(id);
       TalvarioMtopfit.sendRawRequest(request, callBack);
    }

}
