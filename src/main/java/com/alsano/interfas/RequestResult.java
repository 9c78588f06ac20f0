package com.alsano.interfas;

/**
 * 请求结果接口
 */
public interface RequestResult {
    /**
     * 成功
     */
	 void success(String result,String url);
    /**
     * 失败
     */
	 void fail(String sError,int iError,String url);

}
