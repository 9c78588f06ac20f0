/*
 * Builds a signed statistics request. Callers set page, event, extra info and keyword through
 * setParams, then call paramsToBuilder. paramsToBuilder adds the user id, timestamp and operaid
 * from static fields that every instance shares. Those statics are filled lazily from the
 * AppSession registration and from AppUtils, so later instances reuse values cached by earlier
 * calls.
 */
package com.alsano.tv.ui.net.bean;

import android.content.Context;

import com.lib.util.app.AppUtils;
import com.alsano.tv.http.ApiRequest;
import com.alsano.tv.app.AppSession;
import com.alsano.tv.config.ApiUrls;

/***
 * 数据统计日志
 */
public class DataStaticsBean {
    private String url="";
    private String page_name;
    private String event_name;
    public Object extra_info="";
    private String create_time="";
    public String key_word;

    private Context context;

    /**
     * Static, so the first value found stays for all instances until paramsToBuilder sees no
     * registration and resets it to an empty string.
     */
    private static String user_uuid;
    private static String timestamp;
    private static String operaid;

    public DataStaticsBean(Context context){
        this.context=context;
    }

    public ApiRequest paramsToBuilder(){
        // With no registration, user_uuid and timestamp are cleared. Otherwise they are filled
        // only when null or empty, so a value already cached is kept even if the session holds a
        // newer one.
        if(AppSession.getInstance().getRegist()==null){
            user_uuid="";
            timestamp="";
        }else{
            RegistBean.DataBean data=AppSession.getInstance().getRegist().data;
            if(DataStaticsBean.user_uuid==null|| DataStaticsBean.user_uuid.equals("")){
                DataStaticsBean.user_uuid=data.user.nickName;
            }
            if(DataStaticsBean.timestamp==null|| DataStaticsBean.timestamp.equals("")){
                DataStaticsBean.timestamp=data.timestamp;
            }
        }

        // operaid is looked up once; after a non-null result it is not refreshed.
        if(DataStaticsBean.operaid==null){
            AppUtils appUtils=new AppUtils();
            DataStaticsBean.operaid=appUtils.getOperaId(context);
        }

        ApiRequest apiRequest=new ApiRequest(ApiUrls.STATISTICS);
        apiRequest.needSign=true;
        apiRequest.addParam("url",url);
        apiRequest.addParam("page_name",page_name);
        apiRequest.addParam("event_name",event_name);
        apiRequest.addParam("user_uuid",DataStaticsBean.user_uuid);
        // String.valueOf turns a null extra_info into the text "null".
        apiRequest.addParam("extra_info",String.valueOf(extra_info));
        apiRequest.addParam("create_time",create_time);
        apiRequest.addParam("timestamp",DataStaticsBean.timestamp);
        apiRequest.addParam("key_word",key_word);
        apiRequest.addParam("operaid", DataStaticsBean.operaid);
        return apiRequest;
    }

    public void setParams(String page_name,String event_name,Object extra_info,String key_word){
        this.page_name=page_name;
        this.event_name=event_name;
        this.extra_info=extra_info;
        this.key_word=key_word;
    }
}
