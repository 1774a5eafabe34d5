// Stand-in for Realm's RealmObject: the base class of the app's models. Here a model stays a
// plain Java object; it counts as managed while the in-memory store in Realm holds it.
package io.realm;

public abstract class RealmObject {

    /** Removes this object from the store and from every RealmList that holds it. */
    public final void deleteFromRealm() {
        Realm.delete(this);
    }
}
