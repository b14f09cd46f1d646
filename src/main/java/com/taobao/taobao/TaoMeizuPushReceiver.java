package com.taobao.taobao;

import org.android.agoo.mezu.MeizuPushReceiver;

//魅族推送接收器
public class TaoMeizuPushReceiver extends MeizuPushReceiver {
}
