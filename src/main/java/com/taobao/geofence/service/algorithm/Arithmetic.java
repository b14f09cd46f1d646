/*
 * Keeps a config instance fetched once at class load, plus two private enums that map text labels
 * to place and motion constants, each resolved by a linear scan over values().
 */
package com.taobao.geofence.service.algorithm;

import android.text.TextUtils;

import com.taobao.geofence.config.FenceConfigParams;

public class Arithmetic {
	
	private static FenceConfigParams config = FenceConfigParams.getInstance();
	
	private enum PlaceEnum{
		NONE("NONE"),HOME("HOME"),OFFICE("OFFICE"),HOMEOFFICE("HOME|OFFICE");
		
		private String name = "";
		
		PlaceEnum(String name){
			this.name = name;
		}
		
		public String getName(){
			return this.name;
		}
		
		/**
		 * Returns the constant whose label equals name exactly, or null for a null, empty or
		 * unmatched name; the combined place only matches the literal "HOME|OFFICE".
		 */
		public static PlaceEnum getPlaceEnum(String name){
			if(!TextUtils.isEmpty(name)){
				PlaceEnum[] places = PlaceEnum.values();
				for(PlaceEnum pe : places){
					if(pe.getName().equals(name)){
						return pe;
					}
				}
				return null;
			}
			return null;
		}
	}
	
	private enum MotionEnum{
		SLEEP("SleepState"),SHAKE("ShakeState"),WALK("WalkState"),DRIVE("DriveState");
		
		private String name = "";
		
		MotionEnum(String name){
			this.name = name;
		}
		
		public String getName(){
			return this.name;
		}
		
		public static MotionEnum getMotionEnum(String name){
			if(!TextUtils.isEmpty(name)){
				MotionEnum[] motions = MotionEnum.values();
				for(MotionEnum me : motions){
					if(me.getName().equals(name)){
						return me;
					}
				}
				return null;
			}
			return null;
		}
		
	}

}
