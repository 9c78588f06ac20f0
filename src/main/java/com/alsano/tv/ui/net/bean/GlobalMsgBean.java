/*
 * Holds a ResultBean status plus four lists of messages, grouped as qianmi, duobao, caipiao and
 * login entries. Each entry has an infoType, a url and a receipt whose shape differs per group.
 */
package com.alsano.tv.ui.net.bean;

import java.util.List;

/***
 * 全局信息
 */
public class GlobalMsgBean extends ResultBean {

    public List<QianmiBean> qianmi;
    public List<DuobaoBean> duobao;
    public List<CaipiaoBean> caipiao;
    //用户登录
    public List<LoginBean> login;

    public class QianmiBean {
        public String infoType;
        public String url;
        public ReceiptBean receipt;

        public class ReceiptBean {
            public String orderNo;
            public String productName;
            public String programId="";
        }
    }

    public class DuobaoBean {
        public String infoType;
        /**
         * url and receipt are typed Object here, so their shape is not fixed and callers must
         * check the runtime type before use.
         */
        public Object url;
        public Object receipt;
    }

    public class CaipiaoBean {
        public String infoType;
        public String url;
        public ReceiptBean receipt;

        public class ReceiptBean {
            public String imgUrl;
            public String value;
            public String number;
            public String time;
        }
    }

    public class LoginBean {

        public String infoType;
        public Object url;
        public ReceiptBean receipt;

        public class ReceiptBean {
            public int coin;
        }
    }
}
