/*
 * Routes the network library's log hooks: parameters and exceptions go to Logger at error level,
 * and results go to LogUtil's JSON printer. Each call uses toString on its argument.
 */
package com.wb.base.network;

import com.orhanobut.logger.Logger;
import com.yuanshenbin.network.IPrintLog;

import function.utils.LogUtil;

public class PrintLogImpl implements IPrintLog {

    @Override
    public void onPrintParam(Object param) {
        Logger.e(param.toString());
    }

    @Override
    public void onPrintResult(Object result) {
        LogUtil.json(result.toString());
    }

    @Override
    public void onPrintException(Exception e) {
        Logger.e(e.toString());
    }

}
