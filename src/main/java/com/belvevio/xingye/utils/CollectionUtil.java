/*
 * Collection helpers that treat null as empty. size and isEmpty are the base, and the merge
 * helpers use them. addAllIgnoreContains changes left in place and returns it. removeRepeatData
 * never changes its arguments: it returns either a new list or right itself.
 */
package com.belvevio.xingye.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 功能描述:集合工具类
 */

public final class CollectionUtil {
    public CollectionUtil() {
    }

    /**
     * 集合size方法 null 安全
     */
    public static int size(final Collection<?> coll) {
        return coll == null ? 0 : coll.size();
    }

    /**
     * 集合判空 (null 视为空)
     */
    public static boolean isEmpty(final Collection<?> coll) {
        return size(coll) == 0;
    }

    /**
     * null safe
     */
    public static <T> boolean addAll(Collection<T> collection, Collection<T> datas) {
        if (collection == null || datas == null) {
            return false;
        } else {
            // Returns what Collection.addAll reports, that is, whether the target changed.
            return collection.addAll(datas);
        }
    }

    /**
     * 把一个集合全部添加到另一个集合中 (期间不会有重复元素)
     *
     * @param left  被添加的集合
     * @param right 要添加进来的集合
     * @return 被添加的集合
     */
    public static <T> Collection<T> addAllIgnoreContains(Collection<T> left, Collection<T> right) {
        // Membership is checked only against left, not among the elements being added. For
        // example, left [1] with right [2,2] becomes [1,2,2].
        if (left == null) return null;
        List tempList = new ArrayList<T>();
        if (!isEmpty(right)) {
            for (T t : right) {
                if (!left.contains(t)) {
                    tempList.add(t);//去掉相同的
                }
            }
        }
        // Returns left even when nothing was added, and also when right is null or empty.
        addAll(left, tempList);
        return left;
    }

    /**
     * 返回right中不在left里的元素 (left为null或空时返回right本身)
     */
    public static <T> List<T> removeRepeatData(List<T> left, List<T> right) {
        // A null left returns right as given, which may itself be null.
        if (left == null || right == null) return right;
        List<T> tempList = new ArrayList<T>();
        if (!isEmpty(left)) {
            // Matching uses equals through List.contains. For example, left [1,2] with right
            // [2,3,3] gives [3,3].
            for (T t : right) {
                if (!left.contains(t)) {
                    tempList.add(t);
                }
            }
        } else {
            return right;
        }
        return tempList;
    }

    /**
     * 集合排序
     */
    public static <T> boolean sort(List<T> list, Comparator<? super T> c) {
        if (list == null) {
            return false;
        }
        // Sorts the list in place; a null comparator falls back to natural ordering.
        Collections.sort(list, c);
        return true;
    }

}
