package com.taobao.android.cipherdb;

/**
 * JNI bridge to the native database libraries. getErrorMsg, execStepStatement, closeStatement and
 * the column readers are static; the rest need an instance. Overloads resolve by static type. A
 * long value widens to the double form of bind, and a char widens to the int form. A bare null
 * value does not compile, because both the String and the byte[] forms match.
 */
public class CipherDBBridge {

	/**
	 * Read only by onUpgrade.
	 */
	private CipherDB cipherDB = null;

	static {
		// Both loads share one try, so if sqlite3 fails, cipherdb is not attempted. Errors are
		// swallowed, so a missing library shows up later as UnsatisfiedLinkError on the first
		// native call.
		try {
			System.loadLibrary("sqlite3");
			System.loadLibrary("cipherdb");
		} catch (Throwable e) {}
	}

	/**
	 * cipherDB must be non-null before onUpgrade runs, because it is dereferenced there without a
	 * check.
	 */
	public CipherDBBridge(CipherDB cipherDB) {
		this.cipherDB = cipherDB;
	}

	public static native String getErrorMsg(int statusCode);

	/**
	 * 创建 DB handle 实例
	 */
	public native long getDBHandleInstance();

	/**
	 * 打开数据库
	 */
	public native int openDB(long handle, boolean hasCrypt, String dbFullPath, int forceNew, String key, int flags);

	/**
	 * 执行 sql 语句
	 */
	public native int execSQL(long handle, boolean hasCrypt, String sql) throws CipherDBException;

	/**
	 * 关闭数据库
	 */
	public native void close(long handle);

	/**
	 * 开启 TransactionBegin
	 */
	public native int beginTransaction(long handle, boolean hasCrypt) throws CipherDBException;

	/**
	 * Transaction 标记为成功
	 */
	public native int setTransactionSuccessful(long handle, boolean hasCrypt);

	/**
	 * 结束 Transaction
	 */
	public native int endTransaction(long handle, boolean hasCrypt);

	/**
	 * 将一系列 sql 语句作为批量处理
	 */
	public native int execBatchUpdate(long handle, String sql, boolean hasCrypt) throws CipherDBException;

//=====================================================CipherDBStatement===================================================

	/**
	 * binding 表达式 reset 初始化
	 */
	public native int reset(long handle, boolean hasCrypt) throws CipherDBException;

	/**
	 * binding 清除
	 */
	public native int clearBindings(long handle, boolean hasCrypt) throws CipherDBException;

	/**
	 * 更新 changeRows
	 */
	public native int getChangeCount(long handle, boolean hasCrypt, boolean isHaskey);

	/**
	 * 创建 CipherDBStatement
	 */
	public native long createStatement(long handle, boolean hasCrypt, String sql) throws CipherDBException;

	/**
	 * 获取 binding 参数个数
	 */
	public native int getParamCount(long handle, boolean hasCrypt) throws CipherDBException;

	/**
	 * 参数 binding
	 */
	public native int bind(long stmt_handle, boolean hasCrypt, int index) throws CipherDBException;

	/**
	 * 参数 binding
	 */
	public native int bind(long stmt_handle, boolean hasCrypt, int index, int value) throws CipherDBException;

	/**
	 * 参数 binding
	 */
	public native int bind(long stmt_handle, boolean hasCrypt, int index, String value) throws CipherDBException;

	/**
	 * 参数 binding
	 */
	public native int bind(long stmt_handle, boolean hasCrypt, int index, double value) throws CipherDBException;

	/**
	 * 参数 binding
	 */
	public native int bind(long stmt_handle, boolean hasCrypt, int index, byte[] value) throws CipherDBException;

	/**
	 * 语句执行
	 */
	public static native boolean execStepStatement(long stmt_handle, boolean hasCrypt) throws CipherDBException;

	/**
	 * 语句执行
	 */
	public native int execStatement(long stmt_handle, boolean hasCrypt) throws CipherDBException;

	/**
	 * 关闭 Statement
	 */
	public static native int closeStatement(long stmt_handle, boolean hasCrypt) throws CipherDBException;

	/**
	 * 获取字段数量
	 */
	public static native int getColumnCount(long stmt_handle, boolean hasCrypt) throws CipherDBException;

	/**
	 * 获取字段值
	 */
	public static native int getColumnInt(long stmt_handle, boolean hasCrypt, int index) throws CipherDBException;

	/**
	 * 获取字段值
	 */
	public static native int getColumnInt(long stmt_handle, boolean hasCrypt, String columnName) throws CipherDBException;

	/**
	 * 获取字段值
	 */
	public static native long getColumnLong(long stmt_handle, boolean hasCrypt, int index) throws CipherDBException;

	/**
	 * 获取字段值
	 */
	public static native long getColumnLong(long stmt_handle, boolean hasCrypt, String columnName) throws CipherDBException;

	/**
	 * 获取字段值
	 */
	public static native double getColumnDouble(long stmt_handle, boolean hasCrypt, int index) throws CipherDBException;

	/**
	 * 获取字段值
	 */
	public static native double getColumnDouble(long stmt_handle, boolean hasCrypt, String columnName) throws CipherDBException;

	/**
	 * 获取字段值
	 */
	public static native String getColumnString(long stmt_handle, boolean hasCrypt, int index) throws CipherDBException;

	/**
	 * 获取字段值
	 */
	public static native String getColumnString(long stmt_handle, boolean hasCrypt, String columnName) throws CipherDBException;

	/**
	 * 获取字段值
	 */
	public static native byte[] getColumnBytes(long stmt_handle, boolean hasCrypt, int index) throws CipherDBException;

	/**
	 * 获取字段值
	 */
	public static native byte[] getColumnBytes(long stmt_handle, boolean hasCrypt, String columnName)
																throws CipherDBException;

	/**
	 * 获取字段类型
	 */
	public static native int getColumnType(long stmt_handle, boolean hasCrypt, int index) throws CipherDBException;

	/**
	 * 获取字段类型
	 */
	public static native int getColumnType(long stmt_handle, boolean hasCrypt, String columnName) throws CipherDBException;

	/**
	 * Returns the name(Original) of the specified column index in the result
	 * set.
	 * 
	 * @param index
	 *          The zero-based index of the column.
	 * @return The column name. <p/>
	 */
	public static native String getColumnName(long stmt_handle, boolean hasCrypt, int index) throws CipherDBException;

	/**
	 * Returns the column index of the specified column name in the result set.
	 * 
	 * @param columnName
	 *          The name of the column.
	 * @return The index of the column.
	 */
	public static native int getColumnIndex(long stmt_handle, boolean hasCrypt, String columnName) throws CipherDBException;

//===========================================================下面方法是逐级返回==================================================================

	public void onUpgrade(int oldVersion, int newVersion) {
		// With no callback set, the upgrade does nothing here. The callback receives the CipherDB,
		// not this bridge.
		if (cipherDB.upgradeCallback != null) {
			cipherDB.upgradeCallback.onUpgrade(cipherDB, oldVersion, newVersion);
		}
	}
}
