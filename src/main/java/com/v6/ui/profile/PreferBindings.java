/*
 * Fills profile preference widgets from a PreferRes response: one pager of regions, and a column
 * of titled pagers, with one for content types when that feature is on and then one per filter
 * category. Each list is shown with a synthetic first entry whose id is "-1". That entry is
 * selected only when every real entry is selected. Both public methods return without change when
 * the response is null.
 */
package com.v6.ui.profile;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import pellara.widget.CTextView;
import pellara.widget.app.App;

import com.ixrodex.R;
import com.v6.data.response.PreferRes;
import com.v6.ui.profile.widget.IndicatorViewPager;
import com.cyrozo.ixrodex.FeatureManager;
import com.cyrozo.ixrodex.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PreferBindings {

    /**
     * Reuses the adapter already set on the pager, which must be a RegionAdapter, and replaces its
     * list in place before notifying it.
     */
    public static void profileRegionViewPager(IndicatorViewPager pager, PreferRes data) {
        if (data == null) {
            return;
        }
        RegionAdapter regionAdapter = (RegionAdapter) pager.getAdapter();
        regionAdapter.getList().clear();
        PreferRes.Data.Regions all = new PreferRes.Data.Regions();
        all.setId("-1");
        all.setName("All");
        all.setPromoImage("2131232135");
        List<PreferRes.Data.Regions> list = data.getData().getRegions();
        // Starts true, so an empty region list leaves the All entry selected; any single
        // unselected region turns it off.
        boolean selAll = true;
        for (PreferRes.Data.Regions item : list) {
            if (!item.isSelected()) {
                selAll = false;
            }
        }
        all.setSelected(selAll);
        regionAdapter.getList().addAll(list);
        // All is inserted at index 0 after the regions are added, so it leads the list and the
        // regions keep their response order.
        regionAdapter.getList().add(0, all);
        regionAdapter.notifyDataSetChanged();
    }

    public static void profilePreferViewPager(LinearLayout ll, PreferRes data, FragmentManager fragmentManager) {
        if (data == null) {
            return;
        }
        // Clearing first lets this run again on a new response without stacking duplicate
        // sections.
        ll.removeAllViews();
        Context mContext = ll.getContext();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int dp8 = App.dpToPx(8);
        if(FeatureManager.isHasContentTypes()) {
            ll.addView(genPreferTitle(mContext, "CONTENT TYPES", dp8));
            ll.addView(genPreferVP(mContext, fragmentManager, params, data.getData().getContentTypes(), "Content Types", true));
        }
        List<PreferRes.Data.Filters> listFilter = data.getData().getFilters();
        for (PreferRes.Data.Filters item : listFilter) {
            ll.addView(genPreferTitle(mContext, item.getCategoryName(), dp8));
            ll.addView(genPreferVP(mContext, fragmentManager, params, item.getItems(), item.getCategoryName(), false));
        }
    }

    /**
     * Builds a fresh pager per category. The inner pager view gets a newly generated id, and that
     * id also forms the adapter's name, so two categories on one screen do not share ids or names;
     * for example, id 42 gives "fragment:42".
     */
    private static IndicatorViewPager genPreferVP(Context mContext, FragmentManager fragmentManager, LinearLayout.LayoutParams params, List<PreferRes.Data.ContentFilters> item, String categoryName, boolean isContentTypes) {
        IndicatorViewPager vp = new IndicatorViewPager(mContext);
        int vpId = AppUtil.generateViewId();
        View mViewPager = vp.findViewById(R.id.auto_size_view_pager);
        mViewPager.setId(vpId);
        vp.setLayoutParams(params);
        String mSimpleName = "fragment:" + vpId;
        PreferAdapter preferAdapter = new PreferAdapter(fragmentManager, new ArrayList<>(), mContext, mSimpleName, categoryName);
        preferAdapter.setContentTypes(isContentTypes);
        List<PreferRes.Data.ContentFilters> mfList = preferAdapter.getList();
        mfList.clear();
        PreferRes.Data.ContentFilters all = new PreferRes.Data.ContentFilters();
        all.setId("-1");
        // The label follows the category, so a category named "Topics" yields "All Topics".
        all.setName("All " + categoryName);
        boolean selAll = true;
        for (PreferRes.Data.ContentFilters mItem : item) {
            if (!mItem.isSelected()) {
                selAll = false;
            }
        }
        all.setSelected(selAll);
        // All is added to the emptied list before the items, giving it the same leading position
        // as in the region pager.
        preferAdapter.getList().add(all);
        preferAdapter.getList().addAll(item);
        vp.setAdapter(preferAdapter);
        return vp;
    }

    /**
     * Section header: 14dp bold all-caps text, with 8dp padding on three sides and 16dp below to
     * set it apart from its pager.
     */
    private static CTextView genPreferTitle(Context mContext, String cat, int dp8) {
        CTextView title = new CTextView(mContext);
        title.setText(cat);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.dpToPx(14));
        title.setPadding(dp8, dp8, dp8, dp8 * 2);
        title.setTextColor(mContext.getResources().getColor(com.cyrozo.ixrodex.R.color.font_normal));
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setAllCaps(true);
        return title;
    }
}
