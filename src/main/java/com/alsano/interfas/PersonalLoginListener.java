/*
 * Callback interface that hands a UserWXBean to its implementer.
 */
package com.alsano.interfas;

import com.alsano.bean.UserWXBean;

/**
 * 个人中心登录结果接口
 */
public interface PersonalLoginListener {

    void result(UserWXBean userBean);
}
