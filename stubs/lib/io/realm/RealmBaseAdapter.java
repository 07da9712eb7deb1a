// Stand-in for Realm's Android adapter (Realm runs only on Android): a list adapter over query
// results; subclasses write getView.
package io.realm;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

public abstract class RealmBaseAdapter<T> extends BaseAdapter {
    protected LayoutInflater inflater;
    protected RealmResults<T> adapterData;

    public RealmBaseAdapter(Context context, RealmResults<T> data) {
        this.inflater = LayoutInflater.from(context);
        this.adapterData = data;
    }

    @Override
    public int getCount() {
        return adapterData.size();
    }

    @Override
    public T getItem(int position) {
        return adapterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
