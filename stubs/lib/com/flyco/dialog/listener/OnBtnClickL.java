// Stand-in for the outside library "FlycoDialog": the listener of one MaterialDialog button.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
