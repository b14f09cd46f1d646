/*
 * Empty interface declaring no constants, methods or supertypes at all.
 */
package com.allemex.businessimpl.constants;

public interface RouterParamConstants$EditProfile {
}
