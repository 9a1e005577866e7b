// Stand-in for Realm (the served one needs native code a JVM can't load): base of stored models, with listeners told when a commit changes the object.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public abstract class RealmObject implements RealmModel {
    private transient List<RealmChangeListener> listeners;

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public final void removeAllChangeListeners() {
        listeners = null;
    }

    @SuppressWarnings("unchecked")
    void notifyChanged() {
        if (listeners == null) {
            return;
        }
        for (RealmChangeListener listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
