/*
 * A single callback that receives the item that was clicked, of type T.
 */
package com.belvevio.xingye.ui.baseAdapter;

public interface OnItemSimpleClickListener<T> {
    void onItemClick(T t);
}
