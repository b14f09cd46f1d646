/*
 * Reads CSV data from an input stream with a comma separator, using UTF-8 unless a charset is
 * given. readRows returns all data rows, and readFirstRow returns only the header row. Both read
 * the first line as headers and close the reader in finally. Exceptions are printed and give a
 * null result.
 */
package com.taobao.ju.track.csv;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class CsvFileUtil {

    private static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    public static boolean isCsvFile(String path){
        // The whole path must match, and the dot before csv is a regex wildcard, so "a.csv" and
        // "abcsv" both return true.
        return path != null && path.matches(".*.csv");
    }

    public static List<String[]> readRows(InputStream inputStream){
        return readRowsWithCharset(inputStream, DEFAULT_CHARSET);
    }

    /**
     * 读取csv文件的所有行
     * @param inputStream csv文件的流
     * @param charset charset
     * @return 所有行，每行由 String[]表示。
     */
    public static List<String[]> readRowsWithCharset(InputStream inputStream, Charset charset){
        CsvReader reader = null;
        List<String[]> rowList = null;
        // A null stream skips reading and returns null rather than an empty list.
        if(inputStream != null){
            try {
                reader = new CsvReader(inputStream, ',', charset);
                // The header line is consumed here, so only data records reach rowList. A file
                // with only a header gives an empty list.
                reader.readHeaders();
                rowList = new ArrayList<String[]>();
                while(reader.readRecord()){
                    rowList.add(reader.getValues());
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A failure partway through discards every row already collected.
                return null;
            }finally{
                if(reader != null)
                    reader.close();
            }
        }

        return rowList;
    }

    public static String[] readFirstRow(InputStream inputStream){
        return readFirstRowWithCharset(inputStream, DEFAULT_CHARSET);
    }

    /**
     * 读取第一行
     * @param inputStream csv文件的流
     * @param charset charset
     * @return 第一行的 String[]
     */
    public static String[] readFirstRowWithCharset(InputStream inputStream, Charset charset){
        CsvReader reader = null;
        String[] ret = null;
        if(inputStream != null){
            try {
                reader = new CsvReader(inputStream, ',', charset);
                // If this fails, ret stays null and null is returned after the stack trace is
                // printed.
                reader.readHeaders();
                ret = reader.getHeaders();
            } catch (Exception e) {
                e.printStackTrace();
            }finally{
                if(reader != null)
                    reader.close();
            }
        }

        return ret;
    }
}
