/*
 * Lets an option row ask its host to pick a picture for that option or to delete it.
 */
package com.belvevio.xingye.ui.we.ui.circleBase;

import com.belvevio.xingye.ui.we.ui.circleBase.model.ItemVote;

public interface VoteCallback {
    void addPic(ItemVote item);

    void delete(ItemVote item);
}
