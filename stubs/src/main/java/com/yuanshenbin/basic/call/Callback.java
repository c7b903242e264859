// Stand-in for yuanshenbin IBasic (com.yuanshenbin.basic): a dialog's confirm/cancel callback.
package com.yuanshenbin.basic.call;

public interface Callback<T> {
    void ok(T t);

    void cancel(T t);
}
