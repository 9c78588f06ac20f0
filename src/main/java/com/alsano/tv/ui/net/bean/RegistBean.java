/*
 * Holds a ResultBean status plus login data: an access token with its expiresIn, a timestamp, and
 * the user's phone, nickname and id.
 */
package com.alsano.tv.ui.net.bean;

/***
 * 用户登录
 */
public class RegistBean extends ResultBean {

    public DataBean data;

    public class DataBean {

        public String accessToken;
        public int expiresIn;
        public UserBean user;
        public String timestamp;

        public class UserBean {

            public String phone;
            public String nickName;
            public long id;
        }
    }
}
