/** Stand-in for the CC component framework's IDynamicComponent: a component registered at run time with CC.registerComponent. */
package com.billy.cc.core.component;

public interface IDynamicComponent extends IComponent {
}
