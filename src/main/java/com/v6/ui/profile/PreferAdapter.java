/*
 * Builds each preference chip from a layout showing the entry's name. It gives the chip a spoken
 * description prefixed by the category name, or by "Content type" when flagged. Selection and
 * paging come from SelectPagerAdapter, which keeps the given list itself.
 */
package com.v6.ui.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.v6.data.response.PreferRes;

import java.util.ArrayList;

/**
 * Entries of one preference category (or of the content types) as selectable chips.
 */
public class PreferAdapter extends SelectPagerAdapter<PreferRes.Data.ContentFilters> {
    private final LayoutInflater inflater;
    private final String categoryName;
    /**
     * Must be set before pages are built. Existing chips keep their old description until the
     * pages are rebuilt.
     */
    private boolean contentTypes;

    public PreferAdapter(FragmentManager fragmentManager, ArrayList<PreferRes.Data.ContentFilters> list, Context context,
                         String tagPrefix, String categoryName) {
        super(list);
        inflater = LayoutInflater.from(context);
        this.categoryName = categoryName;
    }

    public void setContentTypes(boolean contentTypes) {
        this.contentTypes = contentTypes;
    }

    @Override
    protected View itemView(ViewGroup container, PreferRes.Data.ContentFilters item) {
        TextView view = (TextView) inflater.inflate(com.cyrozo.ixrodex.R.layout.v6_item_select_prefer, container, false);
        view.setText(item.getName());
        // Category "Topics" with entry "Remote" reads as "Topics: Remote"; a null name reads as
        // "null".
        view.setContentDescription((contentTypes ? "Content type" : categoryName) + ": " + item.getName());
        return view;
    }
}
