// Stand-in for Realm's RealmQuery: equality conditions on declared field names, matched by
// reflection against the objects held in the in-memory store of io.realm.Realm.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<Field>();
    private final List<Object> values = new ArrayList<Object>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value, String.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addCondition(fieldName, value, Boolean.class);
    }

    /** Live results: the query runs again on every access. */
    public RealmResults<E> findAll() {
        return new RealmResults<E>(this);
    }

    /** The first match in insertion order, or null when nothing matches. */
    public E findFirst() {
        List<E> matches = evaluate();
        return matches.isEmpty() ? null : matches.get(0);
    }

    private RealmQuery<E> addCondition(String fieldName, Object value, Class<?> valueType) {
        Field field = null;
        for (Field f : Realm.fields(clazz)) {
            if (f.getName().equals(fieldName)) {
                field = f;
            }
        }
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName
                    + "' not found in class '" + clazz.getSimpleName() + "'.");
        }
        Class<?> type = field.getType() == boolean.class ? Boolean.class : field.getType();
        if (type != valueType) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + field.getType().getSimpleName() + ", expected " + valueType.getSimpleName() + ".");
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    /** The stored objects of the class that meet every condition, in insertion order. */
    List<E> evaluate() {
        List<E> matches = new ArrayList<E>();
        for (RealmObject object : Realm.table(clazz)) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                Object actual = Realm.read(fields.get(i), object);
                Object wanted = values.get(i);
                match = actual == null ? wanted == null : actual.equals(wanted);
            }
            if (match) {
                matches.add(clazz.cast(object));
            }
        }
        return matches;
    }
}
