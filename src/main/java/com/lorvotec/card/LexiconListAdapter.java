/*
 * Renders SectionListItem<Lexicon> rows with two layouts: a text-only header for pinned section
 * types and a lexicon row with cover, name and an age or ">" marker. SORTER and
 * LEXICON_2_SECTION_LIST_ITEM are the comparator and mapper LexiconListActivity uses before
 * building this adapter. getView reuses row views through ViewHolder tags that record each row's
 * type.
 */
package com.lorvotec.card;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotec.card.realm.Lexicon;

import java.util.List;
import java.util.Map;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import rx.functions.Func1;
import rx.functions.Func2;

class LexiconListAdapter extends SectionListAdapter {
    private CardApplication application;
    private LayoutInflater inflater;

    /**
     * Orders by ascending index: indexes 3 and 5 give -2, so 3 comes first.
     */
    public static final Func2<? super Lexicon, ? super Lexicon, Integer> SORTER = new Func2<Lexicon, Lexicon, Integer>() {
        @Override
        public Integer call(Lexicon o1, Lexicon o2) {
            return o1.getIndex() - o2.getIndex();
        }
    };
    /**
     * An ITEM with no section map is the plain row type, the one the click listener treats as an
     * openable lexicon.
     */
    public static final Func1<Lexicon, SectionListItem<Lexicon>> LEXICON_2_SECTION_LIST_ITEM = new Func1<Lexicon, SectionListItem<Lexicon>>() {
        @Override
        public SectionListItem<Lexicon> call(Lexicon lexicon) {
            return new SectionListItem<>(lexicon, null, SectionListItem.ITEM);
        }
    };
    /**
     * Corner radius 50 and margin 0, one instance shared by every cover load.
     */
    public static RoundedCornersTransformation ROUNDED_CORNERS_TRANSFORMATION = new RoundedCornersTransformation(50, 0);

    public LexiconListAdapter(@NonNull CardApplication application, @NonNull Context context, List<SectionListItem<Lexicon>> items) {
        super(context, items);
        this.application = application;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionListItem<Lexicon> item = getItem(position);

        ViewHolder viewHolder;
        // A recycled view is reused only when its holder has the same row type, since the two
        // layouts hold different child views; otherwise a fresh view is inflated.
        if (convertView == null || item.getType() != ((ViewHolder) convertView.getTag()).type) {
            viewHolder = new ViewHolder();
            viewHolder.type = item.getType();
            if (isItemViewTypePinned(item.getType())) {
                convertView = inflater.inflate(R.layout.listview_item_lexicon_section, parent, false);
                // The section layout's root is the TextView itself, so only title is set and age
                // and image stay null.
                viewHolder.title = (TextView) convertView;
            }
            else {
                convertView = inflater.inflate(R.layout.listview_item_lexicon, parent, false);
                viewHolder.image = convertView.findViewById(R.id.imageView);
                viewHolder.title = convertView.findViewById(R.id.textView_title);
                viewHolder.age = convertView.findViewById(R.id.textView_age);
            }

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (isItemViewTypePinned(item.getType())) {
            // Section rows take their label from the NAME key of the item's section map.
            Map<String, String> map = item.getSection();
            viewHolder.title.setText(map.get(Constants.NAME));
        } else {
            viewHolder.title.setText(item.getObject().getName());

            // " > " marks a lexicon whose tap opens a further list; otherwise the age range is
            // shown, or a blank when no age is set.
            if (item.getObject().getChildren().size() > 0) {
                viewHolder.age.setText(" > ");
            } else if (item.getObject().getAge() == null) {
                viewHolder.age.setText(" ");
            } else {
                viewHolder.age.setText(context.getString(R.string.age, item.getObject().getAge().getMin(), item.getObject().getAge().getMax()));
            }

            // Reset to the default image first so a recycled row never keeps another lexicon's
            // cover; this default then serves as the placeholder below.
            viewHolder.image.setImageResource(R.mipmap.abc);
            if (item.getObject().getCover() != null) {
                // Builds the cover URL as domain plus the cover path plus "/64", so path "c/9"
                // gives the domain followed by /c/9/64; the cover object is the request tag.
                application.getPicasso().load(Uri.withAppendedPath(application.getDomain(), item.getObject().getCover().getPath() + "/64"))
                        .transform(ROUNDED_CORNERS_TRANSFORMATION)
                        .placeholder(viewHolder.image.getDrawable())
                        .tag(item.getObject().getCover())
                        .into(viewHolder.image);
            }
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView title;
        TextView age;
        ImageView image;
        int type;
    }
}
