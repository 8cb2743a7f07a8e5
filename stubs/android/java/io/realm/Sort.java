// Stand-in for the Realm database library (io.realm), which is not available here.
// Sort order for RealmResults.sort().
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
