/*
 * Draws a pill-shaped toggle with a white knob at the right end when checked and at the left end
 * when unchecked, and implements Checkable around one boolean. Every click goes through toggle to
 * setChecked, which is the only place the state changes, the view is invalidated and the listener
 * is told.
 */
package com.welvavan.lenongzhijia.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * The on/off switch for the SMS notice on order pages. A tap toggles it and tells the
 * OnCheckedChangeListener. It starts on (the pages start with the notice wanted) unless the layout
 * says android:checked="false".
 */
public class Switch extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(Switch view, boolean isChecked);
    }

    private boolean checked;
    private OnCheckedChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A missing attribute defaults to true, and the one-argument constructor passes null
        // attrs, which also starts checked; only an explicit false starts the switch off.
        checked = attrs == null
                || attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "checked", true);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value returns early, so the listener fires only on a real change,
        // whether that change comes from a tap or from code.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50x28 dp, which is 150x84 px at density 3; resolveSize lets an exact
        // or smaller parent spec override it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height is both the corner radius of the track and the radius of the knob's
        // circle.
        float r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(checked ? Color.rgb(0x43, 0xA0, 0x47) : Color.rgb(0xBD, 0xBD, 0xBD));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre sits one radius in from the chosen end; the radius of r - 3 leaves a
        // 3px band of track colour around it.
        canvas.drawCircle(checked ? w - r : r, r, r - 3, paint);
    }
}
