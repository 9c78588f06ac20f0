/*
 * Holds a ResultBean status with login url, qrcode, token, time, nickname and avatar.
 */
package com.alsano.tv.ui.net.bean;

public class WXLoginBean extends ResultBean {
    public String url;
    public String qrcode;
    public String accessToken;
    public String loginTime;
    public String nickName;
    public String headImg;
}
