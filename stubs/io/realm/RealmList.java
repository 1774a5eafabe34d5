// Stand-in for Realm's RealmList: a plain ArrayList. The store in Realm removes deleted objects
// from every stored RealmList, which is how a managed list follows deletions.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
