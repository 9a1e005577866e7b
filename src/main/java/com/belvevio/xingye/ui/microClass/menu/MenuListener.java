/*
 * Callback through which the popup passes on an index reported by its adapter.
 */
package com.belvevio.xingye.ui.microClass.menu;

public interface MenuListener {
    void onClick(int index);
}
