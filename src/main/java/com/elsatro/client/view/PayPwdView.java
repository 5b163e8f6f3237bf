package com.elsatro.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Six boxes for a six-digit pay password, typed on a PwdInputMethodView. Each typed digit fills
 * the next box with a dot; the sixth calls InputCallBack.onInputFinish with the whole password.
 * clearResult empties the boxes for a fresh entry.
 */
public class PayPwdView extends View {
    private static final int PASSWORD_LENGTH = 6;
    private StringBuilder result = new StringBuilder();
    private InputCallBack inputCallBack;
    private Paint borderPaint;
    private Paint dotPaint;

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(0xFFCCCCCC);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xFF2E2E2E);
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    /**
     * Keys of the pad go to this view: a digit fills the next box, "-1" empties the last one.
     */
    public void setInputMethodView(PwdInputMethodView inputMethodView) {
        inputMethodView.setInputReceiver(new PwdInputMethodView.InputReceiver() {
            @Override
            public void receive(String num) {
                if ("-1".equals(num)) {
                    if (result.length() > 0) {
                        result.deleteCharAt(result.length() - 1);
                        invalidate();
                    }
                } else if (result.length() < PASSWORD_LENGTH) {
                    result.append(num);
                    invalidate();
                    if (result.length() == PASSWORD_LENGTH && inputCallBack != null) {
                        inputCallBack.onInputFinish(result.toString());
                    }
                }
            }
        });
    }

    /**
     * 清空输入
     */
    public void clearResult() {
        result.setLength(0);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square boxes: the height is a sixth of the width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width / PASSWORD_LENGTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float box = (float) getWidth() / PASSWORD_LENGTH;
        float half = borderPaint.getStrokeWidth() / 2;
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            canvas.drawRect(i * box + half, half, (i + 1) * box - half, getHeight() - half, borderPaint);
            if (i < result.length()) {
                canvas.drawCircle(i * box + box / 2, getHeight() / 2f, box / 8, dotPaint);
            }
        }
    }

    /**
     * 密码输入完成的回调
     */
    public interface InputCallBack {
        void onInputFinish(String result);
    }
}
