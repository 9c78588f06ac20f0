/*
 * Process-wide singleton holding the current ConfigBean and RegistBean.
 */
package com.alsano.data;

import com.alsano.bean.ConfigBean;
import com.alsano.bean.RegistBean;
import com.alsano.util.CustomTimer;

/**用户会话类*/
public class UserSession {
    private static UserSession session;
    private ConfigBean configBean;
    private RegistBean registBean;

    public static UserSession getInstance(){
        if(session == null){
            session = new UserSession();
        }
        return session;
    }

    public RegistBean getRegistBean() {
        return registBean;
    }

    public void setRegistBean(RegistBean registBean) {
        this.registBean = registBean;
    }

    public ConfigBean getConfigBean() {
        return configBean;
    }

    public void setConfigBean(ConfigBean configBean) {
        this.configBean = configBean;
    }

    /**
     * 清空SESSION
     */
    public void clean(){
        // Dropping the singleton makes the next getInstance return an empty session, while
        // references that callers already hold still see the old beans. The CustomTimer singleton
        // is stopped as well.
        session = null;
        CustomTimer.getInstance().stop();
    }
}
