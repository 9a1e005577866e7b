// Stand-in for the Easemob IM SDK (not served by any registry): groups live only as the group conversations of EMChatManager, so there is nothing to fetch or load.
package com.hyphenate.chat;

public class EMGroupManager {
    public void getJoinedGroupsFromServer() {
    }

    public void loadAllGroups() {
    }
}
