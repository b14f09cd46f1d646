/*
 * Wraps one recording scene. The constructor instantiates senceType.senceClass, decides whether
 * the instance is a fragment group, a plain fragment or a dialog fragment, and keeps it in the
 * matching field while the other two stay null. setNecessaryInfo, updateState and finish then
 * switch on currentType and forward to that single instance. desc comes from the scene type, and
 * callers set highlight.
 */
package com.taobao.taopai.business.fragment.record;

import android.os.Bundle;

public class TPFragmentInfo {

    public enum TYPE {
        TYPE_DIALOG,
        TYPE_GROUP,
        TYPE_FRAGMET,
    }

    /**
     * Stays TYPE_FRAGMET if construction fails, even though no fragment is stored then.
     */
    TYPE currentType = TYPE.TYPE_FRAGMET;

    String desc;

    boolean highlight;

    IRecordBaseFragmentGroup recordBaseFragmentGroup;
    IRecordBaseFragment recordBaseFragment;
    IRecordBaseDialogFragment recordBaseDialogFragment;

    /**
     * Checks run in the order group, fragment, dialog, so a class that is both a group and a
     * fragment is treated as a group. Each check creates its own instance, and the stored object
     * is a further new instance. A class matching neither check is cast to the dialog type. On
     * InstantiationException or IllegalAccessException the trace is printed and desc is left
     * unset.
     */
    public TPFragmentInfo(SenceType senceType) {
        try {
            if (senceType.senceClass.newInstance() instanceof IRecordBaseFragmentGroup) {
                recordBaseFragmentGroup = (IRecordBaseFragmentGroup) senceType.senceClass.newInstance();
                currentType = TYPE.TYPE_GROUP;
            } else if (senceType.senceClass.newInstance() instanceof IRecordBaseFragment) {
                recordBaseFragment = (IRecordBaseFragment) senceType.senceClass.newInstance();
                currentType = TYPE.TYPE_FRAGMET;
            } else {
                recordBaseDialogFragment = (IRecordBaseDialogFragment) senceType.senceClass.newInstance();
                currentType = TYPE.TYPE_DIALOG;
            }

            setDesc(senceType.desc);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public TYPE getCurrentType() {
        return currentType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public IRecordBaseDialogFragment getRecordBaseDialogFragment() {
        return recordBaseDialogFragment;
    }

    public IRecordBaseFragment getRecordBaseFragment() {
        return recordBaseFragment;
    }

    public IRecordBaseFragmentGroup getRecordBaseFragmentGroup() {
        return recordBaseFragmentGroup;
    }

    /**
     * Passes the bundle as arguments and the callback to whichever instance currentType selects.
     */
    public void setNecessaryInfo(Bundle bundle, RecordActionCallback recordActionCallback) {
        switch (currentType) {
            case TYPE_DIALOG:
                getRecordBaseDialogFragment().setArguments(bundle);
                getRecordBaseDialogFragment().setRecordFragmentCallback(recordActionCallback);
                break;
            case TYPE_GROUP:
                getRecordBaseFragmentGroup().setArguments(bundle);
                getRecordBaseFragmentGroup().setRecordFragmentCallback(recordActionCallback);
                break;
            case TYPE_FRAGMET:
                getRecordBaseFragment().setArguments(bundle);
                getRecordBaseFragment().setRecordFragmentCallback(recordActionCallback);
                break;
        }
    }

    /**
     * Forwards the recorder state to the held instance, for example to
     * ShowTemplateFragment.updateState.
     */
    public void updateState(TPRecordState tpRecordState) {
        switch (currentType) {
            case TYPE_DIALOG:
                getRecordBaseDialogFragment().updateState(tpRecordState);
                break;
            case TYPE_GROUP:
                getRecordBaseFragmentGroup().updateState(tpRecordState);
                break;
            case TYPE_FRAGMET:
                getRecordBaseFragment().updateState(tpRecordState);
                break;
        }
    }

    public void finish() {
        switch (currentType) {
            case TYPE_DIALOG:
                getRecordBaseDialogFragment().finish();
                break;
            case TYPE_GROUP:
                getRecordBaseFragmentGroup().finish();
                break;
            case TYPE_FRAGMET:
                getRecordBaseFragment().finish();
                break;
        }
    }
}
