/*
 * Empty interface: no constants, methods or supertypes are declared.
 */
package com.allemex.businessimpl.constants;

public interface RouterParamConstants$VideoTemplate {
}
