/*
 * Relays show events to a delegate held through a weak reference, so the wrapper never keeps that
 * delegate alive.
 */
package com.wb.base.view.dialog

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WrappedShowListener(delegate: DialogInterface.OnShowListener?) : DialogInterface.OnShowListener {
    private var weakRef: WeakReference<DialogInterface.OnShowListener?>? = null
    override fun onShow(dialog: DialogInterface?) {
        // init has already set the reference; if the delegate is gone or was null, the show event
        // is dropped.
        val showListener = weakRef!!.get()
        showListener?.onShow(dialog)
    }

    init {
        weakRef = WeakReference(delegate)
    }
}
