/*
 * Describes one advert by aid, mid, ext and pos, with a list of material files. TimerAdvert adds
 * each material's play_time to its total advert time.
 */
package com.alsano.tv.ui.net.bean;

import java.util.List;

public class ICNAdDetailBean {
    public List<MaterialsBean> materials;
    public int aid;

    public int mid;
    public String ext;
    public String pos;
    public class MaterialsBean {
        public int id;
        public String name;
        public String file_name;
        public String type;
        public String event_type;
        public String event_content;

        public String file_path;
        public int file_size;
        public int play_time;
    }
}
