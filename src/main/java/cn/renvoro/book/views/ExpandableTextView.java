/*
 * Shows text cut to a set number of lines, ending in an ellipsis and a colored open suffix, and on
 * click switches to the full text plus a close suffix. setOriginalText builds both versions once
 * by measuring them with StaticLayout. Suffix colors and the new-line option must therefore be set
 * before it too, because later changes do not rebuild the texts. A click swaps the shown text and
 * can animate the view's height between the two measured heights.
 */
package cn.renvoro.book.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 可展开的文本：超过最大行数时截断并在末尾显示“展开”，点击展开全文并显示“收起”，再点击收起。
 * initWidth 与 setMaxLines 须在 setOriginalText 之前调用。
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final String OPEN_SUFFIX = " 展开";
    private static final String CLOSE_SUFFIX = " 收起";
    private static final long ANIMATION_DURATION = 300;

    /**
     * 收起时的最大行数；0 表示不限，不截断
     */
    private int mMaxLines;
    /**
     * 控件宽度（含内边距），用于计算折行
     */
    private int mInitWidth;
    private boolean mHasAnimation;
    /**
     * “收起”是否另起一行
     */
    private boolean mCloseInNewLine;
    private int mOpenSuffixColor;
    private int mCloseSuffixColor;

    /**
     * 截断文本 + “展开”
     */
    private CharSequence mClosedText;
    /**
     * 全文 + “收起”
     */
    private CharSequence mOpenedText;
    /**
     * True only when setOriginalText measured more lines than mMaxLines; clicks do nothing
     * otherwise.
     */
    private boolean mExpandable;
    private boolean mClosed = true;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Until set, both suffixes take the view's text color as it is at construction.
        mOpenSuffixColor = getCurrentTextColor();
        mCloseSuffixColor = getCurrentTextColor();
        // The whole view is the click target, not just the suffix.
        setOnClickListener(v -> switchOpenClose());
    }

    public void initWidth(int width) {
        mInitWidth = width;
    }

    /**
     * Only recorded: the cut is made in setOriginalText, so the opened text is not limited.
     */
    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
    }

    public void setHasAnimation(boolean hasAnimation) {
        mHasAnimation = hasAnimation;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        mCloseInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int color) {
        mOpenSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        mCloseSuffixColor = color;
    }

    public void setOriginalText(CharSequence text) {
        mClosed = true;
        mExpandable = false;
        mClosedText = text;
        mOpenedText = text;
        Layout layout = createLayout(text);
        // Example: with mMaxLines 3, a text that lays out to 5 lines becomes expandable. With
        // mMaxLines 0, or a 3-line text, both versions stay the plain original.
        if (mMaxLines > 0 && layout.getLineCount() > mMaxLines) {
            mExpandable = true;

            SpannableStringBuilder opened = new SpannableStringBuilder(text);
            if (mCloseInNewLine) {
                opened.append("\n");
            }
            appendSuffix(opened, CLOSE_SUFFIX, mCloseSuffixColor);
            mOpenedText = opened;

            // Cut at the end of the last allowed line, then shorten until the ellipsis and the
            // suffix fit on that line too.
            int end = layout.getLineEnd(mMaxLines - 1);
            SpannableStringBuilder closed = buildClosedText(text, end);
            // Each pass drops one character and measures again. The loop stops at end 0 even if
            // the suffix alone still overflows.
            while (end > 0 && createLayout(closed).getLineCount() > mMaxLines) {
                end--;
                closed = buildClosedText(text, end);
            }
            mClosedText = closed;
        }
        setText(mClosedText);
    }

    private SpannableStringBuilder buildClosedText(CharSequence text, int end) {
        CharSequence cut = text.subSequence(0, end);
        // A line break left at the cut would push the suffix onto a line of its own.
        while (cut.length() > 0 && cut.charAt(cut.length() - 1) == '\n') {
            cut = cut.subSequence(0, cut.length() - 1);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(cut);
        builder.append(ELLIPSIS);
        appendSuffix(builder, OPEN_SUFFIX, mOpenSuffixColor);
        return builder;
    }

    private void appendSuffix(SpannableStringBuilder builder, String suffix, int color) {
        // The span covers exactly the appended suffix, and EXCLUSIVE_EXCLUSIVE keeps later
        // appended text uncolored.
        int start = builder.length();
        builder.append(suffix);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Layout createLayout(CharSequence text) {
        // Wraps at initWidth when set, else at the current width, minus horizontal padding. Before
        // the first layout getWidth is 0. Example: 720 with 16 padding on each side wraps at 688.
        int width = (mInitWidth > 0 ? mInitWidth : getWidth()) - getPaddingLeft() - getPaddingRight();
        return new StaticLayout(text, getPaint(), Math.max(width, 0), Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    /**
     * 点击切换展开 / 收起；文本未被截断时无效果
     */
    private void switchOpenClose() {
        if (!mExpandable) {
            return;
        }
        mClosed = !mClosed;
        CharSequence target = mClosed ? mClosedText : mOpenedText;
        if (!mHasAnimation) {
            setText(target);
            return;
        }
        // The current height is read before setText, and the target height is measured off-screen,
        // so the animation runs from the old size to the new one.
        int startHeight = getHeight();
        int endHeight = createLayout(target).getHeight() + getCompoundPaddingTop() + getCompoundPaddingBottom();
        setText(target);
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            getLayoutParams().height = (int) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restoring WRAP_CONTENT lets the view size itself again; without it the height
                // stays fixed at the last frame's value.
                getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                requestLayout();
            }
        });
        animator.start();
    }
}
