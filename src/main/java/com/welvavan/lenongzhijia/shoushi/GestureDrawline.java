/*
 * Draws a 3×3 grid of points and follows one finger stroke at a time. It collects the points whose
 * circles the finger enters, in the order they are visited. onTouchEvent starts a fresh pattern on
 * down, extends it on move, and on up hands the digit string to the callback, comparing it with
 * the password when verifying. clearDrawlineState and the delayed clearTask reset states and
 * selected. While a delayed clear is pending, onDraw paints the line and the chosen points red.
 * All geometry is recomputed from the current view size on each call.
 */
package com.welvavan.lenongzhijia.shoushi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3×3 gesture grid: draws the points and the line through the chosen ones, and reads the
 * finger. The grid fills the view in nine equal cells, numbered 1..9 left to right, top to
 * bottom; a pattern is the string of the numbers passed over, in order.
 */
public class GestureDrawline extends View {

    /**
     * onGestureCodeInput gets every finished pattern; a verifying grid then also calls
     * checkedSuccess or checkedFail against its password.
     */
    public interface GestureCallBack {
        /**
         * Called before checkedSuccess or checkedFail for the same pattern.
         */
        void onGestureCodeInput(String inputCode);

        void checkedSuccess();

        void checkedFail();
    }

    private final boolean isVerify;
    /**
     * A null password is stored as "". Patterns reaching the compare are never empty, so a
     * verifying grid without a password always fails.
     */
    private final String passWord;
    private final GestureCallBack callBack;

    /**
     * One entry per point, indexed row*3+col, holding one of the Constants.POINT_STATE_* values
     * that onDraw reads.
     */
    private final int[] states = new int[9];
    /**
     * Holds point indexes in visiting order. hit keeps it free of duplicates.
     */
    private final List<Integer> selected = new ArrayList<Integer>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * True between a down and its up or cancel. Moves outside that window are ignored, and the
     * line to the finger is drawn only then.
     */
    private boolean touching;
    private float touchX, touchY;
    /**
     * Set while a delayed clear waits. onDraw uses it to draw the connecting lines red.
     */
    private boolean clearPending;

    /**
     * Always removed before a new post or a new touch, so at most one clear is pending.
     */
    private final Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            clearNow();
        }
    };

    public GestureDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.isVerify = isVerify;
        this.passWord = passWord == null ? "" : passWord;
        this.callBack = callBack;
    }

    private float centerX(int index) {
        // index % 3 gives the column and index / 3 the row. For example, index 5 in a 900-wide
        // view is column 2, so x = 2.5 × 300 = 750.
        return (index % 3 + 0.5f) * getWidth() / 3f;
    }

    private float centerY(int index) {
        return (index / 3 + 0.5f) * getHeight() / 3f;
    }

    private float radius() {
        // The radius is 30% of a cell's smaller side, so a 900×1200 view gives 300 × 0.3 = 90 px.
        // Since 2r is below the distance between centers, the circles never overlap.
        return Math.min(getWidth(), getHeight()) / 3f * 0.3f;
    }

    /** Adds the point under (x, y), if any and not chosen yet. */
    private void hit(float x, float y) {
        float r = radius();
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            // A point counts only when an event lands inside its circle. A fast move that skips
            // over a circle between two events does not select it.
            if (dx * dx + dy * dy <= r * r && !selected.contains(i)) {
                selected.add(i);
                states[i] = Constants.POINT_STATE_SELECTED;
            }
        }
    }

    private void clearNow() {
        // Clearing the flag also turns the drawing back from red.
        clearPending = false;
        selected.clear();
        for (int i = 0; i < 9; i++) {
            states[i] = Constants.POINT_STATE_NORMAL;
        }
        invalidate();
    }

    /**
     * Clears the drawn pattern; with a delay, the pattern shows as wrong until then (a new touch
     * clears it at once).
     */
    public void clearDrawlineState(long delayTime) {
        // Drops any earlier delayed clear so that only the latest request's timing applies.
        removeCallbacks(clearTask);
        if (delayTime > 0) {
            // Only the chosen points turn red. The lines turn red through clearPending.
            for (int i : selected) {
                states[i] = Constants.POINT_STATE_WRONG;
            }
            clearPending = true;
            invalidate();
            postDelayed(clearTask, delayTime);
        } else {
            clearNow();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels a pending delayed clear and wipes the old pattern
                // immediately.
                removeCallbacks(clearTask);
                clearNow();
                touching = true;
                hit(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    hit(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                // An up without a matching down, for example after a cancel, is ignored.
                if (!touching) {
                    break;
                }
                touching = false;
                // The lift position is tested too, so a point under the lifted finger counts.
                hit(x, y);
                // A tap between points selects nothing and fires no callback. A finished pattern
                // stays drawn until clearDrawlineState is called.
                if (selected.isEmpty()) {
                    break;
                }
                // Index i becomes digit i+1, so indexes 0, 4, 8 give "159".
                StringBuilder code = new StringBuilder();
                for (int i : selected) {
                    code.append(i + 1);
                }
                String inputCode = code.toString();
                callBack.onGestureCodeInput(inputCode);
                if (isVerify) {
                    if (passWord.equals(inputCode)) {
                        callBack.checkedSuccess();
                    } else {
                        callBack.checkedFail();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                clearNow();
                break;
        }
        touchX = x;
        touchY = y;
        invalidate();
        // Returning true claims the gesture, so the following move and up events come here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        boolean wrong = clearPending;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 6f);
        paint.setColor(wrong ? Color.RED : Color.rgb(0x4c, 0xaf, 0x50));
        // Each segment joins two consecutive chosen points in visiting order.
        for (int k = 1; k < selected.size(); k++) {
            int a = selected.get(k - 1);
            int b = selected.get(k);
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), paint);
        }
        if (touching && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }

        // The circles are drawn after the lines so the points sit on top. Selected and wrong
        // points are filled, and the others are gray outlines.
        for (int i = 0; i < 9; i++) {
            if (states[i] == Constants.POINT_STATE_SELECTED) {
                paint.setColor(Color.rgb(0x4c, 0xaf, 0x50));
                paint.setStyle(Paint.Style.FILL);
            } else if (states[i] == Constants.POINT_STATE_WRONG) {
                paint.setColor(Color.RED);
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setColor(Color.GRAY);
                paint.setStyle(Paint.Style.STROKE);
            }
            canvas.drawCircle(centerX(i), centerY(i), r, paint);
        }
    }
}
