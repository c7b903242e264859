// Stand-in for yuanshenbin IBasic (com.yuanshenbin.basic): tap on the empty state.
package com.yuanshenbin.basic.state;

public interface OnEmptyListener {
    void onEmptyClick();
}
