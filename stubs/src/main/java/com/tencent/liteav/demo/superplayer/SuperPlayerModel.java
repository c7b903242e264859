// Stand-in for the LiteAV superplayerkit demo module's (com.tencent.liteav.demo.superplayer) SuperPlayerModel.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerModel {
    public String url;
}
