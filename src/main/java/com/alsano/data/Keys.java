package com.alsano.data;

/**键值表*/
public class Keys {
    /**错误日志文件名*/
    public static final String File_Logs = "crash.txt";
    /**用户信息*/
    public static final String UserCache = "WeinXinUser";

    //----------------------Intent提交参数项----------------------------
    /**影片类型*/
    public static final String Intent_Activity = "Activity";
    /**观看历史*/
    public static final String Intent_HistoryPlay = "HistoryPlay";
    //----------------------文件存储目录名称----------------------------
    /**程序配置文件*/
    public static final String Path_config = "config";
    /**二维码等图片*/
    public static final String Path_Image = "image";
    /**语音文件*/
    public static final String Path_Voice = "voice";
    /**异常日志*/
    public static final String Path_Logs = "logs";
    /**安装包文件*/
    public static final String Path_apk = "apk";
    //----------------------------------------------------------

    /**日志开关，true:不可见，false：运行时可见*/
    public static boolean isRelease = true;
    /**重试时间间隔，单位:毫秒*/
    public static final int TimeRetry = 5000;
    /**圆角图片半径*/
    public static final int ImageviewRound = 5;
}
