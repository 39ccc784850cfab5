/*
 * Callback that receives a rotation amount and a point given as two coordinates.
 */
package com.welvavan.lenongzhijia.weight;

interface OnRotateListener {
    void onRotate(float degree, float px, float py);
}
