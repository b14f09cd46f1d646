/** Stand-in for the media player engine's MediaContext: the state that one player shares with its controllers (none of it is read by the code here). */
package com.taobao.mediaplay;

public class MediaContext {
}
