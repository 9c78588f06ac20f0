package com.alsano.tv.ui.net.bean;

import java.util.ArrayList;
import java.util.List;

public class TimerAdvert {
    private List<Integer> list;
    public int totalTime;
    public int playIndex;

    /**
     * The list is created lazily. Each call appends every material's play_time and adds it to
     * totalTime, so repeating a bean counts it twice.
     */
    public void addTimeAdBefro(ICNAdDetailBean bean){
        if(list==null) {
            list = new ArrayList<>();
        }
        for (int i=0;i<bean.materials.size();i++){
            int time=bean.materials.get(i).play_time;
            list.add(time);
            totalTime+=time;
        }
    }

    //剩余广告时长（秒），参数为已播放毫秒数
    public int getLeaveTime(long elapsedRealtime){
        // For playIndex of 1 or more, the time of the entry at playIndex-1 is subtracted too.
        // Example: total 30, list [10,20], playIndex 1, 4500 ms gives 30-10-4 = 16. Elapsed
        // seconds are truncated, and the result can go negative.
        if(playIndex-1>=0){
            int leaveTime=totalTime-list.get(playIndex-1)-(int)(elapsedRealtime/1000f);
            return leaveTime;
        }else{
            return totalTime-(int)(elapsedRealtime/1000f);
        }
    }
}
