/*
 * Either click hands the listener the same item object, of type T.
 */
package com.belvevio.xingye.ui.baseAdapter;

/**
 * 条目上两个不同的点击
 */
public interface OnItemDoubleClickListener<T> {
    void onItemOneClick(T t);

    void onItemTwoClick(T t);
}
