/*
 * Defines the integer event code for block-word updates.
 */
package com.wb.base.util;

public class EventCode {
    /**
     * 屏蔽词操作*/
    public static final int BLOCK_WORD_UPDATE = 0x00010019;//屏蔽词操作
}
