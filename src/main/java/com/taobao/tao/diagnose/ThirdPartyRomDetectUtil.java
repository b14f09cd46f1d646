/*
 * Reports which third-party Android ROM the device runs, as a display label for the diagnostic
 * device info. getThirdPartyRom gets one BuildProperties instance and passes it through a fixed
 * chain of detector methods, returning the label of the first that matches, or "UNKNOWN". The
 * detectors test whether a property exists, equals a value or contains a substring. The Flyme
 * check also probes Build by reflection, and the last check reads Java system properties instead
 * of that instance.
 */
package com.taobao.tao.diagnose;

import android.annotation.SuppressLint;
import android.os.Build;

import java.lang.reflect.Method;

public class ThirdPartyRomDetectUtil {

	/**
	 * Checks run in a fixed order and the first hit wins, so a device carrying markers of two ROMs
	 * gets the earlier label; reordering the chain changes results on such devices.
	 */
	public static String getThirdPartyRom(){
		BuildProperties prop = BuildProperties.getInstance();
		// Without a property source nothing can be tested, so the method returns the same fallback
		// label as a device that matches no detector.
		if(prop == null){
			return "UNKNOWN";
		}
		if(isMIUI(prop)){
			return "MIUI";
		} else if(isFlyme(prop)){
			return "Flyme";
		} else if(isLewa(prop)){
			return "乐蛙lewa";
		} else if(isSmartisan(prop)){
			return "锤子Smartisan";
		} else if(isNewBee(prop)){
			return "新蜂OS";
		} else if(isTITA(prop)){
			return "腾讯TITA";
		} else if(isDianxin(prop)){
			return "创新工场点心OS";
		} else if(isJOYOS(prop)){
			return "JOYOS";
		} else if(isIUNI(prop)){
			return "IUNI";
		} else if(isShendu(prop)){
			return "深度OS";
		} else if(isCyanogenmod(prop)){
			return "cyanogenmod";
		} else if (isYunos()) {
			return "云OS";
		} else {
			return "UNKNOWN";
		}
	}

	public static boolean isMIUI(BuildProperties prop) {
		return prop.containProperty("ro.miui.ui.version.code")
				|| prop.containProperty("ro.miui.ui.version.name")
				|| prop.containProperty("ro.miui.internal.storage");
	}

	public static boolean isFlyme(BuildProperties prop) {
		boolean isFlyme = false;
		Method method = null;
		try {
			// A public hasSmartBar method on Build is enough to flag the device; when it is
			// missing the exception is ignored and the property checks below still run.
			method = Build.class.getMethod("hasSmartBar");
		} catch (final NoSuchMethodException e) {
		}
		if (method != null) {
			isFlyme = true;
		}
		if (prop.checkPropertyEqual("ro.build.user", "flyme")
				|| prop.containProperty("ro.meizu.setupwizard.flyme")) {
			isFlyme = true;
		}
		return isFlyme;
	}

	public static boolean isLewa(BuildProperties prop) {
		return prop.containProperty("ro.lewa.version")
				|| prop.containProperty("ro.lewa.device")
				|| prop.checkPropertyEqual("ro.build.user", "lewa");
	}

	public static boolean isSmartisan(BuildProperties prop) {
		return prop.checkPropertyEqual("ro.rommanager.developerid", "smartisan")
				|| prop.checkPropertyEqual("ro.build.host", "smartisan")
				|| prop.checkPropertyEqual("ro.product.brand", "smartisan")
				|| prop.checkPropertyEqual("ro.product.manufacturer", "smartisan");
	}

	public static boolean isTITA(BuildProperties prop) {
		// Devices that carry the channel property tested by isNewBee are excluded here, so the two
		// detectors never both match.
		return !prop.containProperty("ro.newbee.channel")
				&& (prop.containProperty("ro.tita.device") || prop.containProperty("ro.tita.intrusiveLed"));
	}

	public static boolean isDianxin(BuildProperties prop) {
		return prop.containProperty("ro.dianxinos.os.version");
	}

	public static boolean isNewBee(BuildProperties prop) {
		return prop.containProperty("ro.newbee.channel");
	}

	public static boolean isJOYOS(BuildProperties prop) {
		return prop.checkPropertyContain("ro.build.display.id", "JOYOS");
	}

	public static boolean isIUNI(BuildProperties prop) {
		return prop.checkPropertyEqual("ro.build.user", "iuni")
				|| prop.containProperty("ro.gn.iuniznvernumber")
				|| prop.containProperty("com.iuni.recovery_version")
				|| prop.containProperty("persist.iuni.sim.type");
	}
	
	public static boolean isShendu(BuildProperties prop){
		return prop.containProperty("ro.shendu.version")
				|| prop.containProperty("ro.shendu.author");
	}
	
	public static boolean isCyanogenmod(BuildProperties prop){
		return prop.checkPropertyContain("ro.build.host", "cyanogenmod");
	}
	
	@SuppressLint("DefaultLocale")
	public static boolean isYunos() {
		// Because && binds tighter than ||, this is true when the VM name contains "lemur" in any
		// letter case, or when the version property is set at all.
		return System.getProperty("java.vm.name") != null
				&& System.getProperty("java.vm.name").toLowerCase().contains("lemur")
				|| System.getProperty("ro.yunos.version") != null;
	}
}
