/*
 * Callback for choosing a picture source, with one method per option.
 */
package com.wb.base.listener;

public interface OnChoosePicOrCameraListener {
    void choosePic();

    void chooseCamera();
}
