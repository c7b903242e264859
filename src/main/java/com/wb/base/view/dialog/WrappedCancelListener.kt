/*
 * Forwards cancel events to a delegate held only by a weak reference, so the wrapper does not keep
 * that delegate alive.
 */
package com.wb.base.view.dialog

import android.content.DialogInterface
import java.lang.ref.WeakReference

class WrappedCancelListener(delegate: DialogInterface.OnCancelListener?) : DialogInterface.OnCancelListener {
    private var weakRef: WeakReference<DialogInterface.OnCancelListener?>? = null
    override fun onCancel(dialog: DialogInterface?) {
        // The reference is set in init, so it is never null here; a delegate that was null or has
        // been collected makes cancel do nothing.
        val cancelListener = weakRef!!.get()
        cancelListener?.onCancel(dialog)
    }

    init {
        weakRef = WeakReference(delegate)
    }
}
