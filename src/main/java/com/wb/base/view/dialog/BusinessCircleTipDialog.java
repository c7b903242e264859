package com.wb.base.view.dialog;

import android.content.Context;

/**
 * The business-circle tip: the same dialog as PromptDialogTheme1 (title, message, no buttons
 * unless set), so its builder is PromptDialogTheme1's.
 */
public class BusinessCircleTipDialog {

    public static PromptDialogTheme1.Builder builder(Context context) {
        return PromptDialogTheme1.builder(context);
    }
}
