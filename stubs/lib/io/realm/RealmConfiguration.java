// Stand-in for Realm (Realm runs only on Android): each configuration holds its own in-memory
// store, opened by the first getDefaultInstance that uses it.
package io.realm;

public class RealmConfiguration {
    Realm realm;

    private RealmConfiguration() {
    }

    public static class Builder {
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
