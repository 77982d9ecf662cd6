/*
 * Holds the logged-in user: nine string fields, each with a plain setter and a getter that maps
 * null to "". SplashActivity builds it from the login response with FastJsonUtil, and
 * MyApplication keeps it as the current user and reads its token.
 */
package cn.renvoro.book.model;

/**
 * 登录用户，登录返回的数据，含请求所带的 token。String getters return "" when unset.
 */
public class ModelUser {

    private String userId;
    private String loginName;
    private String realName;
    private String deptName;
    /**
     * Written deptid in lower case, unlike userId, and the accessors getDeptid and setDeptid
     * follow that spelling.
     */
    private String deptid;
    private String avatar;
    private String email;
    private String phonenumber;
    private String token;

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName == null ? "" : loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getRealName() {
        return realName == null ? "" : realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDeptName() {
        return deptName == null ? "" : deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptid() {
        return deptid == null ? "" : deptid;
    }

    public void setDeptid(String deptid) {
        this.deptid = deptid;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhonenumber() {
        return phonenumber == null ? "" : phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    /**
     * MyApplication.getToken returns this value, so a user whose response had no token gives the
     * same "" as having no user at all.
     */
    public String getToken() {
        return token == null ? "" : token;
    }

    /**
     * Stores null as given; the normalisation happens only on read.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
