/*
 * Holds the settings and text of one outgoing mail: the SMTP host and port, whether the server
 * asks for a login, the account name and password, the sender and recipient addresses, and the
 * subject and body. getProperties turns the server part into the Properties a JavaMail session is
 * built from. The account, addresses and text are read through their getters; host and port can
 * only be read back through getProperties.
 */
package com.alsano.mail;

import java.util.Properties;

/**
 * 邮件: the SMTP server, the account, the addresses and the text of one mail.
 */
public class MailBean {

    private String mailServerHost;
    /**
     * The port is kept as text and goes into the properties exactly as it was set.
     */
    private String mailServerPort;
    /**
     * Whether the SMTP server asks for userName and userPwd; getProperties writes it as
     * mail.smtp.auth.
     */
    private boolean validate;
    private String userName;
    private String userPwd;
    private String fromAddress;
    private String toAddress;
    private String mailTheme;
    private String mailContent;

    /** The session properties: the SMTP host and port, and whether it asks for the account. */
    public Properties getProperties() {
        Properties properties = new Properties();
        // Properties rejects null values with a NullPointerException, so the host and port must
        // both be set before this is called.
        properties.put("mail.smtp.host", mailServerHost);
        properties.put("mail.smtp.port", mailServerPort);
        // The flag goes in as the text "true" or "false", the form in which the mail.smtp.auth key
        // is read.
        properties.put("mail.smtp.auth", validate ? "true" : "false");
        return properties;
    }

    public void setMailServerHost(String mailServerHost) {
        this.mailServerHost = mailServerHost;
    }

    public void setMailServerPort(String mailServerPort) {
        this.mailServerPort = mailServerPort;
    }

    public boolean isValidate() {
        return validate;
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getMailTheme() {
        return mailTheme;
    }

    public void setMailTheme(String mailTheme) {
        this.mailTheme = mailTheme;
    }

    public String getMailContent() {
        return mailContent;
    }

    public void setMailContent(String mailContent) {
        this.mailContent = mailContent;
    }
}
