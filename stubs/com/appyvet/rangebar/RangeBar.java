// Stand-in for the appyvet RangeBar widget: a small two-pin slider over whole numbers (18 to 100
// by default). A touch picks the nearer pin and dragging moves it; the listener hears each change.
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private static final int NO_PIN = 0;
    private static final int LEFT_PIN = 1;
    private static final int RIGHT_PIN = 2;

    /**
     * The range is fixed at 18 to 100 in steps of one, with no setters and no attributes read,
     * whereas the real widget lets tickStart, tickEnd and tickInterval be set in XML or in code.
     */
    private int tickStart = 18;
    private int tickEnd = 100;

    private int leftValue = tickStart;
    private int rightValue = tickEnd;
    private int activePin = NO_PIN;

    private OnRangeBarChangeListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float pinRadius;

    public RangeBar(Context context) {
        this(context, null);
    }

    /**
     * attrs is only passed on to View here; the real RangeBar reads its own layout attributes from
     * it, such as the tick range and the bar and pin colours.
     */
    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        pinRadius = 10 * density;

        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        rangePaint.setColor(0xFF0099CC);
        rangePaint.setStrokeWidth(4 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);

        pinPaint.setColor(0xFF0099CC);
        pinPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Moves both pins, clamped to the bar and put in order, and tells the listener.
     */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        int left = clamp(Math.round(leftPinValue));
        int right = clamp(Math.round(rightPinValue));
        if (left > right) {
            int swap = left;
            left = right;
            right = swap;
        }
        leftValue = left;
        rightValue = right;
        invalidate();
        notifyListener();
    }

    public String getLeftPinValue() {
        return String.valueOf(leftValue);
    }

    public String getRightPinValue() {
        return String.valueOf(rightValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = (int) (200 * density) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) (48 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float leftX = xForValue(leftValue);
        float rightX = xForValue(rightValue);

        canvas.drawLine(trackStart(), centerY, trackEnd(), centerY, trackPaint);
        canvas.drawLine(leftX, centerY, rightX, centerY, rangePaint);
        canvas.drawCircle(leftX, centerY, pinRadius, pinPaint);
        canvas.drawCircle(rightX, centerY, pinRadius, pinPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePin = nearerPin(event.getX());
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (activePin != NO_PIN) {
                    movePin(valueForX(event.getX()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                activePin = NO_PIN;
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                activePin = NO_PIN;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int nearerPin(float x) {
        float leftDistance = Math.abs(x - xForValue(leftValue));
        float rightDistance = Math.abs(x - xForValue(rightValue));
        if (leftDistance < rightDistance) {
            return LEFT_PIN;
        }
        if (rightDistance < leftDistance) {
            return RIGHT_PIN;
        }
        // Both pins at the same place: pick the one on the side of the touch.
        return valueForX(x) < leftValue ? LEFT_PIN : RIGHT_PIN;
    }

    private void movePin(int value) {
        int oldLeft = leftValue;
        int oldRight = rightValue;
        if (activePin == LEFT_PIN) {
            leftValue = Math.min(value, rightValue);
        } else {
            rightValue = Math.max(value, leftValue);
        }
        if (leftValue != oldLeft || rightValue != oldRight) {
            invalidate();
            notifyListener();
        }
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftValue - tickStart, rightValue - tickStart,
                    String.valueOf(leftValue), String.valueOf(rightValue));
        }
    }

    private int clamp(int value) {
        return Math.max(tickStart, Math.min(tickEnd, value));
    }

    private float trackStart() {
        return getPaddingLeft() + pinRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - pinRadius;
    }

    private float xForValue(int value) {
        float length = trackEnd() - trackStart();
        if (length <= 0) {
            return trackStart();
        }
        return trackStart() + length * (value - tickStart) / (tickEnd - tickStart);
    }

    private int valueForX(float x) {
        float length = trackEnd() - trackStart();
        if (length <= 0) {
            return tickStart;
        }
        float fraction = (x - trackStart()) / length;
        return clamp(tickStart + Math.round(fraction * (tickEnd - tickStart)));
    }
}
