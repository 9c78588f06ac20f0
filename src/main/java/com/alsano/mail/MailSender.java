/*
 * Sends one email per call over SMTP with JavaMail, either as plain text or as a one-part HTML
 * multipart. Both send methods take the bean's Properties, add STARTTLS and server-identity
 * checking, and attach a VerifyAccount authenticator when the bean asks for validation. They then
 * build a MimeMessage with one To recipient, a subject and the current date, and send it. They
 * return true when Transport.send returns, and false after logging any exception. Constructing a
 * sender also installs StrictMode policies.
 */
package com.alsano.mail;

import android.os.StrictMode;

import com.alsano.util.LogSwitch;

import java.util.Date;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**邮件功能*/
public class MailSender {
    private final String TAG;

    public MailSender(){
        TAG = this.getClass().getSimpleName();
        // The thread policy covers only the constructing thread and flags disk reads, disk writes
        // and network access on it.
        StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder();
        builder.detectDiskReads();
        builder.detectDiskWrites();
        builder.detectNetwork();
        StrictMode.setThreadPolicy(builder.build());
        StrictMode.VmPolicy.Builder VMBuilder = new StrictMode.VmPolicy.Builder();
        VMBuilder.detectLeakedSqlLiteObjects();
        // The VM policy is process-wide: once a MailSender exists, a leaked SQLite object anywhere
        // in the app ends the process.
        VMBuilder.penaltyDeath();
        StrictMode.setVmPolicy(VMBuilder.build());
    }

    /**
     * 以文本格式发送邮件
     * @param mailBean 包含发送邮件信息的邮件属性类
     */
    public boolean sendTextMail(MailBean mailBean) {
        // 判断是否需要身份认证
        VerifyAccount authenticator = null;
        Properties pro = mailBean.getProperties();
        // These are put after the bean's own entries, so these two values override any the bean
        // set for the same keys.
        pro.put("mail.smtp.starttls.enable", "true");
        pro.put("mail.smtp.ssl.checkserveridentity", "true");
        if (mailBean.isValidate()) {
            // 如果需要身份认证，则创建一个邮件获取器对象用于存储用户名及密码
            authenticator = new VerifyAccount(mailBean.getUserName(), mailBean.getUserPwd());
        }
        // 根据邮件会话属性和密码验证器构造一个发送邮件的session
        Session sendMailSession = Session.getDefaultInstance(pro, authenticator);
        // Session.getDefaultInstance returns the one shared default session created on its first
        // call, so properties given on later calls do not replace it. Any failure below, such as a
        // malformed address or a refused connection, is caught, logged and reported as false.
        try {
            // 根据session创建一个邮件消息
            Message mailMessage = new MimeMessage(sendMailSession);
            // 创建邮件发送者地址
            Address from = new InternetAddress(mailBean.getFromAddress());
            // 设置邮件消息的发送者
            mailMessage.setFrom(from);
            // 创建邮件的接收者地址，并设置到邮件消息中
            Address to = new InternetAddress(mailBean.getToAddress());
            // Message.RecipientType.TO属性表示接收者的类型为TO
            mailMessage.setRecipient(Message.RecipientType.TO, to);
            // 设置邮件消息的主题
            mailMessage.setSubject(mailBean.getMailTheme());
            // 设置邮件消息发送的时间
            mailMessage.setSentDate(new Date());
            // 设置邮件消息的主要内容
            mailMessage.setText(mailBean.getMailContent());
            // 发送邮件
            Transport.send(mailMessage);
            // Transport.send blocks until the exchange with the server ends, so this method waits
            // on the network before returning.
            return true;
        } catch (Exception ex) {
            LogSwitch.e(TAG, "sendTextMail", "Exception", ex);
        }
        return false;
    }

    /**
     * 以HTML格式发送邮件
     * @param mailBean 包含发送邮件信息的邮件属性类
     */
    public boolean sendHtmlMail(MailBean mailBean) {
        // 判断是否需要身份认证
        VerifyAccount authenticator = null;
        Properties properties = mailBean.getProperties();
        // Same two overrides as in sendTextMail, applied to the bean's Properties before the
        // session is obtained.
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.ssl.checkserveridentity", "true");
        if (mailBean.isValidate()) {
            // 如果需要身份认证，则创建一个邮件获取器对象用于存储用户名及密码
            authenticator = new VerifyAccount(mailBean.getUserName(),mailBean.getUserPwd());
        }
        // 根据邮件会话属性和密码验证器构造一个发送邮件的session
        Session sendMailSession = Session.getDefaultInstance(properties, authenticator);
        try {
            // 根据session创建一个邮件消息
            Message mailMessage = new MimeMessage(sendMailSession);
            // 创建邮件发送者地址
            Address from = new InternetAddress(mailBean.getFromAddress());
            // 设置邮件消息的发送者
            mailMessage.setFrom(from);
            // 创建邮件的接收者地址，并设置到邮件消息中
            Address to = new InternetAddress(mailBean.getToAddress());
            // Message.RecipientType.TO属性表示接收者的类型为TO
            mailMessage.setRecipient(Message.RecipientType.TO, to);
            // 设置邮件消息的主题
            mailMessage.setSubject(mailBean.getMailTheme());
            // 设置邮件消息发送的时间
            mailMessage.setSentDate(new Date());
            // MimeMultipart类是一个容器类，包含MimeBodyPart类型的对象
            Multipart mainPart = new MimeMultipart();
            // 创建一个包含HTML内容的MimeBodyPart
            BodyPart html = new MimeBodyPart();
            // 设置HTML内容
            html.setContent(mailBean.getMailContent(), "text/html; charset=utf-8");
            // The multipart holds only this part, and its content type declares the HTML as UTF-8.
            mainPart.addBodyPart(html);
            // 将MimeMultipart对象设置为邮件内容
            mailMessage.setContent(mainPart);
            // 发送邮件
            Transport.send(mailMessage);
            return true;
        } catch (Exception ex) {
            LogSwitch.e(TAG, "sendHtmlMail", "Exception", ex);
        }
        return false;
    }
}
