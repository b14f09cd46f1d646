/** Stand-in for the adapter SDK's AliShareType: the channel a share item is for (no channel is named by the callers here). */
package com.ali.adapt.api.share;

public enum AliShareType {
}
