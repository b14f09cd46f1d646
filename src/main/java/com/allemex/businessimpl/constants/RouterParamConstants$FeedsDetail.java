/*
 * Empty interface: it holds no constants, methods or supertypes.
 */
package com.allemex.businessimpl.constants;

public interface RouterParamConstants$FeedsDetail {
}
