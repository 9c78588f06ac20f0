/*
 * Holds a ResultBean status plus config data: a loading advert, version info and a phone number.
 * Both checks read that data, so data and its nested beans must be filled before either is called.
 */
package com.alsano.tv.ui.net.bean;

import android.content.Context;

import com.lib.util.app.AppUtils;

/***
 * 获取应用配置，广告位配置清单
 */
public class ConfigBean extends ResultBean{

    public DataBean data;

    public boolean isNeedUpdate(Context context){
        AppUtils appUtils=new AppUtils();
        return appUtils.hasNewVersion(context,data.version.latest);
    }

    public boolean isValidAdvert(){
        // True only when both url and type are non-empty, so a LoadingBean left at its
        // empty-string defaults counts as invalid.
        return data.loading.url.length() >0 && data.loading.type.length()>0;
    }


    public class DataBean {
        public LoadingBean loading;

        public VersionBean version;

        public String tel;

        public class LoadingBean {
            public String type="";
            public String url="";
            public int duration=0;
        }

        public class VersionBean {
            public String latest;
            public String url;
            public int forceUpdate;
            public String desc;
        }
    }
}
