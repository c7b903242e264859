// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): which system bars to hide; same names as ImmersionBar 3's.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR, FLAG_HIDE_NAVIGATION_BAR, FLAG_SHOW_BAR
}
