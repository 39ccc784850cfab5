/*
 * Callback that passes one code string through getCode, the same shape as ChongzhiDialogListener.
 */
package com.welvavan.lenongzhijia.listener;

public interface ZhifuDialogListener {
    void getCode(String code);
}
