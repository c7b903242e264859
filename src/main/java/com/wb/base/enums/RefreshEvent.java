/*
 * Refresh event types, each with a title and a code. Codes run from 0 to 12 with no repeats, so a
 * code maps back to exactly one constant.
 */
package com.wb.base.enums;

public enum RefreshEvent {

    刷新评论("刷新评论",0),
    图文发布成功("图文发布成功",1),
    地址添加成功("地址添加成功",2),
    视频发布成功("视频发布成功",3),
    更新用户信息("更新用户信息", 4),
    SUBMIT_BRAND_INFO_SUCCESS("submit_brand_info", 5),
    REFRESH_GOODS_LIST("refresh_goods_list", 6),//刷新我的货架列表
    REFRESH_GOODS_LIST_MODIFY("refresh_goods_list_modify", 7),//仅刷新我的货架列表中修改过的商品
    REFRESH_LIBRARY_GOODS_LIST_MODIFY("refresh_library_goods_list_modify", 8),//仅刷新商品库列表中修改过的商品
    CLOSE_PAGE("close_page", 9),//关闭页面

    REFRESH_MESSAGE_NUM("refresh_message_num", 10),
    REFRESH_USER_INFO("refresh_user_info", 11),
    REFRESH_DRAFT_BOX("refresh_draft_box", 12),

    ;

    private String title;
    private int code;

    public String getTitle() {
        return title;
    }

    /**
     * This changes the title on the shared constant, so every holder of this event sees the new
     * value.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public int getCode() {
        return code;
    }

    private RefreshEvent(String title, int code) {
        this.title = title;
        this.code = code;
    }
}
