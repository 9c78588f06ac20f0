/*
 * Holds a ResultBean status plus two lists of ICNAdDetailBean adverts, named before and open.
 */
package com.alsano.tv.ui.net.bean;

import java.util.List;

/***
 * 广告信息
 */
public class ICNAdvertBean extends ResultBean {

    public AdspacesBean adspaces;

    public class AdspacesBean {
        public List<ICNAdDetailBean> before;
        public List<ICNAdDetailBean> open;
    }

}
