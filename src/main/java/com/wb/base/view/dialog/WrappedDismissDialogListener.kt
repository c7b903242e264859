/*
 * Passes dismiss events to a delegate through a weak reference, so registering the wrapper does
 * not keep the delegate from being collected.
 */
package com.wb.base.view.dialog

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WrappedDismissDialogListener(delegate: DialogInterface.OnDismissListener?) : DialogInterface.OnDismissListener {
    private var weakRef: WeakReference<DialogInterface.OnDismissListener?>? = null
    override fun onDismiss(dialog: DialogInterface?) {
        // The reference is set in init; when the delegate is null or already collected, dismiss is
        // silently ignored.
        val dismissListener = weakRef!!.get()
        dismissListener?.onDismiss(dialog)
    }

    init {
        weakRef = WeakReference(delegate)
    }
}
