/*
 * Stand-in for cn.carbswang.android.numberpickerview.library.NumberPickerView (not served by any
 * registry here). A wheel over displayed values: the value is an index from minValue to maxValue
 * into the displayed values, the current one drawn in the middle with its neighbours above and
 * below. Dragging moves it a row per row height, a tap on the upper or lower row moves it one
 * step; past either end it wraps round, as the library does by default. The scroll listener hears
 * the touch-scroll / fling state and then idle (0) once the wheel has stopped on its new value.
 */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class NumberPickerView extends View {
    private static final int SHOWN_ROWS = 3;

    private String[] displayedValues = new String[0];
    private int minValue;
    private int maxValue;
    private int value;
    private OnScrollListener onScrollListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private Paint textPaint;
    private Paint selectedPaint;
    private int touchSlop;
    private float downY;
    private float lastY;
    private float dragOffset;
    private boolean dragging;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * scaled);
        textPaint.setColor(0xFF999999);
        selectedPaint = new Paint(textPaint);
        selectedPaint.setTextSize(18 * scaled);
        selectedPaint.setColor(0xFF2E2E2E);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDisplayedValues(String[] newDisplayedValues) {
        displayedValues = newDisplayedValues == null ? new String[0] : newDisplayedValues;
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        value = Math.max(value, minValue);
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        value = Math.min(value, maxValue);
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /** Moves the wheel to that value without telling the scroll listener. */
    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(value, maxValue));
        invalidate();
    }

    /** The displayed value the wheel stands on. */
    public String getContentByCurrValue() {
        return contentOf(value);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    private String contentOf(int v) {
        int index = v - minValue;
        return index >= 0 && index < displayedValues.length ? displayedValues[index] : "";
    }

    /** One step up (-1) or down (+1), wrapping round at both ends. */
    private int step(int v, int delta) {
        int count = maxValue - minValue + 1;
        if (count <= 0) {
            return v;
        }
        return minValue + ((v - minValue + delta) % count + count) % count;
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChange(this, state);
            }
        }
    }

    private float rowHeight() {
        return Math.max(1f, (float) getHeight() / SHOWN_ROWS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (selectedPaint.getTextSize() * 2.5f * SHOWN_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || maxValue < minValue) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                if (dragging) {
                    // Pulling down shows the values above, so the value goes down.
                    dragOffset += y - lastY;
                    float row = rowHeight();
                    while (dragOffset > row / 2) {
                        value = step(value, -1);
                        dragOffset -= row;
                    }
                    while (dragOffset < -row / 2) {
                        value = step(value, 1);
                        dragOffset += row;
                    }
                    invalidate();
                }
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap on the upper or lower row moves the wheel onto it.
                    float row = rowHeight();
                    int delta = event.getY() < row ? -1 : event.getY() > row * (SHOWN_ROWS - 1) ? 1 : 0;
                    if (delta != 0) {
                        setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                        value = step(value, delta);
                    }
                }
                dragging = false;
                dragOffset = 0;
                invalidate();
                setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (maxValue < minValue) {
            return;
        }
        float row = rowHeight();
        float centerX = getWidth() / 2f;
        float middle = getHeight() / 2f + dragOffset;
        for (int i = -SHOWN_ROWS / 2 - 1; i <= SHOWN_ROWS / 2 + 1; i++) {
            Paint paint = i == 0 ? selectedPaint : textPaint;
            float baseline = middle + i * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(contentOf(step(value, i)), centerX, baseline, paint);
        }
    }

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChange(NumberPickerView view, int scrollState);
    }
}
