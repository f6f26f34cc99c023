/* Plain stand-in for the Tencent video player view (com.tencent.liteav.demo.play): keeps what it is asked to play, plays nothing; see README "Stand-ins". */
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public String title = "";
    public String url = "";
}
