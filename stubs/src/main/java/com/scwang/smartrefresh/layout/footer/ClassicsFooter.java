// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the footer texts (this stand-in draws no footer).
package com.scwang.smartrefresh.layout.footer;

public class ClassicsFooter {
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";
}
