/*
 * Covers the friend features across screens: the WE+ tabs 同学 (FriendFragment) and 发现
 * (ClassmateFragment), PersonActivity profiles with their add and accept commands,
 * PersonEditActivity and NickEditActivity for remarks and deletion, and FriendActivity under 我的.
 * Each test makes fresh accounts, links them on the server through befriend or direct post calls,
 * then drives the UI. It checks the screen together with the server or the local friend store read
 * by DBManager.queryFriend. Mobiles become user ids and nicknames by calling User.login on each
 * lookup, so every id, nickname or info call costs a server call. loginWithWe fetches the config
 * first so that WE+ is present.
 */
package com.belvevio.xingye.ui.contracts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.activity.FriendActivity;
import com.belvevio.xingye.activity.NickEditActivity;
import com.belvevio.xingye.im.db.DBManager;
import com.belvevio.xingye.im.db.ServerDB;
import com.belvevio.xingye.im.entity.IMMember;
import com.belvevio.xingye.oldUtils.ConfigInfo;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.utils.EncryptUtils;
import com.belvevio.xingye.utils.SharedPref;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FriendsTest extends AppTest {

    /** B11: 同学 and 我的 → 同座 list the friends the server has; the tab's search filters them by name. */
    @Test
    public void friendsAreListedAndSearched() {
        String a = newAccount(), b = newAccount(), name = nickname(b);
        befriend(a, b);
        MainActivity main = loginWithWe(a);
        FriendFragment friends = weTab(main, 2);
        RecyclerView list = friends.getView().findViewById(R.id.rvFriend);
        // Exactly one row is expected, since b is a's only friend.
        waitFor(() -> names(list).equals(List.of(name)));

        friends.getView().findViewById(R.id.ivSearch).performClick();
        // A keyword that matches no name must empty the adapter itself, not just the visible rows.
        search(friends.getView(), "没有这个人");
        assertEquals(0, list.getAdapter().getItemCount());
        // Dropping the first character checks that search matches part of a name, not only the
        // whole name.
        search(friends.getView(), name.substring(1));
        assertEquals(List.of(name), names(list));

        ((TabLayout) main.findViewById(R.id.tlMain)).getTabAt(3).select();
        idle(20);
        // The 我的 menu row is chosen by its 同座 label.
        tap(main.findViewById(R.id.rvMenus), "同座");
        FriendActivity mine = follow(FriendActivity.class);
        assertEquals(List.of(name), names(mine.findViewById(R.id.rvFriend)));
    }

    /** B12: 发现 finds people by keyword, narrows them by a filter tag, and a row opens the profile. */
    @Test
    public void peopleAreFoundByKeywordAndTag() {
        // b and c get the same sign, made unique with b's mobile, so a search for it returns just
        // those two.
        String a = newAccount(), b = newAccount(), c = newAccount(), sign = "找人" + b, name = nickname(b);
        post("User.setPersonalSign", "userId", id(b), "personalSign", sign);
        post("User.setPersonalSign", "userId", id(c), "personalSign", sign);
        // Only b gets an industry id and a label value, so the filters can later tell b from c.
        post("User.setIndustryId", "userId", id(b), "industryId", "802");
        post("User.setMoreInfo", "userId", id(b), "fildValue", "labelHave", "setValue", "1013@");
        ClassmateFragment people = people(loginWithWe(a));
        RecyclerView list = people.getView().findViewById(R.id.rvFriend);
        people.getView().findViewById(R.id.ivSearch).performClick();
        search(people.getView(), sign);
        waitFor(() -> names(list).size() == 2);
        int at = names(list).indexOf(name);   // b's row shows b's tag; reused for c, who has none, it shows none
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(at);
        assertEquals("技术", ((TextView) row.itemView.findViewById(R.id.tvTag)).getText().toString());
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(row, 1 - at);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tvTag)).getText().toString());
        people.getView().findViewById(R.id.tvFilter).performClick();
        idle(20);
        // Choosing 金融 must leave only b.
        tap(people.getView().findViewById(R.id.rvFilter), "金融");
        waitFor(() -> names(list).equals(List.of(name)));
        tap(people.getView().findViewById(R.id.rvFilter), "资金");   // 资源, a group of several choices
        waitFor(() -> names(list).isEmpty());
        people.getView().findViewById(R.id.tvReset).performClick();   // 重置 clears every group
        waitFor(() -> names(list).size() == 2);
        RecyclerView tags = people.getView().findViewById(R.id.rvFilter);
        // After the reset, every visible tag must be back to black text; rows without a tvTag view
        // give null and are skipped.
        for (int i = 0; i < tags.getChildCount(); i++) {
            TextView tag = tags.getChildAt(i).findViewById(R.id.tvTag);
            assertTrue(tag == null || tag.getCurrentTextColor() == Color.BLACK);
        }

        // Tapping b's row must open b's profile, recognised by its name.
        tap(list, name);
        PersonActivity person = follow(PersonActivity.class);
        waitFor(() -> text(person, R.id.tvName).equals(name));
    }

    /** B13: a friend's profile shows the card, their posts and the friends both have. */
    @Test
    public void profileShowsCardPostsAndCommonFriends() {
        String a = newAccount(), b = newAccount(), c = newAccount();
        befriend(a, b);
        befriend(a, c);
        // All three are friends of each other, so c is the only friend a and b share.
        befriend(b, c);
        // b publishes the post that the tvFeeds page must then show.
        post("Circle.publishMessage", "userId", id(b), "ctype", "1", "classesId", "0", "content", "今天学完了一节课");
        PersonActivity person = profile(login(a, PASSWORD), b);
        assertEquals("学员", text(person, R.id.tvUserTitle));

        click(person, R.id.tvFeeds);
        // texts walks the pager's whole view tree and collects shown TextViews, so the post is
        // found wherever its page places it.
        waitFor(() -> texts(person.findViewById(R.id.vpMain)).contains("今天学完了一节课"));
        click(person, R.id.tvFriend);
        String common = nickname(c);
        waitFor(() -> texts(person.findViewById(R.id.vpMain)).contains(common));
    }

    /** B14: a request with a reason, accepted on the other account: both then have each other as friends. */
    @Test
    public void friendRequestIsSentAndAccepted() {
        String a = newAccount(), b = newAccount();
        PersonActivity person = profile(login(a, PASSWORD), b);
        // Before any request, the left command offers 加好友.
        assertEquals("加好友", text(person, R.id.tvCmdLeft));
        click(person, R.id.llCmdLeft);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The reason is typed into the dialog's input before the positive button sends the
        // request.
        dialog.getInputEditText().setText("一起学习");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "好友申请已发送，等待对方同意".equals(ShadowToast.getTextOfLatestToast()));

        PersonActivity asker = profile(login(b, PASSWORD), a);
        // On b's side, a's profile offers 同意添加 because a request from a is pending.
        assertEquals("同意添加", text(asker, R.id.tvCmdLeft));
        click(asker, R.id.llCmdLeft);
        waitFor(() -> asker.findViewById(R.id.tvFriend).getVisibility() == View.VISIBLE);
        // Acceptance is checked in three places: b's local friend store, a's friend list on the
        // server, and b's message list, which carries the reason.
        assertTrue(friendIds(DBManager.queryFriend()).contains(id(a)));
        assertTrue(post("Circle.getFriendList", "userId", id(a)).toString().contains("\"userId\":\"" + id(b) + "\""));
        assertTrue(post("App.getMessageList", "userId", id(b), "pageIndex", "1", "pageSize", "10").toString().contains("一起学习"));
    }

    /** B16: a remark name set from the friend settings is stored and shown on the profile. */
    @Test
    public void remarkNameIsSetForAFriend() {
        String a = newAccount(), b = newAccount();
        befriend(a, b);
        PersonActivity person = profile(login(a, PASSWORD), b);
        // The title button opens the friend settings.
        click(person, R.id.ivTitleButton);
        PersonEditActivity settings = follow(PersonEditActivity.class);
        assertEquals(nickname(b), text(settings, R.id.tvNick));
        click(settings, R.id.llEdit);
        NickEditActivity nick = follow(NickEditActivity.class);
        type(nick, R.id.etChange, "老同学");
        click(nick, R.id.btnOk);
        // The profile is checked only once the edit screen is finishing.
        waitFor(nick::isFinishing);
        assertEquals("老同学", text(person, R.id.tvName));
        assertTrue(post("Circle.getFriendList", "userId", id(a)).toString().contains("\"noteName\":\"老同学\""));
    }

    /** B17: deleting a friend ends the friendship on the server and closes the settings. */
    @Test
    public void friendIsDeleted() {
        String a = newAccount(), b = newAccount();
        befriend(a, b);
        PersonActivity person = profile(login(a, PASSWORD), b);
        click(person, R.id.ivTitleButton);
        PersonEditActivity settings = follow(PersonEditActivity.class);
        click(settings, R.id.btnDelete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(settings::isFinishing);
        assertFalse(friendIds(DBManager.queryFriend()).contains(id(b)));
        assertFalse(post("Circle.getFriendList", "userId", id(a)).toString().contains(id(b)));
        // The profile, still open, falls back to 加好友 after the deletion.
        assertEquals("加好友", text(person, R.id.tvCmdLeft));
    }

    /** A profile keeps to its member: after a rotation, through repeated changes, and after another profile opened from it has closed. */
    @Test
    public void profileKeepsToItsMember() {
        String a = newAccount(), b = newAccount(), c = newAccount(), name = nickname(b), other = nickname(c);
        MainActivity main = login(a, PASSWORD);
        // Built through a Robolectric controller so that it can be recreated as a rotation would.
        ActivityController<PersonActivity> page = Robolectric.buildActivity(PersonActivity.class,
                new Intent(main, PersonActivity.class).putExtra("userId", id(b))).setup();
        waitFor(() -> text(page.get(), R.id.tvName).equals(name));
        // recreate makes a new activity instance, so person is fetched again from page.get().
        page.recreate();
        PersonActivity person = page.get();
        waitFor(() -> text(person, R.id.tvName).equals(name));

        // A one-element array lets the anonymous watcher count changes, since an inner class can
        // only capture effectively final locals.
        int[] shown = {0};
        ((TextView) person.findViewById(R.id.tvName)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { shown[0]++; }
        });
        for (String remark : new String[] {"甲", "乙", "丙"}) DBManager.setFriendNick(id(b), remark);
        // Three remark changes must rewrite the name three times; any duplicate update, such as a
        // second registration after the recreate, would push the count above 3.
        assertEquals(3, shown[0]);

        // A second profile, for c, is opened from b's and then destroyed; b's profile must still
        // act for b afterwards.
        ActivityController<PersonActivity> second = Robolectric.buildActivity(PersonActivity.class,
                new Intent(person, PersonActivity.class).putExtra("userId", id(c))).setup();
        waitFor(() -> text(second.get(), R.id.tvName).equals(other));
        second.pause().stop().destroy();
        // The add command still works after the second profile has closed, ending in the sent
        // toast.
        click(person, R.id.llCmdLeft);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "好友申请已发送，等待对方同意".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A closed 同座 screen or 同学 page lets go of the store: a later change no longer reaches it. */
    @Test
    public void closedFriendListsLetGoOfTheStore() {
        String a = newAccount(), b = newAccount();
        befriend(a, b);
        login(a, PASSWORD);
        // The login must first have filled the local store with b.
        waitFor(() -> friendIds(DBManager.queryFriend()).contains(id(b)));
        ActivityController<FriendActivity> screen = Robolectric.buildActivity(FriendActivity.class).setup();
        // A bare FragmentActivity hosts the 同学 fragment so it can be removed on its own.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendFragment page = FriendFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView screenList = screen.get().findViewById(R.id.rvFriend), pageList = page.getView().findViewById(R.id.rvFriend);
        // The count taken before closing is the baseline that both closed lists must keep after
        // the deletion below.
        int friends = screenList.getAdapter().getItemCount();
        screen.pause().stop().destroy();
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();

        // The deletion goes through ServerDB and is waited for in DBManager's store, so a list
        // still observing the store would drop b and change its count.
        ServerDB.deleteFriend(id(b));
        waitFor(() -> !friendIds(DBManager.queryFriend()).contains(id(b)));
        assertEquals(friends, screenList.getAdapter().getItemCount());
        assertEquals(friends, pageList.getAdapter().getItemCount());
    }

    /** One's own profile has no commands; a second request to the same person is refused. */
    @Test
    public void ownProfileHasNoCommandsAndARequestIsSentOnce() {
        String a = newAccount(), b = newAccount();
        MainActivity main = login(a, PASSWORD);
        PersonActivity own = profile(main, a);
        // flCmd holds the profile's commands and is hidden on one's own profile.
        assertEquals(View.GONE, own.findViewById(R.id.flCmd).getVisibility());

        // A request is sent straight to the server first, so the tap below makes a second request.
        post("Circle.addFriend", "userId", id(a), "friendId", id(b), "reason", "");
        PersonActivity person = profile(main, b);
        assertEquals("加好友", text(person, R.id.tvCmdLeft));
        click(person, R.id.llCmdLeft);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "已发送过好友申请，请等待对方同意".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The directory comes in pages of ten; scrolling to the end loads the next page, once while it is on its way. */
    @Test
    public void peopleComeInPagesOfTen() {
        // The sign is unique through a's mobile, so exactly the 21 accounts made below match it.
        String a = newAccount(), sign = "分页" + a;
        for (int i = 0; i < 21; i++) {
            post("User.setPersonalSign", "userId", id(newAccount()), "personalSign", sign);
        }
        ClassmateFragment people = people(loginWithWe(a));
        RecyclerView list = people.getView().findViewById(R.id.rvFriend);
        people.getView().findViewById(R.id.ivSearch).performClick();
        search(people.getView(), sign);
        // The first page holds 10 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && texts(list).contains(sign));
        // Scrolling far down reaches the end; the small back-and-forth moves then report more
        // scrolls at the end, which must not fetch the next page twice.
        list.scrollBy(0, 10000);
        list.scrollBy(0, -10);   // still at the end when the finger moves on
        list.scrollBy(0, 10);
        waitFor(() -> list.getAdapter().getItemCount() >= 20);
        idle(1000);
        // After a second of idle, the count must still be 20; a second load of page two would add
        // 10 more rows.
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollBy(0, 10000);
        // The third page holds the single remaining account: 21 = 10 + 10 + 1.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
    }

    /** Fetches the config as the splash screen does (it shows WE+), then logs in. */
    private static MainActivity loginWithWe(String mobile) {
        ConfigInfo.getConfigInfo();
        // The default of 1 makes this wait until the config has stored 0.
        waitFor(() -> "0".equals(SharedPref.getSysString("isAndroidChecking", "1")));
        return login(mobile, PASSWORD);
    }

    /** Opens WE+ and its sub-tab (0 课间, 1 班级, 2 同学, 3 发现); returns the sub-tab's fragment. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T weTab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.tlMain)).getTabAt(1).select();
        idle(20);
        ((TabLayout) main.findViewById(R.id.tlWePlus)).getTabAt(index).select();
        idle(20);
        ViewPager pager = main.findViewById(R.id.vpWePlus);
        // The fragment comes from the pager adapter's getItem at the same index as the selected
        // sub-tab.
        return (T) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** Opens 发现 and waits for its first list and its filter groups (whose arrival reloads the list). */
    private static ClassmateFragment people(MainActivity main) {
        ClassmateFragment people = weTab(main, 3);
        RecyclerView list = people.getView().findViewById(R.id.rvFriend), filter = people.getView().findViewById(R.id.rvFilter);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && filter.getAdapter() != null);
        return people;
    }

    /** Opens a person's profile as a tap on their avatar does, and waits for it to load. */
    private static PersonActivity profile(Activity from, String mobile) {
        PersonActivity.launch(from, id(mobile));
        PersonActivity person = follow(PersonActivity.class);
        String name = nickname(mobile);
        waitFor(() -> text(person, R.id.tvName).equals(name));
        return person;
    }

    private static void search(View screen, String keyword) {
        EditText search = screen.findViewById(R.id.etSearch);
        search.setText(keyword);
        // Setting the text and firing IME_ACTION_SEARCH imitates pressing the keyboard's search
        // key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(20);
    }

    private static List<String> names(RecyclerView list) {
        // The short idle lets pending work settle before the visible rows are read.
        idle(20);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /** The texts shown under a view. */
    private static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        // Only shown views count, so text in hidden or gone views is skipped.
        if (v instanceof TextView && v.isShown()) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return texts;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> friendIds(List<IMMember> members) {
        List<String> ids = new ArrayList<>();
        for (IMMember m : members) ids.add(m.getUserId());
        return ids;
    }

    private static JSONObject info(String mobile) {
        // A login with the MD5 of the shared password maps a mobile to its account; optJSONObject
        // gives null on a failed answer, which then fails with a NullPointerException.
        return post("User.login", "mobile", mobile, "passwd", EncryptUtils.md5(PASSWORD)).optJSONObject("data").optJSONObject("info");
    }

    private static String id(String mobile) {
        return info(mobile).optString("userId");
    }

    private static String nickname(String mobile) {
        return info(mobile).optString("nickname");
    }

    /** Makes two accounts friends on the server: a request and its acceptance. */
    private static void befriend(String a, String b) {
        // The request comes from a and the acceptance from b, with an empty reason.
        post("Circle.addFriend", "userId", id(a), "friendId", id(b), "reason", "");
        post("Circle.affirmFriend", "userId", id(b), "friendId", id(a));
    }
}
