// Stand-in for Realm (the served one needs native code a JVM can't load): told when a Realm or a stored object changes.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
