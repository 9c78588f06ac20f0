/*
 * JavaMail authenticator holding a fixed user name and password, which it returns as a
 * PasswordAuthentication whenever the session asks for credentials.
 */
package com.alsano.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * 验证账户类
 */
public class VerifyAccount extends Authenticator {
    private String userName = null;
    private String userPwd = null;

    public VerifyAccount(String username, String userPwd) {
        this.userName = username;
        this.userPwd = userPwd;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(userName, userPwd);
    }
}
