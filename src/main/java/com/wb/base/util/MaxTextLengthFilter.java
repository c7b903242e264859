/*
 * Caps an edit field's text at mMaxLength characters, keeping only the part of new input that fits
 * and showing a toast whenever input is cut.
 */
package com.wb.base.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.blankj.utilcode.util.ToastUtils;

/**
 * <文本最大长度过滤器>
 */
public class MaxTextLengthFilter implements InputFilter {
    private int mMaxLength;

    public MaxTextLengthFilter(int max) {
        mMaxLength = max;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // Example: max 10 with 8 characters kept, typing "xyz" gives keep 2, so only "xy" is
        // inserted.
        int textLength = dest.length() - (dend - dstart);
        // 计算剩余长度
        int keep = mMaxLength - textLength;
        int srclenght = end - start;

        if (keep < srclenght) {
            //提示
            ToastUtils.showShort("最长可输入" + mMaxLength + "个字符");
        }
        if (keep <= 0) {
            return "";
        } else if (keep >= srclenght) {
            return null; // keep original
        } else {
            return source.subSequence(start, start + keep);
        }
    }
}
