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
    public void addTimeAdBefore(ICNAdDetailBean bean){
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
        // For playIndex of 1 or more, the times of the entries before playIndex are subtracted
        // too. Example: total 60, list [10,20,30], playIndex 2, 4500 ms gives 60-10-20-4 = 26.
        // Elapsed seconds are truncated, and the result can go negative.
        if(playIndex-1>=0){
            int leaveTime=totalTime-(int)(elapsedRealtime/1000f);
            for (int i=0;i<playIndex;i++) leaveTime-=list.get(i);
            return leaveTime;
        }else{
            return totalTime-(int)(elapsedRealtime/1000f);
        }
    }
}
