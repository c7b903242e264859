// Stand-in for yuanshenbin IRequest (com.yuanshenbin.network): request logging hook.
package com.yuanshenbin.network;

public interface IPrintLog {
    void onPrintParam(Object param);

    void onPrintResult(Object result);

    void onPrintException(Exception e);
}
