/*
 * Extends DownloadInfo with course data for one download: user and account ids, a course id,
 * title, name and poster, a file size, a type and a flag, a progress string and a download flag.
 * Every constructor only forwards its arguments to a matching DownloadInfo constructor, so the
 * fields declared here are filled only through setters. The class is Serializable with a fixed id,
 * and toString reports only the fields declared here, none of the DownloadInfo state.
 */
package com.torderel.platform.model;

import download.DownloadInfo;

import java.io.Serializable;

public class StudyFileModelMission extends DownloadInfo implements Serializable {
	private static final long serialVersionUID = 8215232644477025402L;
    private String userId;   //用户id

    private int courseId;  //课程id
    private String posterUrl;//封面图
    private String courseTitle;//课程标题
    private String courseName;  //课程名称
    private String downloadOd;
    /**
     * fileSize is a long while currentSize is a String, so comparing progress against size needs
     * currentSize parsed first.
     */
    private long fileSize;  //文件大小
    private int type;    //文件模式
    private int flag;
    private String currentSize;//当前已经下载的文件大小
    private boolean isDownload;
    private int id;
    private int account;  //用户账号id

    /**
     * Passes an empty string to the one-argument DownloadInfo constructor and leaves every field
     * declared here at null, 0 or false.
     */
    public StudyFileModelMission(){
        super("");
    }
    public StudyFileModelMission(String url) {
        super(url);
    }
    /**
     * The downloadOd and currentSize given here go only to DownloadInfo. This class's own fields
     * of the same names stay null until setDownloadOd or setCurrentSize is called.
     */
    public StudyFileModelMission(String url, String downloadOd,String  currentSize) {
        super(url, downloadOd, currentSize);
    }
    /**
     * Forwards all five arguments in order to DownloadInfo. loadPercent is a Boolean wrapper, so
     * it may be null, and nothing is stored in this class.
     */
    public StudyFileModelMission(String url, String downloadOd,String url2, Boolean loadPercent, String currentSize){
        super(url,downloadOd,url2,loadPercent,currentSize);
    }
    /**
     * Only super(downloadInfo) runs, so even when the argument is itself a StudyFileModelMission,
     * its course fields are not copied here.
     */
    public StudyFileModelMission(DownloadInfo downloadInfo){
        super(downloadInfo);
    }
    public int getAccount() {
        return account;
    }
    public void setAccount(int account){
        this.account = account;
    }
    public int getId() {
        return id;
    }
    public void setId(int id){
        this.id = id;
    }
    public boolean isIsDownload() {
        return isDownload;
    }
    public void setDownload(boolean download){
        this.isDownload = download;
    }
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId){
        this.userId = userId;
    }
    public int getType() {
        return type;
    }

    public void setType(int type){
        this.type = type;
    }
    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId){
        this.courseId = courseId;
    }
    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl){
        this.posterUrl = posterUrl;
    }
    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle){
        this.courseTitle = courseTitle;
    }
    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName){
        this.courseName = courseName;
    }
    public String getDownloadOd() {
        return downloadOd;
    }

    public void setDownloadOd(String downloadOd){
        this.downloadOd = downloadOd;
    }
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize){
        this.fileSize = fileSize;
    }
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag){
        this.flag = flag;
    }
    public String getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(String currentSize){
        this.currentSize = currentSize;
    }

    @Override
    public String toString() {
        return "StudyFileModelMission{" +
                "userId='" + userId + '\'' +
                ", courseId=" + courseId +
                ", courseTitle='" + courseTitle + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", id=" + id +
                ", courseName='" + courseName + '\'' +
                ", downloadOd='" + downloadOd + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", type=" + type +
                ", flag=" + flag +
                ", currentSize='" + currentSize + '\'' +
                ", isDownload=" + isDownload +
                ", account=" + account +
                '}';
    }
}
