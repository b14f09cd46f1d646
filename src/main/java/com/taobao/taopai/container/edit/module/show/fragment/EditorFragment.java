/*
 * Base fragment for an editor module's panel, holding a module of type T whose enter and exit
 * animations drive the fragment's transitions. The module must be set through setEditorModule
 * before any transaction animates the fragment.
 */
package com.taobao.taopai.container.edit.module.show.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class EditorFragment<T extends EditorModule> extends Fragment {
    protected T mEditorModule;


    public final void setEditorModule(T module) {
        this.mEditorModule = module;
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return enter ? mEditorModule.getEnterAnimation() : mEditorModule.getExitAnimation();
    }


    /**
     * Empty hook that subclasses override to apply pending edits; rollback is its counterpart for
     * discarding them.
     */
    public void commit() { }

    public void rollback() { }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
