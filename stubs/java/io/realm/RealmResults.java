// Stand-in for Realm (the served one needs native code a JVM can't load): the objects a query found.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
}
