// Stand-in for Realm (Realm runs only on Android): a query over one table of the in-memory store.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    final Realm realm;
    private final Class<E> clazz;
    /**
     * The alternatives that or() separates: an object matches when every condition of one holds.
     */
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private String sortField;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return add(object -> Objects.equals(Realm.get(object, field), value));
    }

    public RealmQuery<E> endsWith(String field, String value) {
        return add(object -> {
            Object stored = Realm.get(object, field);
            return stored != null && ((String) stored).endsWith(value);
        });
    }

    /**
     * Starts another alternative; with no condition before it, it changes nothing.
     */
    public RealmQuery<E> or() {
        if (!groups.get(groups.size() - 1).isEmpty()) {
            groups.add(new ArrayList<>());
        }
        return this;
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, find());
    }

    /**
     * Ascending by the given field.
     */
    public RealmResults<E> findAllSorted(String field) {
        sortField = field;
        return findAll();
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        groups.get(groups.size() - 1).add(condition);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<E> find() {
        List<E> found = new ArrayList<>();
        for (E object : realm.table(clazz)) {
            for (List<Predicate<Object>> group : groups) {
                if (group.stream().allMatch(condition -> condition.test(object))) {
                    found.add(object);
                    break;
                }
            }
        }
        if (sortField != null) {
            found.sort((a, b) -> ((Comparable) Realm.get(a, sortField)).compareTo(Realm.get(b, sortField)));
        }
        return found;
    }
}
