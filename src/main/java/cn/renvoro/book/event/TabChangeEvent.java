package cn.renvoro.book.event;

/**
 * 切换主页面底部标签，位置为 MainActivity 中标签的下标（0 首页，1 党建，2 图书，3 视听，4 我的）
 */
public class TabChangeEvent {

    private int mTabPosition;

    public TabChangeEvent(int tabPosition) {
        this.mTabPosition = tabPosition;
    }

    public int getmTabPosition() {
        return mTabPosition;
    }
}
