/*
 * Single-method callback that receives a SwipeMenu through create.
 */
package com.welvavan.lenongzhijia.weight.SwipeListView;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);

}
