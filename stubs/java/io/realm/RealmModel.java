// Stand-in for Realm (the served one needs native code a JVM can't load): marks a class whose objects the store keeps.
package io.realm;

public interface RealmModel {
}
