/*
 * Callback interface reporting a download as an int result and a String.
 */
package com.alsano.interfas;

/**
 * 下载结果接口
 */
public interface DownloadListener {

 	void result(int result,String local);
}
