/*
 * Holds a status, a count, an update time and a list of sections; each section has a type, a sort
 * value and items with type, content and images.
 */
package com.alsano.tv.ui.net.bean;

import java.util.List;

/***
 * 首页热点推荐信息
 */
public class LauncherBean {

    public int status;
    public int count;
    public String updateTime="";
    public List<DataBean> data;

    public class DataBean {

        public int type;
        public int sort;

        public List<ItemBean> item;

        public class ItemBean {
            public int type;
            public String content;
            public String images="";
        }
    }
}
