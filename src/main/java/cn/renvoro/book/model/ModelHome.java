/*
 * Gathers several typed lists into one object: education, video, book, notice, watch, info and
 * audio entries plus a list of banner strings. Every getter returns a fresh empty ArrayList when
 * its field is null, so callers can iterate without null checks.
 */
package cn.renvoro.book.model;

import java.util.ArrayList;
import java.util.List;

public class ModelHome {
    private List<ModelEducation> educations;

    private List<ModelVideo> videos;

    private List<ModelBook> books;

    /**
     * Banner entries are plain strings rather than a model type.
     */
    private List<String> banner;

    private List<ModelNotice> news;

    private List<ModelWatch> roadNews;

    private List<ModelInfo> infos;

    /**
     * When sjzs is null, a new list is returned on each call, so items added to that returned list
     * are not stored; call setSjzs to keep them.
     */
    public List<ModelAudio> getSjzs() {
        return sjzs == null ? new ArrayList<>() : sjzs;
    }

    public void setSjzs(List<ModelAudio> sjzs) {
        this.sjzs = sjzs;
    }

    /**
     * Declared after its accessors, which Java allows, since field order does not affect the
     * getter and setter above.
     */
    private List<ModelAudio> sjzs;

    public List<ModelVideo> getVideos() {
        return videos == null ? new ArrayList<>() : videos;
    }

    public void setVideos(List<ModelVideo> videos) {
        this.videos = videos;
    }

    public List<ModelEducation> getEducations() {
        return educations == null ? new ArrayList<>() : educations;
    }

    public void setEducations(List<ModelEducation> educations) {
        this.educations = educations;
    }

    public List<ModelInfo> getInfos() {
        return infos == null ? new ArrayList<>() : infos;
    }

    public void setInfos(List<ModelInfo> infos) {
        this.infos = infos;
    }

    public List<String> getBanner() {
        return banner == null ? new ArrayList<>() : banner;
    }

    public void setBanner(List<String> banner) {
        this.banner = banner;
    }

    public List<ModelNotice> getNews() {
        return news == null ? new ArrayList<>() : news;
    }

    public void setNews(List<ModelNotice> news) {
        this.news = news;
    }

    public List<ModelWatch> getRoadNews() {
        return roadNews == null ? new ArrayList<>() : roadNews;
    }

    public void setRoadNews(List<ModelWatch> roadNews) {
        this.roadNews = roadNews;
    }

    public List<ModelBook> getBooks() {
        return books == null ? new ArrayList<>() : books;
    }

    public void setBooks(List<ModelBook> books) {
        this.books = books;
    }
}
