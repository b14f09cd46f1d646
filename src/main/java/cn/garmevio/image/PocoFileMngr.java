/*
 * Holds one shared static root path that stays null until something assigns it.
 */
package cn.garmevio.image;

public class PocoFileMngr {
	protected static String XML_ROOT = null;		//xml根目录
}
