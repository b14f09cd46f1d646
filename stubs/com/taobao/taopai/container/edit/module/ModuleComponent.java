/** Stand-in for the video editor container SDK's ModuleComponent: a panel or overlay of a module, tied to its group's session. */
package com.taobao.taopai.container.edit.module;

import com.taobao.taopai.business.common.model.TaopaiParams;

import tb.ModuleSession;

public interface ModuleComponent {

    ModuleComponent attachSession(ModuleSession session);

    ModuleComponent setParams(TaopaiParams params);
}
