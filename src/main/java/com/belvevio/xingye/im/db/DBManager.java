/*
 * Reads and writes the local Realm table of contacts, keyed by user id. Each method opens the
 * default Realm, runs its query or a single transaction, and closes the Realm before returning.
 * Status drives the queries: friends are "1", and saveFriends resets any friend or pending request
 * missing from the server list to "0".
 */
package com.belvevio.xingye.im.db;

import com.belvevio.xingye.im.entity.IMMember;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地联系人库（Realm）。返回的成员是库中的对象，调用方需在使用期间保持自己的 Realm 实例打开。
 */
public class DBManager {

    //好友列表（status 为 "1"），返回可修改的列表
    public static List<IMMember> queryFriend() {
        Realm realm = Realm.getDefaultInstance();
        // Results are copied into an ArrayList, so removing items from the returned list never
        // deletes rows.
        List<IMMember> list = new ArrayList<>(realm.where(IMMember.class).equalTo("status", "1").findAll());
        realm.close();
        return list;
    }

    //按称呼搜索好友
    public static List<IMMember> queryFriend(String keyword) {
        List<IMMember> list = new ArrayList<>();
        for (IMMember member : queryFriend()) {
            // A plain, case-sensitive substring match on the display name; an empty keyword
            // matches every friend.
            if (member.getCall().contains(keyword)) {
                list.add(member);
            }
        }
        return list;
    }

    //没有时返回 null
    public static IMMember getMember(String userId) {
        Realm realm = Realm.getDefaultInstance();
        IMMember member = realm.where(IMMember.class).equalTo("userId", userId).findFirst();
        realm.close();
        return member;
    }

    //添加成员，称呼为用户名
    public static void addMember(IMMember member) {
        // Any earlier remark name is overwritten with the user name, unlike in addOrUpdateMember.
        member.setCall(member.getUserName());
        save(member);
    }

    //添加或更新成员，已有的备注名保留
    public static void addOrUpdateMember(IMMember member) {
        IMMember old = getMember(member.getUserId());
        // A stored call that differs from the stored user name is treated as a remark name and
        // kept. Example: old userName "Li", call "Teacher Li" → the new record keeps "Teacher Li";
        // if the old call was "Li", the new user name is used.
        if (old != null && old.getCall() != null && !old.getCall().equals(old.getUserName())) {
            member.setCall(old.getCall());
        } else {
            member.setCall(member.getUserName());
        }
        save(member);
    }

    //好友的称呼
    public static String getFriendCall(String userId) {
        return getMember(userId).getCall();
    }

    //设置好友备注名
    public static void setFriendNick(String userId, String nick) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The id must already be stored, because findFirst returns null when no row matches.
        realm.where(IMMember.class).equalTo("userId", userId).findFirst().setCall(nick);
        realm.commitTransaction();
        realm.close();
    }

    //修改好友状态
    static void setStatus(String userId, String status) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(IMMember.class).equalTo("userId", userId).findFirst().setStatus(status);
        realm.commitTransaction();
        realm.close();
    }

    //用服务端好友列表替换本地好友：列表中的保存，不在列表中的好友和申请改为 "0"
    static void saveFriends(List<IMMember> friends) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        List<String> ids = new ArrayList<>();
        for (IMMember friend : friends) {
            ids.add(friend.getUserId());
        }
        // Runs in the same transaction as the writes below, so the reset and the save are
        // committed together. Example: local friends A and B, request C, server list A and D → B
        // and C become "0", A is updated, D is added.
        for (IMMember member : realm.where(IMMember.class).findAll()) {
            if (("1".equals(member.getStatus()) || "2".equals(member.getStatus())) && !ids.contains(member.getUserId())) {
                member.setStatus("0");
            }
        }
        for (IMMember friend : friends) {
            // Replaces the whole row for this primary key, so the local call becomes whatever
            // ServerDB derived from noteName.
            realm.copyToRealmOrUpdate(friend);
        }
        realm.commitTransaction();
        realm.close();
    }

    private static void save(IMMember member) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(member);
        realm.commitTransaction();
        realm.close();
    }
}
