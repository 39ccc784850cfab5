/*
 * Callback that passes one code string to its implementer through getCode.
 */
package com.welvavan.lenongzhijia.listener;

public interface ChongzhiDialogListener {
    void getCode(String code);
}
