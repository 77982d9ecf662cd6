package cn.renvoro.book.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.renvoro.book.R;

import com.youth.xframe.base.ICallback;

/**
 * Base of the screens whose layout includes the title bar cl_title (layout_title). Like
 * BaseActivity, but the title views are looked up inside clTitle.
 */
public abstract class BaseActivityEx extends BaseAppActivity implements ICallback {

    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;

    /**
     * Called at the end of onCreate, after the base class has bound views and run initData, so
     * fields set there are ready.
     */
    protected abstract void initTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle();
    }

    /**
     * Sets toolbar_title in the title bar; toolbar_back finishes this activity.
     */
    public void initTitleToolbar(String title) {
        TextView tvTitle = (TextView) clTitle.findViewById(R.id.toolbar_title);
        tvTitle.setText(title);
        clTitle.findViewById(R.id.toolbar_back).setOnClickListener(view -> finish());
    }

    /**
     * 将 HTML 片段包成完整页面：按屏宽显示，图片不超出屏宽，正文无外边距
     */
    public String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<meta charset=\"UTF-8\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;padding:0;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * 列表行里的 WebView：透明背景、无滚动条、不抢焦点
     */
    public void initWebView(WebView webView) {
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setFocusable(false);
    }
}
