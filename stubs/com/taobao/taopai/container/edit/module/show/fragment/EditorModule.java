/** Stand-in for the video editor container SDK's EditorModule: a module component shown as an editor fragment, with its session, parameters and enter/exit animations. */
package com.taobao.taopai.container.edit.module.show.fragment;

import android.view.animation.Animation;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.container.edit.module.ModuleComponent;

import tb.ModuleSession;

public class EditorModule implements ModuleComponent {
    private ModuleSession session;
    private TaopaiParams params;

    @Override
    public ModuleComponent attachSession(ModuleSession session) {
        this.session = session;
        return this;
    }

    @Override
    public ModuleComponent setParams(TaopaiParams params) {
        this.params = params;
        return this;
    }

    public ModuleSession getSession() {
        return session;
    }

    public TaopaiParams getTaopaiParams() {
        return params;
    }

    /** The animation the fragment enters with; none by default. */
    public Animation getEnterAnimation() {
        return null;
    }

    /** The animation the fragment leaves with; none by default. */
    public Animation getExitAnimation() {
        return null;
    }
}
