/*
 * Maps numeric server error codes to fixed Chinese descriptions through an if-else chain in
 * getDescribe.
 */
package com.alsano.data;

/**错误码*/
public class ErrorCode {
    private static final String code_1002 = "无效的accessToken";
    private static final String code_1003 = "operatorId不匹配";
    private static final String code_1100 = "数据不存在";
    private static final String code_1401 = "用户没有用微信扫码登录或已注销";
    private static final String code_1500 = "调用第三方接口失败";
    private static final String code_2000 = "返回成功";
    private static final String code_1004 = "参数错误";
    private static final String code_1005 = "服务器内部错误";
    private static final String code_5001 = "该商品已下架";
    private static final String code_5051 = "该商品已下架";
    private static final String code_5052 = "已收藏";

    /**
     * 输出错误码描述，未知错误码返回空串
     */
    public static String getDescribe(int code_int){
        String code_description = "";
        // Codes not listed fall through and yield the empty string, and 2000 is one of them. For
        // example, getDescribe(1401) returns code_1401's text, while getDescribe(2000) returns "".
        // Codes 5001 and 5051 give identical text.
        if(code_int == 1002){code_description = code_1002;}
        else if(code_int == 1004){code_description = code_1004;}
        else if(code_int == 1003){code_description = code_1003;}
        else if(code_int == 1005){code_description = code_1005;}
        else if(code_int == 1401){code_description = code_1401;}
        else if(code_int == 1500){code_description = code_1500;}
        else if(code_int == 1100){code_description = code_1100;}
        else if(code_int == 5001){code_description = code_5001;}
        else if(code_int == 5051){code_description = code_5051;}
        else if(code_int == 5052){code_description = code_5052;}
        // Never null, so a caller can test isEmpty() to detect an unknown code.
        return code_description;
    }
}
