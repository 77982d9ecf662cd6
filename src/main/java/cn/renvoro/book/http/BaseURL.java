/*
 * Holds the API base, the page base, and the relative path of each endpoint. BaseAPI's get and
 * post helpers pass these paths relative to the client's base URL, while its json, upload and
 * download helpers pass URL_BASE plus the path. The constants built on IMAGE_PATH are page
 * addresses, and several of them end in an open query parameter that the caller completes with an
 * id.
 */
package cn.renvoro.book.http;

public class BaseURL {

    /**
     * Ends with a slash, and the endpoint paths have no leading slash, so URL_BASE +
     * ACTION_USER_LOGIN joins as the base followed directly by user/login.
     */
    public static final String URL_BASE = "http://203.0.113.10:8081/api/";
    public static final String IMAGE_PATH = "http://203.0.113.10:8081/";
    public static final String ACTION_GET_INDEX = "homePage/app"; //首页数据获取
    public static final String GET_BOOKSHELF_NUMBER = "app/queryMyBookShelfConunt"; //书架上书籍数量
    public static final String ACTION_GET_INdEX_BOOK_LIST = "resourceBookInfo/queryResourceBookInfoByHotAndRecommanded";//获取首页书籍列表
    public static final String ACTION_GET_BOOK_INFO = "resourceBookInfo/queryResourceBookInfoById";//获取书籍信息
    public static final String ACTION_GET_SEARCH_HOT_KEYWORD = "app/primary/list"; //获取搜索页面热门搜索关键字
    public static final String ACTION_GET_SEARCH_RESULT = "bookList/by/name"; //搜索结果
    public static final String ACTION_GET_CATE_INDEX = "resourceBookInfo/queryResourceBookCategorys"; //获取分类首页信息
    public static final String ACTION_GET_CATE_BOOK = "resourceBookInfo/queryResourceBookInfoByCategtory"; //获取当前分类下数据信息
    public static final String ACTION_GET_READ_LIST = "read/list"; //获取在读列表
    public static final String ACTION_ADD_READ = "read/add"; //添加到在读列表
    public static final String ACTION_REMOVE_READ = "read/remove"; // 移除在读列表
    public static final String ACTION_GET_ORDER_LIST = "order/list";
    public static final String ACTION_GET_PAY_INFO = "order/pay";
    public static final String ACTION_USER_LOGIN = "user/login"; // 登录
    public static final String ACTION_USER_REGISTER = "user/register"; //注册
    public static final String ACTION_GET_VIDEO_LIST = "videoList/publish";
    public static final String ACTION_GET_AUDIO_LIST = "audioList/publish";
    public static final String ACTION_GET_USER_INFO = "user/queryUserInfoById"; //获取用户信息
    public static final String ACTION_GET_BOOKRACK_LIST = "resourceBookInfo/queryBookShelfListByUserId"; // 获取书架上的书
    public static final String ACTION_ADD_BOOKCARK = "resourceBookInfo/addShelf"; // 添加书到书架
    public static final String ACTION_REMOVE_BOOKCARK = "resourceBookInfo/removeShelf"; //从书架上移除书
    public static final String ACTION_GET_MY_STUDY_LIST = "userOperHistory/queryUserOperHistoryList"; //获取我的学习记录
    public static final String ACTION_GET_FILE_LIST = "fileDownload/queryFileDownloadListByUserId"; //资料下载列表
    public static final String ACTION_GET_METTING_LIST = "branchMeeting/queryBranchMeetingListByDetpId"; // 获取支部会议列表
    public static final String ACTION_GET_INFO_LIST = "news/list";
    public static final String ACTION_GET_INFO_CATE_LIST = "app/queryInformationListByCategoryType"; //资讯分类列表
    public static final String ACTION_GET_INFO_CATE_INDEX = "app/information/category"; //资讯分类首页
    public static final String ACTION_GET_MEDIA_CATE_LIST = "app/queryVideoOrAudioListByCategoryType"; //音视频分类列表
    public static final String ACTION_GET_ACTIVITY_LIST = "app/queryBranchActivitysList"; //支部活动列表
    public static final String ACTION_GET_PWD_TOKEN = "mail/sendCode"; //获取秘钥
    public static final String ACTION_CHECK_PWD_TOKEN = "mail/valiMailCode"; // 秘钥检测
    public static final String ACTION_SET_PWD = "user/resetPassword"; //重设密码
    public static final String ACTION_USER_MODIFY_PWD = "user/updatePassword"; //修改密码
    public static final String ACTION_UPLOAD_IMAGE = "user/uploadAvatar"; //修改头像
    public static final String ACTION_MODIFY_USERINFO = "user/updateAvatar";

    /**
     * Built on IMAGE_PATH rather than URL_BASE, so these pages lie outside the api path.
     */
    public static final String HTML_ABOUT = IMAGE_PATH + "/app/html/about";
    /**
     * This and the next three end in an open query parameter; the caller appends the record id,
     * e.g. HTML_NEWS_DETAIL + id.
     */
    public static final String HTML_NEWS_DETAIL = IMAGE_PATH + "/app/html/infomation?resId=";
    public static final String HTML_VIDEO_DETAIL = IMAGE_PATH + "/app/html/video?videoId=";
    public static final String HTML_AUDIO_DETAIL = IMAGE_PATH + "/app/html/audio?audioId=";
    public static final String HTML_ACTIVITY_DETAIL = IMAGE_PATH + "/app/html/activity?actId=";
    public static final String HTML_METTING_DETAIL = IMAGE_PATH + "/app/html/meeting?userId="; // + the signed-in user's id + "&mId=" + the meeting's id
    public static final String USER_HELP = IMAGE_PATH + "/app/html/protocol";
    public static final String HTML_HELP = IMAGE_PATH + "/app/html/help";
    public static final String PRIVACY_HELP = IMAGE_PATH + "/app/html/policy";
}
