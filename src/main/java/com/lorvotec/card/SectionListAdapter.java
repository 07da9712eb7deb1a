/*
 * Base adapter for a pinned-section list backed by SectionListItem rows; subclasses supply the row
 * views and view types.
 */
package com.lorvotec.card;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.BaseAdapter;

import com.hb.views.PinnedSectionListView;

import java.util.List;

abstract class SectionListAdapter<T> extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private List<SectionListItem<T>> list;

    protected Context context;

    public SectionListAdapter(@NonNull Context context, List<SectionListItem<T>> list) {
        this.context = context;
        // The caller's list is stored, not copied.
        this.list = list;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Pinning works only if a subclass's getItemViewType returns the row's type, so that
        // section rows report SECTION.
        return SectionListItem.SECTION == viewType;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SectionListItem<T> getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
