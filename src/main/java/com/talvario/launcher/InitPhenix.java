/*
 * Sets up the Phenix image loader on the given application, then the Pexode decoder layer beneath
 * it, and logs at start and end. The map argument is not read.
 */
package com.talvario.launcher;

import android.app.Application;

import com.taobao.homeai.foundation.utils.LtLogUtils;
import com.taobao.pexode.Pexode;
import com.taobao.pexode.decoder.APngDecoder;
import com.taobao.phenix.common.UnitedLog;
import com.taobao.phenix.compat.Alivfs4Phenix;
import com.taobao.phenix.compat.TBNetwork4Phenix;
import com.taobao.phenix.compat.TBScheduler4Phenix;
import com.taobao.phenix.intf.Phenix;

import java.io.Serializable;
import java.util.HashMap;

/**
 * phenix 图片加载库
 *
 */
public class InitPhenix implements Serializable{
    public void init(Application application, HashMap<String, Object> map) {
        LtLogUtils.Loge("InitPhenix", " start");
        Phenix.instance().with(application);
        TBNetwork4Phenix.setupHttpLoader(application);
        Alivfs4Phenix.setupDiskCache();
        TBScheduler4Phenix.setupScheduler(true, true);
        // The network loader, disk cache and scheduler are attached to the singleton between
        // with() and build(), so build() sees the whole setup.
        Phenix.instance().build();

        //安装apng解码器
        Pexode.installDecoder(new APngDecoder());

        //设置图片内存引用管理池。
        Pexode.setBytesPool(Phenix.instance().bytesPoolBuilder().build());
        //设置Phenix日志的最低输出级别
        UnitedLog.setMinLevel(3);
        // Pexode is prepared only after its APNG decoder and the bytes pool taken from the built
        // Phenix instance are in place.
        Pexode.prepare(application);
        LtLogUtils.Loge("InitPhenix", " end");
    }
}
