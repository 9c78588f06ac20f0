/*
 * Plain data holder with public fields only: a nested user record, an access token and an integer
 * expiry.
 */
package com.alsano.tv.model;

import java.util.Date;

/**
 * 用户信息
 */
public class UserInfo {
    public User user;
    public String accessToken;
    public int expiresIn;

    /**
     * Not static, so a User instance can only be created through an enclosing UserInfo.
     */
    public class User {
        public String avatar;
        public Date birthday;
        public String id;
        public String address;
        public int age;
        public String email;
        public String loginType;
        public String sex;
        public String nickName;
        public String phone;
        public int point;
        public String profession;
        public String role;
        public String username;
        public String pass;
    }
}
