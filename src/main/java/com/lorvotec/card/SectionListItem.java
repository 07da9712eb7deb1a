/*
 * Immutable list row holding an object, a string map and a row type; MainActivity's section row
 * has a null object and only the map set.
 */
package com.lorvotec.card;

import java.util.Map;

public class SectionListItem<T> {

    public static final int ITEM = 0;
    /**
     * SECTION is compared with view types to decide which rows are pinned.
     */
    public static final int SECTION = 1;

    private final T object;
    private final Map<String, String> section;
    private final int type;

    public SectionListItem(T object, Map<String, String> section, int type) {
        this.object = object;
        this.section = section;
        this.type = type;
    }

    public T getObject() {
        return object;
    }

    public Map<String, String> getSection() {
        return section;
    }

    public int getType() {
        return type;
    }
}
