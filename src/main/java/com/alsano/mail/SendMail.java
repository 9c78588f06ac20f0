/*
 * Mails the stored crash log and deletes it once the send succeeds. sendException asks makeMail
 * for a MailBean, which reads the log through LogsFile and returns null when there is none.
 * Otherwise makeMail prefixes the log with app and device details from getLocalInfo, and
 * MailSender then sends it as plain text. Because deletion follows only a successful send, a
 * failed send leaves the log in place for the next attempt.
 */
package com.alsano.mail;

import android.content.Context;
import android.os.Build;

import com.alsano.tv.R;
import com.alsano.util.BaseTool;
import com.alsano.util.LogSwitch;
import com.alsano.util.LogsFile;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SendMail {
    private final String TAG;
    private final Context context;

    public SendMail(Context context) {
        this.TAG = this.getClass().getSimpleName();
        this.context = context;
    }

    /**
     * 发送异常日志
     */
     public void sendException(){
         MailBean mailBean = makeMail();
         if(mailBean==null){
             LogSwitch.i(TAG, "没有错误日志发送!");
         }else{
             MailSender ms = new MailSender();
             if(ms.sendTextMail(mailBean)){
                 // 删除日志文件
                 LogsFile logsFile = new LogsFile(context,false);
                 logsFile.deleteLogs();
                 LogSwitch.i(TAG, "已删除错误日志文件!");
             }else{
                 LogSwitch.i(TAG, "错误日志发送失败!");
             }
         }
     }

    /**
     * 组装邮件内容，没有日志时返回null
     */
     private MailBean makeMail(){
        MailBean mailBean = new MailBean();
        //这个是smtp服务器: the setting alsano.smtp.host, else 163's
        mailBean.setMailServerHost(System.getProperty("alsano.smtp.host", "smtp.163.com"));
        // smtp端口: the setting alsano.smtp.port, else 25
        mailBean.setMailServerPort(System.getProperty("alsano.smtp.port", "25"));
        // Validation on makes MailSender wrap the user name and password below in a VerifyAccount.
        mailBean.setValidate(true);
        //接收邮件的邮箱
        mailBean.setToAddress("crash-report@mail.example");
        //邮箱登陆的用户名
        mailBean.setUserName("MAIL_USERNAME");
        //邮箱登陆的密码
        mailBean.setUserPwd("MAIL_PASSWORD");
        //这个是发送的那个邮箱
        mailBean.setFromAddress("sender@mail.example");
        //邮箱的主题
        String appName = context.getResources().getString(R.string.app_name);
        // For an app_name of "TV", the subject is "Exception_Android_TV".
        String theme = "Exception_Android_" + appName;
        mailBean.setMailTheme(theme);
        LogsFile logsFile = new LogsFile(context,true);
        String log = logsFile.getLogs();
        // Null from getLogs means there is nothing to send, and the null bean stops sendException
        // before any connection is made.
        if(log!=null) {
            mailBean.setMailContent(getLocalInfo() + log);
        }else{
            return null;
        }
        return mailBean;
     }

    /**
     * 获取相关用于追踪异常的信息
     */
     private String getLocalInfo(){
         StringBuilder result = new StringBuilder();
         //设置时间格式
         SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
         result.append("日志日期:").append(formatter.format(new Date())).append("\n");
         result.append("软件包名:").append(context.getPackageName()).append("\n");
         // If the package lookup throws, the error is logged and only the two version lines are
         // skipped; the rest of the report is still built.
         try {
             String packageName = context.getPackageName();
             String versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
             int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
             result.append("软件版本:").append(versionName).append("\n");
             result.append("代码版本:").append(versionCode).append("\n");
         }catch(Exception ex){
             LogSwitch.e(TAG, "makeMail", "Exception", ex);
         }
         result.append("手机品牌:").append(Build.BRAND).append("\n");
         result.append("手机型号:").append(Build.MODEL).append("\n");
         result.append("屏幕大小:").append(new BaseTool().getScreenSize(context)).append("\n");
         result.append("系统版本:").append(Build.VERSION.RELEASE);
         // Appended to the same line, giving for example "系统版本:9 (SDK:28)".
         result.append(" (SDK:").append(Build.VERSION.SDK_INT).append(")\n");
         result.append("物理地址:").append(new BaseTool().getMacAddress(context)).append("\n");
         return result.toString();
     }
}
