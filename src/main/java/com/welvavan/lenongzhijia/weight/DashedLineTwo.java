/*
 * Custom view that draws one dashed stroke in a fixed ARGB colour from its top-left corner, either
 * along the top edge or down the left edge.
 */
package com.welvavan.lenongzhijia.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class DashedLineTwo extends View{
    private float realLength = 10;
    private float dashLength = 10;
    private boolean IsHorzontal = true;

    public DashedLineTwo(Context context) {
        super(context);
    }
    public DashedLineTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The setters only store values. They take effect on the next draw and do not request one.
     */
    public void setHorzontal(boolean IsHorz){
        IsHorzontal = IsHorz;
    }

    public void setRealLength(float real){
        realLength = real;
    }

    public void setDashLength(float dash){

        dashLength = dash;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#998B9399"));
        // The stroke is centred on the path, so only half of its thickness lies inside the view on
        // the edge it runs along.
        paint.setStrokeWidth(getWidth());
        Path path = new Path();
        path.moveTo(0, 0);
        // Here a true flag draws across the width and a false flag draws down the height, the
        // reverse of DashedLine.
        if(IsHorzontal){
            path.lineTo(getWidth(), 0);
        }else{
            path.lineTo(0, getHeight());
        }

        // The pattern is realLength drawn, then dashLength left as a gap, offset by a phase of 2.
        PathEffect effects = new DashPathEffect(new float[] {realLength, dashLength},2);
        paint.setPathEffect(effects);
        canvas.drawPath(path, paint);
    }
}
