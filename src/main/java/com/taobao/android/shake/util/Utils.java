/*
 * Static file helpers with no shared state. fileSecureCheck hashes a file and compares the hex
 * digest with an expected string. unZip extracts an archive into a directory and then deletes the
 * archive. deleteFile removes a single regular file. Callers such as the library loader use them
 * together to verify extracted files and to clean up after failures.
 */
package com.taobao.android.shake.util;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 *
 * 公共类
 *
 *
 */
public class Utils {

	/**
	 * Returns true only when the lowercase hex digest of the whole file, computed with the
	 * algorithm named by envp, exactly equals securecode. A missing file, an unknown algorithm or
	 * a null securecode ends in the catch and yields false.
	 */
	public static boolean fileSecureCheck(String filepath, String envp,
			String securecode) {
		InputStream is = null;
		String returnVal = "";
		try {
			is = new FileInputStream(filepath);
			byte[] buffer = new byte[4096];

			MessageDigest complete = MessageDigest.getInstance(envp);
			int numRead = 0;

			while (numRead != -1) {
				numRead = is.read(buffer);
				if (numRead > 0) {
					complete.update(buffer, 0, numRead);
				}
			}

			byte[] b = complete.digest();

			for (int i = 0; i < b.length; i++) {
				// Adding 0x100 forces three hex digits, so substring(1) keeps two digits including
				// any leading zero: byte 0x0a gives 0x10a, "10a", then "0a".
				returnVal += Integer
						.toString((b[i] & 0xff) + 0x100, 16).substring(1);
			}
			return securecode.equals(returnVal);
		} catch (Exception e) {
			return false;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception ignore) {

				}
			}
		}
	}

	/**
	 * Paths are joined by plain concatenation, so zipFilePath and targetDir must end with a
	 * separator. The archive is deleted on success and on any failure after opening it, but not
	 * when the target directory cannot be made or the archive is missing.
	 */
	public static boolean unZip(String zipFilePath, String zipFile,
			String targetDir) {
		File destDir = new File(targetDir);

		File zipFileDir = new File(zipFilePath + zipFile);
		if (!destDir.exists() && !destDir.mkdirs()) {
			return false;
		}

		if (!zipFileDir.exists()) {
			return false;
		}

		ZipInputStream zis = null;
		try {
			int BUFFER = 8192;
			FileInputStream fis = new FileInputStream(zipFileDir);

			ZipEntry entry;
			zis = new ZipInputStream(new BufferedInputStream(
					fis));
			while ((entry = zis.getNextEntry()) != null) {
				FileOutputStream fos = null;
				try {
					byte data[] = new byte[BUFFER];
					String strEntry = entry.getName();
					if (TextUtils.isEmpty(strEntry) || strEntry.contains("../") 
							|| strEntry.contains("__MACOSX")) {
						continue;
					}
					File entryFile = new File(targetDir + strEntry);
					// Parent directories are created before the directory check, so nested files
					// extract even when the archive has no separate directory entries.
					File entryDir = new File(entryFile.getParent());
					if (!entryDir.exists()) {
						entryDir.mkdirs();
					}

					if (entry.isDirectory()) {
						entryFile.mkdirs();
						continue;
					}

					fos = new FileOutputStream(entryFile);
					BufferedOutputStream dest = new BufferedOutputStream(fos,
							BUFFER);

					int count;
					while ((count = zis.read(data, 0, BUFFER)) != -1) {
						dest.write(data, 0, count);
					}
					dest.flush();
					dest.close();

				} catch (Throwable ex) {
					ex.printStackTrace();
					if (fos != null) {
						try {
							fos.close();
						} catch (Exception ignore) {
						}
					}
					zipFileDir.delete();
					return false;
				}
			}
			zis.close();
		} catch (Exception cwj) {
			cwj.printStackTrace();
			zipFileDir.delete();
			return false;
		} finally {
			if (zis != null) {
				try {
					zis.close();
				} catch (Exception ignore) {
				}
			}
		}
		zipFileDir.delete();
		return true;
	}

	/**
	 * Directories and empty paths are ignored, and the result of the delete is not reported.
	 */
	public static void deleteFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File tmpFile = new File(path);
		if (tmpFile.exists() && tmpFile.isFile()) {
			tmpFile.delete();
		}
	}

}
