/*
 * Callbacks for viewing or deleting the item at a position, and for adding a picture.
 */
package com.belvevio.xingye.ui.we.ui.circlePublish;

public interface PublishNormalListener {
    void view(int position);

    void delete(int position);

    void addPic();
}
