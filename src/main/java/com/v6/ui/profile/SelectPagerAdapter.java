/*
 * Shows ContentFilters entries three to a pager screen. A subclass builds each view, which is
 * marked activated while its entry is selected. A tap toggles the entry. The entry with id "-1"
 * sets all the others, and its own state is then recomputed from them. Every change rebuilds all
 * pages.
 */
package com.v6.ui.profile;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.v6.data.response.PreferRes;

import java.util.List;

/**
 * Pages of selectable entries, three to a screen. Tapping an entry toggles it; the entry with id
 * "-1" ("All") selects or clears every entry, and is selected only while all the others are.
 */
public abstract class SelectPagerAdapter<T extends PreferRes.Data.ContentFilters> extends PagerAdapter {
    private final List<T> list;

    SelectPagerAdapter(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    protected abstract View itemView(ViewGroup container, T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes a third of the pager width, so three entries show at once.
        return 1f / 3;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T item = list.get(position);
        View view = itemView(container, item);
        view.setActivated(item.isSelected());
        view.setOnClickListener(v -> toggle(item));
        container.addView(view);
        return view;
    }

    /**
     * With entries A, B and "-1", tapping "-1" sets A and B to its new state. Unticking A clears
     * "-1". Ticking A while B is ticked ticks "-1".
     */
    private void toggle(T item) {
        item.setSelected(!item.isSelected());
        T all = null;
        boolean every = true;
        for (T entry : list) {
            if ("-1".equals(entry.getId())) all = entry;
            else if ("-1".equals(item.getId())) entry.setSelected(item.isSelected());
            else every &= entry.isSelected();
        }
        // Skipped when "-1" itself was tapped, because every stays true in that pass and would
        // undo the toggle.
        if (all != null && all != item) all.setSelected(every);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes the pager destroy and rebuild every page on notifyDataSetChanged, which refreshes
        // the activated states.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
