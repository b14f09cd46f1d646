/*
 * Keeps one process-wide stack of web views behind static methods; peek and pop return null
 * instead of throwing when the stack is empty.
 */
package com.talvario.designerbrowser.utils;

import android.taobao.windvane.webview.IWVWebView;

import java.util.Stack;

public class WVHelper {
    private static Stack<IWVWebView> mWebViewStack;

    static{
        if (mWebViewStack == null) {
            mWebViewStack = new Stack<>();
        }
    }

    public static boolean empty(){
        return mWebViewStack.empty();
    }

    public static IWVWebView peek(){
        if (empty()){
            return null;
        }
        return mWebViewStack.peek();
    }

    public static IWVWebView pop(){
        if(empty()){
            return null;
        }
        return mWebViewStack.pop();
    }

    public static IWVWebView push(IWVWebView webView){
        return mWebViewStack.push(webView);
    }

    /**
     * An index out of range is caught and printed, and the stack is left unchanged.
     */
    public static void remove(int index){
        try {
            mWebViewStack.removeElementAt(index);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Follows Stack.search: it returns 1 for the top entry, counts upward going down the stack,
     * and returns -1 when the view is absent.
     */
    public static int search(IWVWebView webView){
        return mWebViewStack.search(webView);
    }
}
