/*
 * Holds a ResultBean status with a list of video entries, each pairing goods details with video
 * sources and a wait image. Goods carry a joinType and two purchase blocks. The qianmi block holds
 * price and contact fields, and the duobao block holds issue, limit and a list of joiners. Video
 * offers hd, sd and uhd strings, a duration and a vod block with a url and asset ids.
 */
package com.alsano.tv.ui.net.bean;

import java.util.List;

/***
 * 视频详细信息
 */
public class VideoInfoBean extends ResultBean{

    public List<DataBean> data;

    public class DataBean {

        public int id;
        public GoodsBean goods;
        public VideoBean video;
        public String waitImage;
        public String number_list;

        public class GoodsBean {

            public int id;
            public String productId;
            public String name;
            public String desc="";
            public String image;
            public String cartImage;
            public String m4a;
            public int joinType;
            public QianmiBean qianmi;
            public DuobaoBean duobao;

            public class QianmiBean {

                public String price;
                public String stock;
                public int countdown;
                public String reducedPrice="";
                public String providerName="";
                public String callNumber="";
                /**
                 * callPrefix defaults to a free-hotline label, while the other defaulted qianmi
                 * strings start empty.
                 */
                public String callPrefix="免费热线电话";
                public String qianmiQrcode;
                public String qianmiUrl;
                public String qianmiAllUrl="";
            }

            public class DuobaoBean {

                public int limit;
                public String issue;
                public String duoBaoUrl;
                public String duoBaoQrcode;
                public int joined;
                public List<JoinersBean> joiners;

                public class JoinersBean {

                    public String district;
                    public String name;
                    public String joinTime;
                }
            }
        }

        public class VideoBean {

            public String hd;
            public String sd;
            public String uhd;
            public int duration;
            public VodBean vod;

            public class VodBean {

                public String url;
                public String titleAssetId;
                public String folderAssetId;
            }
        }
    }

}
