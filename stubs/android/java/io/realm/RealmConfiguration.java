// Stand-in for the Realm database library (io.realm), which is not available here.
// Only the store name matters: records are shared by every Realm opened with the same name.
package io.realm;

public class RealmConfiguration {

    private final String mName;
    private final boolean mDeleteIfMigrationNeeded;

    private RealmConfiguration(String name, boolean deleteIfMigrationNeeded) {
        mName = name;
        mDeleteIfMigrationNeeded = deleteIfMigrationNeeded;
    }

    public String getRealmFileName() {
        return mName;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return mDeleteIfMigrationNeeded;
    }

    public static class Builder {

        private String mName = "default.realm";
        private boolean mDeleteIfMigrationNeeded;

        public Builder() {
        }

        public Builder name(String name) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("A non-empty name is required");
            }
            mName = name;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            mDeleteIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(mName, mDeleteIfMigrationNeeded);
        }
    }
}
