/*
 * Draws a circular progress indicator sized to the smaller side of the view: a full background
 * ring, an arc over it whose sweep is proportional to the stored progress, and the percentage text
 * inside. Each setter stores its value and calls invalidate so that onDraw repaints with it.
 */
package com.welvavan.lenongzhijia.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0-100) in the progress colour,
 * with the percentage in the middle.
 */
public class RoundProgressBar extends View {

    private int progress;
    private int progressColor = Color.rgb(0x66, 0xBB, 0x6A);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCricleProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so setProgress(150) stores 100 and setProgress(-5) stores 0; the arc's
        // sweep therefore never passes a full circle.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        // Insets the oval by half the stroke because a stroke is centred on its path; a 200px view
        // gets a 20px stroke and an oval from 10 to 190, so the ring's outer edge meets the
        // bounds.
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        // The paint is shared across draws and the previous draw left it in FILL for the text, so
        // STROKE must be set again here.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        // The float literal keeps the fraction; progress 25 gives 360f * 25 / 100 = 90 degrees, a
        // quarter turn from the top.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        // The y value is the text baseline, lowered by size/12 so the digits sit near the vertical
        // middle.
        canvas.drawText(progress + "%", size / 2, size / 2 + size / 12, paint);
    }
}
