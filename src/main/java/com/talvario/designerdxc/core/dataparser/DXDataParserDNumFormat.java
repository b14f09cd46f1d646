package com.talvario.designerdxc.core.dataparser;

import com.talvario.utils.ItemUtils;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.parser.DXAbsDinamicDataParser;

public class DXDataParserDNumFormat  extends DXAbsDinamicDataParser {
    public static final long DX_PARSER_DNUMFORMAT = -2800814225224571897L;
    @Override
    public Object a(Object[] args, DXRuntimeContext dxRuntimeContext) {
        if (args == null || args.length == 0){
            return null;
        }
        // A non-string value fails at the cast, a null or non-numeric string inside Long.valueOf;
        // the error is printed and null is returned instead of throwing.
        try {
           String num = (String) args[0];
           return ItemUtils.formatCountWan(Long.valueOf(num));
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
