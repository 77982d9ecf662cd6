/*
 * Carries a login name and an avatar; both getters turn null into "".
 */
package cn.renvoro.book.model;

/**
 * 用户信息（我的页面刷新时获取）。String getters return "" when unset.
 */
public class ModelUserInfo {

    /**
     * The underscore is kept in the accessor names getLogin_name and setLogin_name.
     */
    private String login_name;
    private String avatar;

    public String getLogin_name() {
        return login_name == null ? "" : login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
