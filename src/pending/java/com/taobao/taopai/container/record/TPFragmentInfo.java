/*
 * Wraps one registered record container. The constructor looks up a name in the fragment registry,
 * instantiates that entry's container class and records which of three kinds it is.
 * applyArguments, updateState2 and finish2 then forward to the container field that matches that
 * kind. Only the field for the detected kind is set; the other two stay null. Visibility is plain
 * state kept for callers and is not read here.
 */
package com.taobao.taopai.container.record;

import android.os.Bundle;

import com.taobao.taopai.container.record.container.IRecordBaseContainer;
import com.taobao.taopai.container.record.container.IRecordBaseDialogContainer;
import com.taobao.taopai.container.record.container.RecordGroupContainer;

import tb.ErrorReporter;
import tb.FragmentRegistry;
import tb.FragmentRegistryEntry;

public class TPFragmentInfo {

    public enum TYPE {
        TYPE_DIALOG,
        TYPE_GROUP,
        TYPE_FRAGMET,
    }

    /**
     * Defaults to the plain-fragment kind, and keeps it when no registry entry matches.
     */
    TYPE type = TYPE.TYPE_FRAGMET;

    String fragmentName;
    int index;
    boolean visible;

    IRecordBaseDialogContainer dialogContainer;
    IRecordBaseContainer fragmentContainer;
    RecordGroupContainer groupContainer;

    /**
     * The first entry whose name equals fragmentName wins. Without a match the object keeps null
     * containers, a null name and index 0, so the forwarding methods must only be used after a
     * match.
     */
    public TPFragmentInfo(String fragmentName) {
        FragmentRegistryEntry info = null;
        for (FragmentRegistryEntry item : FragmentRegistry.getInstance().getEntries()) {
            if (item.name.equals(fragmentName)) {
                info = item;
                break;
            }
        }
        if (info == null) {
            return;
        }
        try {
            // Kinds are tested in order: group, then plain fragment, then dialog, so a class
            // matching both of the first two is treated as a group. Each test creates its own
            // instance, and the kept container is a further new one. Any class of neither first
            // kind is cast to a dialog container.
            if ((info.containerClass.newInstance() instanceof RecordGroupContainer)) {
                groupContainer = (RecordGroupContainer) info.containerClass.newInstance();
                type = TYPE.TYPE_GROUP;
            } else if (info.containerClass.newInstance() instanceof IRecordBaseContainer) {
                fragmentContainer = (IRecordBaseContainer) info.containerClass.newInstance();
                type = TYPE.TYPE_FRAGMET;
            } else {
                dialogContainer = (IRecordBaseDialogContainer) info.containerClass.newInstance();
                type = TYPE.TYPE_DIALOG;
            }
            setFragmentName(fragmentName);
            setIndex(info.index);
        } catch (InstantiationException e) {
            ErrorReporter.report(e);
        } catch (IllegalAccessException e) {
            ErrorReporter.report(e);
        }
    }

    public TYPE getType() {
        return type;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public IRecordBaseDialogContainer getDialogContainer() {
        return dialogContainer;
    }

    public IRecordBaseContainer getFragmentContainer() {
        return fragmentContainer;
    }

    public RecordGroupContainer getGroupContainer() {
        return groupContainer;
    }

    /**
     * Must run before the container is created, because the containers read their params from
     * these arguments in onCreate.
     */
    public void applyArguments(Bundle args, RecordFragmentCallback callback) {
        switch (type) {
            case TYPE_GROUP:
                getGroupContainer().setArguments(args);
                getGroupContainer().setRecordFragmentCallback(callback);
                break;
            case TYPE_DIALOG:
                getDialogContainer().setArguments(args);
                getDialogContainer().setRecordFragmentCallback(callback);
                break;
            case TYPE_FRAGMET:
                getFragmentContainer().setArguments(args);
                getFragmentContainer().setRecordFragmentCallback(callback);
                break;
        }
    }

    /**
     * The parameter type is a state key that shadows the field, so the switch reads this.type.
     */
    public void updateState2(String type, Object param) {
        switch (this.type) {
            case TYPE_FRAGMET:
                getFragmentContainer().updateState(type, param);
                break;
            case TYPE_DIALOG:
                getDialogContainer().updateState(type, param);
                break;
            case TYPE_GROUP:
                getGroupContainer().updateState(type, param);
                break;
        }
    }

    public void finish2() {
        switch (this.type) {
            case TYPE_FRAGMET:
                getFragmentContainer().finish();
                break;
            case TYPE_DIALOG:
                getDialogContainer().finish();
                break;
            case TYPE_GROUP:
                getGroupContainer().finish();
                break;
        }
    }
}
