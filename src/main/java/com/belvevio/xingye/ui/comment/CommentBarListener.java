/*
 * Lets the owner of a CommentBar handle its back button.
 */
package com.belvevio.xingye.ui.comment;

public interface CommentBarListener {

    void back();
}
