// Stand-in for the Realm database library (io.realm), which is not available here.
// A plain list of records held by a model object.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {

    private static final long serialVersionUID = 1L;

    public RealmList() {
        super();
    }
}
