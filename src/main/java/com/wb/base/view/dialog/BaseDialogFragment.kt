package com.wb.base.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A DialogFragment that inflates [layoutId] and calls [initialize] once its view exists. The
 * dialog holds its cancel and dismiss listeners through weak references, so a pending dialog
 * message cannot keep a closed fragment alive.
 */
abstract class BaseDialogFragment : DialogFragment() {
    abstract val layoutId: Int

    abstract fun initialize()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setOnCancelListener(WrappedCancelListener(this))
        dialog?.setOnDismissListener(WrappedDismissDialogListener(this))
    }
}
