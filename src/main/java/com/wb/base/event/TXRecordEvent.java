/*
 * Event object wrapping one UGCKitResult, with a getter and a setter so the result can be read or
 * replaced.
 */
package com.wb.base.event;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;

public class TXRecordEvent {
    UGCKitResult result;

    public TXRecordEvent(UGCKitResult result) {
        this.result = result;
    }

    public UGCKitResult getResult() {
        return result;
    }

    public void setResult(UGCKitResult result) {
        this.result = result;
    }
}
