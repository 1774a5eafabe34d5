// Stand-in for Realm's RealmResults: a live view of a query over the in-memory store in
// io.realm.Realm. Every access runs the query again, so the results follow later writes at once
// (as Realm's do on the writing thread): setting a field a query filters on, or deleting an
// object, changes size() and the positions of the following elements.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.evaluate().get(location);
    }

    @Override
    public int size() {
        return query.evaluate().size();
    }

    /** Iterates over the matches as they were when the iterator was made, like Realm's. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<E>(query.evaluate()).iterator();
    }

    public void deleteFromRealm(int location) {
        Realm.delete(get(location));
    }

    /** Deletes every current match; true when there was something to delete. */
    public boolean deleteAllFromRealm() {
        List<E> matches = query.evaluate();
        for (E object : matches) {
            Realm.delete(object);
        }
        return !matches.isEmpty();
    }
}
