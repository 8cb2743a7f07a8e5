// Stand-in for the Realm database library (io.realm), which is not available here.
// Base class of the app's stored model classes.
package io.realm;

public abstract class RealmObject {
}
