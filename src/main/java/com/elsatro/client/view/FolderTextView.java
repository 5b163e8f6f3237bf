package com.elsatro.client.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * TextView that folds a long text to its first three lines ending in "...展开"; a tap unfolds the
 * whole text followed by "收起", the next tap folds it again. A text of up to three lines shows as
 * it is.
 */
public class FolderTextView extends AppCompatTextView {
    private static final int FOLD_LINE = 3;
    private static final String UNFOLD_TEXT = "...展开";
    private static final String FOLD_TEXT = " 收起";
    /** The text as set; what is shown is made from it. No initializer: TextView's constructor sets it first. */
    private CharSequence fullText;
    private boolean isUnfold;
    private boolean isInner;

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!isInner) {
            fullText = text;
        }
        super.setText(text, type);
    }

    @Override
    public boolean performClick() {
        isUnfold = !isUnfold;
        requestLayout();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (width > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            CharSequence shown = shownText(width);
            if (!TextUtils.equals(shown, getText())) {
                isInner = true;
                setText(shown);
                isInner = false;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private CharSequence shownText(int width) {
        CharSequence text = fullText == null ? "" : fullText;
        if (lineCount(text, width) <= FOLD_LINE) {
            return text;
        }
        if (isUnfold) {
            return text + FOLD_TEXT;
        }
        // Cut the text back from the end of the third line until it fits with "...展开".
        int end = makeLayout(text, width).getLineEnd(FOLD_LINE - 1);
        while (end > 0) {
            String candidate = text.subSequence(0, end) + UNFOLD_TEXT;
            if (lineCount(candidate, width) <= FOLD_LINE) {
                return candidate;
            }
            end--;
        }
        return UNFOLD_TEXT;
    }

    private int lineCount(CharSequence text, int width) {
        return makeLayout(text, width).getLineCount();
    }

    private StaticLayout makeLayout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
