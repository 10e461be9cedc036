/*
 * Builds region cards for the selection pager, each with a name and a promo image. An all-digit
 * promo value is used as a drawable resource id; any other non-empty value is loaded with Glide. A
 * null or empty value leaves the image as the layout defines it. The adapter starts with an empty
 * list.
 */
package com.v6.ui.profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.v6.data.response.PreferRes;

import java.util.ArrayList;

/**
 * Region cards: the promo image (a drawable id written as digits, else an image URL) over the name.
 */
public class RegionAdapter extends SelectPagerAdapter<PreferRes.Data.Regions> {
    private final LayoutInflater inflater;

    public RegionAdapter(Context context) {
        super(new ArrayList<>());
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected View itemView(ViewGroup container, PreferRes.Data.Regions item) {
        View view = inflater.inflate(com.cyrozo.ixrodex.R.layout.v6_item_select_region, container, false);
        ((TextView) view.findViewById(com.cyrozo.ixrodex.R.id.region_name)).setText(item.getName());
        ImageView image = view.findViewById(com.cyrozo.ixrodex.R.id.region_image);
        String promo = item.getPromoImage();
        // "123" becomes resource id 123. Digits beyond the int range make parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(promo) && TextUtils.isDigitsOnly(promo)) image.setImageResource(Integer.parseInt(promo));
        else if (!TextUtils.isEmpty(promo)) Glide.with(image).load(promo).into(image);
        return view;
    }
}
