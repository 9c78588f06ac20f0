/*
 * Holds a ResultBean status and one info string, empty by default.
 */
package com.alsano.tv.ui.net.bean;

/***
 * App信息
 */
public class InfoBean extends ResultBean {

    public String info="";
}
