/*
 * Holds a login's access token, profile image, nickname, login time and weixinId.
 */
package com.alsano.tv.ui.net.bean;

/***
 * 用户模拟登录
 */
public class AuthorizeBean {
    public String accessToken;
    public String headImg;
    public String loginTime;
    public String nickName;
    public String weixinId = "";
}
