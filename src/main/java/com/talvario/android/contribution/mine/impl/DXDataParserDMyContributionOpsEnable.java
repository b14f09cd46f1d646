/*
 * Expression parser for DinamicX templates that answers whether operation buttons apply to a
 * contribution card. The entry method takes the card's JSON as its first argument and a selector
 * string as its second. It reads typeInfo.type and status, then routes by type to one of two
 * status checks. Two other named types, and any unmatched case, yield false.
 */
package com.talvario.android.contribution.mine.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

public class DXDataParserDMyContributionOpsEnable extends DXAbsDinamicDataParser {

    public final static long DX_PARSER_DMYCONTRIBUTIONOPSENABLE = 892408985647977147L;

    /**
     * Returns false for an empty status or a missing selector. Otherwise it matches status against
     * the listed codes and returns the flag the selector names: opsEnable is the OR of both flags,
     * deleteEnable and editEnable return one each, and any other selector gives false. For
     * example, status "41" with "editEnable" gives true, while status "1" gives false for every
     * selector.
     */
    private boolean resolveTopicalEnable(String status, Object arg) {
        if (TextUtils.isEmpty(status) || arg == null) {
            return false;
        }
        String selector = arg.toString();
        boolean canDelete = "0".equalsIgnoreCase(status)
                || "4".equalsIgnoreCase(status)
                || "41".equalsIgnoreCase(status)
                || "5".equalsIgnoreCase(status)
                || "51".equalsIgnoreCase(status);
        boolean canEdit = "0".equalsIgnoreCase(status)
                || "4".equalsIgnoreCase(status)
                || "41".equalsIgnoreCase(status)
                || "5".equalsIgnoreCase(status)
                || "51".equalsIgnoreCase(status);

        if ("opsEnable".equalsIgnoreCase(selector)) {
            return canDelete || canEdit;
        }
        if ("deleteEnable".equalsIgnoreCase(selector)) {
            return canDelete;
        }
        if ("editEnable".equalsIgnoreCase(selector)) {
            return canEdit;
        }
        return false;
    }

    /**
     * Applied to Mix_Scene cards. Its status lists and selector handling match the topical check,
     * but it is a separate method, so a change to one does not reach the other.
     */
    private boolean resolveMixSceneEnable(String status, Object arg) {
        if (TextUtils.isEmpty(status) || arg == null) {
            return false;
        }
        String selector = arg.toString();
        boolean canDelete = "0".equalsIgnoreCase(status)
                || "4".equalsIgnoreCase(status)
                || "41".equalsIgnoreCase(status)
                || "5".equalsIgnoreCase(status)
                || "51".equalsIgnoreCase(status);
        boolean canEdit = "0".equalsIgnoreCase(status)
                || "4".equalsIgnoreCase(status)
                || "41".equalsIgnoreCase(status)
                || "5".equalsIgnoreCase(status)
                || "51".equalsIgnoreCase(status);

        if ("opsEnable".equalsIgnoreCase(selector)) {
            return canDelete || canEdit;
        }
        if ("deleteEnable".equalsIgnoreCase(selector)) {
            return canDelete;
        }
        if ("editEnable".equalsIgnoreCase(selector)) {
            return canEdit;
        }
        return false;
    }

    @Override
    public Object a(Object[] args, DXRuntimeContext dxRuntimeContext) {
        // Missing arguments return null rather than false; every other failing path returns false.
        if (args == null || args.length == 0) {
            return null;
        }
        // Needs at least the card object and a selector; a single argument or a first argument
        // that is not a JSONObject falls through to false.
        if (args.length > 1 && (args[0] instanceof JSONObject)) {
            JSONObject container = (JSONObject) args[0];
            JSONObject typeInfo = container.getJSONObject("typeInfo");
            if (typeInfo != null) {
                String type = typeInfo.getString("type");
                // Status is read from the card root, not from typeInfo; fastjson's getString gives
                // null for a missing key, which the resolvers turn into false.
                String status = container.getString("status");
                // Type names compare ignoring case, so "topicalscenev4" also routes here.
                if ("TopicalSceneV4".equalsIgnoreCase(type)) {
                    return resolveTopicalEnable(status, args[1]);
                }
                if ("TopicalSceneV5".equalsIgnoreCase(type)) {
                    return false;
                }
                if ("Sample_3D_Pano_Roam".equalsIgnoreCase(type)) {
                    return false;
                }
                if ("Mix_Scene".equalsIgnoreCase(type)) {
                    return resolveMixSceneEnable(status, args[1]);
                }
            }
        }
        return false;
    }
}
