/*
 * Holds one ModelMetting record: meeting time, department name, place and title as strings plus an
 * int id. String getters return an empty string for null, so display code need not check, and id
 * reads 0 until set.
 */
package cn.renvoro.book.model;

public class ModelMetting {
    /**
     * The time is kept as raw text; no parsing or format check happens here.
     */
    private String meetingTime;

    private String deptName;

    private int id;

    private String place;

    private String title;

    public String getMeetingTime() {
        return meetingTime == null ? "" : meetingTime;
    }

    public void setMeetingTime(String meetingTime) {
        this.meetingTime = meetingTime;
    }

    public String getDeptName() {
        return deptName == null ? "" : deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlace() {
        return place == null ? "" : place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
