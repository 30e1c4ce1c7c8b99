package com.obteza.child.home.model;

import java.util.Calendar;

/**
 * 周期任务的一个时间点（HH:mm）
 */
public final class TaskTimeItemTo {
    private String TimeString = "";
    // 由 handleData 算出，不保存
    private transient long timeMillis;
    private transient boolean inActivityDuration;

    /**
     * 按距今天的天数 offset 算出该时间点的时间戳，晚于当前时间才算处于活动时段。
     */
    public void handleData(int offset) {
        String[] arr = TimeString.split(":");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(arr[0].trim()));
        c.set(Calendar.MINUTE, Integer.parseInt(arr[1].trim()));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        timeMillis = c.getTimeInMillis();
        inActivityDuration = timeMillis > System.currentTimeMillis();
    }

    public boolean isInActivityDuration() {
        return inActivityDuration;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public String getTimeString() {
        return TimeString;
    }

    public void setTimeString(String timeString) {
        TimeString = timeString;
    }
}
