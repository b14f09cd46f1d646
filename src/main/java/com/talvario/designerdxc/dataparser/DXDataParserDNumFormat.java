/*
 * Evaluates an expression by reading its first argument as a decimal string, parsing it to a long
 * and passing it to ItemUtils.formatCountWan. Missing arguments or any failure give null.
 */
package com.talvario.designerdxc.dataparser;

import com.talvario.utils.ItemUtils;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

/**
 * 大数字格式化
 */
public class DXDataParserDNumFormat extends DXAbsDinamicDataParser {

    public static final long DX_PARSER_DNUMFORMAT = -2800814225224571897L;


    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext) {
        if (args == null || args.length == 0) {
            return null;
        }
        try {
            // Input that is not a String, or is not numeric, throws here and is caught below.
            String data1 = (String) args[0];
            return ItemUtils.formatCountWan(Long.valueOf(data1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
