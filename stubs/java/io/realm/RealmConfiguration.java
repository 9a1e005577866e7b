// Stand-in for Realm (the served one needs native code a JVM can't load): the configuration; the in-memory store has no file or schema, so it holds nothing.
package io.realm;

public class RealmConfiguration {
    private RealmConfiguration() {
    }

    public static class Builder {
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
