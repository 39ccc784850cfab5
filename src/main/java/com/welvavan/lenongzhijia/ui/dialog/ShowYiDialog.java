/*
 * Shows the dialog_shouyi layout in a dialog styled with buy_dialog_style; tapping iv_shouyi_close
 * dismisses it, and no data is passed in or returned.
 */
package com.welvavan.lenongzhijia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welvavan.lenongzhijia.R;

public class ShowYiDialog extends Dialog {

	public ShowYiDialog(Context context) {
		super(context, R.style.buy_dialog_style);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_shouyi);

		ImageView iv_shouyi_close = (ImageView) findViewById(R.id.iv_shouyi_close);
		iv_shouyi_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

}
