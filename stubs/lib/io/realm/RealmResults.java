// Stand-in for Realm (Realm runs only on Android): the objects a query found, in order.
package io.realm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class RealmResults<E> extends ArrayList<E> {
    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query, List<E> found) {
        super(found);
        this.query = query;
    }

    /**
     * Emits these results now, then the query's results again after each later transaction.
     */
    public Observable<RealmResults<E>> asObservable() {
        return Observable.create(subscriber -> {
            Runnable listener = () -> subscriber.onNext(query.findAll());
            query.realm.listeners.add(listener);
            subscriber.add(Subscriptions.create(() -> query.realm.listeners.remove(listener)));
            subscriber.onNext(this);
        });
    }
}
