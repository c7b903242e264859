// Stand-in for the UGCKit demo module's (com.tencent.qcloud.ugckit.dialog) PromptDialog: hands on to the app's own prompt dialog (com.wb.base.view.dialog.PromptDialog), which has the same builder.
package com.tencent.qcloud.ugckit.dialog;

import android.content.Context;

public class PromptDialog {

    public static com.wb.base.view.dialog.PromptDialog.Builder builder(Context context) {
        return com.wb.base.view.dialog.PromptDialog.builder(context);
    }
}
