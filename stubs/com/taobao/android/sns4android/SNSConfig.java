/** Stand-in for the social sign-in library's SNSConfig: the settings of one platform, given to SNSAuth.init. */
package com.taobao.android.sns4android;

public class SNSConfig {
    public SNSPlatform platform;
    public String app_id;
    public String pid;
    public String sign_type;
    public String target_id;
}
