/*
 * Tag-keyed event bus on RxJava 1. Each register call makes a new subject under the tag and
 * returns it as the caller's stream. post delivers content to every subject currently under the
 * tag, and unregister removes one subject, dropping the tag once none remain. All three methods
 * lock the bus, so registering and posting from different threads do not interleave.
 */
package com.belvevio.xingye.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 按 tag 收发事件
 */
public class RxBus {
    private static final RxBus instance = new RxBus();
    private final HashMap<Object, List<Subject>> subjects = new HashMap<>();

    public static RxBus getDefault() {
        return instance;
    }

    public synchronized <T> Observable<T> register(Object tag, Class<T> cls) {
        List<Subject> list = subjects.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            subjects.put(tag, list);
        }
        // SerializedSubject lets onNext be called from several threads. A PublishSubject replays
        // nothing, so events posted before a subscriber attaches are not seen by it.
        Subject<T, T> subject = new SerializedSubject<>(PublishSubject.<T>create());
        list.add(subject);
        return subject;
    }

    public synchronized void unregister(Object tag, Observable observable) {
        List<Subject> list = subjects.get(tag);
        if (list != null) {
            // Removal matches only the exact object register returned, since the list holds those
            // subjects.
            list.remove(observable);
            if (list.isEmpty()) {
                subjects.remove(tag);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized void post(Object tag, Object content) {
        List<Subject> list = subjects.get(tag);
        if (list != null) {
            // Loops over a copy, so a subscriber that unregisters during delivery does not change
            // the list being iterated.
            for (Subject subject : new ArrayList<>(list)) {
                subject.onNext(content);
            }
        }
    }
}
