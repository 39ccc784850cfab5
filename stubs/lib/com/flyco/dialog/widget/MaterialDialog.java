// Stand-in for the outside library "FlycoDialog": MaterialDialog, a plain android.app.Dialog built
// in code with a title, a content text and one to three buttons; each button calls the listener
// given at its place in setOnBtnClickL (a button without a listener closes the dialog).
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

public class MaterialDialog extends Dialog {
    private final TextView title;
    private final TextView content;
    private final TextView[] buttons = new TextView[3];
    private OnBtnClickL[] listeners = new OnBtnClickL[0];

    public MaterialDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        title = new TextView(context);
        title.setText("提示");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        content = new TextView(context);
        content.setTextColor(Color.DKGRAY);
        content.setPadding(0, pad, 0, pad);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.END);
        for (int i = 0; i < buttons.length; i++) {
            final int index = i;
            TextView button = new TextView(context);
            button.setText("确定");
            button.setTextColor(Color.BLACK);
            button.setPadding(pad, pad / 2, pad, pad / 2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < listeners.length && listeners[index] != null) listeners[index].onBtnClick();
                    else dismiss();
                }
            });
            buttons[i] = button;
            row.addView(button);
        }
        root.addView(title);
        root.addView(content);
        root.addView(row);
        setContentView(root);
        btnNum(2);
    }

    /**
     * Any num is accepted: 0 or less hides all buttons, and 3 or more shows all three; FlycoDialog
     * throws for a count outside 1 to 3.
     */
    public MaterialDialog btnNum(int num) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setVisibility(i < num ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public MaterialDialog btnText(String... texts) {
        for (int i = 0; i < texts.length && i < buttons.length; i++) buttons[i].setText(texts[i]);
        return this;
    }

    public MaterialDialog title(String text) {
        title.setText(text);
        return this;
    }

    public MaterialDialog titleTextColor(int color) {
        title.setTextColor(color);
        return this;
    }

    public MaterialDialog content(String text) {
        content.setText(text);
        return this;
    }

    /**
     * Any number of listeners is accepted, and extras are ignored; FlycoDialog throws unless one
     * to three are given.
     */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }
}
