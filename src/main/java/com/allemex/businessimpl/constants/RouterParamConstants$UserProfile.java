/*
 * Empty interface that declares no constants, methods or supertypes.
 */
package com.allemex.businessimpl.constants;

public interface RouterParamConstants$UserProfile {
}
