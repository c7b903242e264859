// Stand-in for the LiteAV superplayerkit demo module's (com.tencent.liteav.demo.superplayer) SuperPlayerDef.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {

    public enum PlayerState {PLAYING, PAUSE, END}

    public enum PlayerMode {WINDOW, FULLSCREEN, FLOAT}
}
