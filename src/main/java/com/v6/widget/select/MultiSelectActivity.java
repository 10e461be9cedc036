/*
 * Screen that shows a selectable list of PickerEntity items and returns the chosen ones to the
 * caller. The caller starts it through toMultiSelectActivity with a request code, a title
 * resource, the full list, the already selected items and an optional submit label. Pressing
 * submit puts the adapter's selection into the result with RESULT_OK and goes back.
 */
package com.v6.widget.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetix.widget.title.TitleBar;
import com.v6.BaseActivity;
import com.v6.widget.cxButton.RoundRectBtn;
import com.cyrozo.ixrodex.widget.V6DividerItemDecoration;

import java.util.ArrayList;

/**
 * Multi selection
 *
 * @param <T> Must be  implements  Parcelable!
 */

public final class MultiSelectActivity<T extends PickerEntity> extends BaseActivity {

    private MultiSelectAdapter<T> adapter;
    private ArrayList<T> mSelectedData;
    private ArrayList<T> mData;
    /**
     * Key under which the result list is returned; callers read the selection from the result
     * intent with it.
     */
    public static final String MULTI_SELECT_ACTIVITY_DATA = "MULTI_SELECT_ACTIVITY_DATA";

    /**
     * Extras travel as parcelable lists, so T must be Parcelable for putParcelableArrayListExtra
     * to accept them.
     */
    public static <T extends PickerEntity> void toMultiSelectActivity(Activity mActivity, int requestCode, int title, ArrayList<T> mData, ArrayList<T> mSelectedData, String submit) {
        Intent intent = new Intent(mActivity, MultiSelectActivity.class);
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("data", mData);
        intent.putParcelableArrayListExtra("selected", mSelectedData);
        intent.putExtra("submit", submit);
        mActivity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cyrozo.ixrodex.R.layout.v6_activity_multi_select);
        // -1 marks an absent title extra, in which case the layout's default title stays.
        int title = getIntent().getIntExtra("title", -1);
        if (title != -1) {
            TitleBar mTitleBar = findViewById(com.ixrodex.lenovo2.R.id.title_bar);
            mTitleBar.setMainTitle(title);
        }
        String submit = getIntent().getStringExtra("submit");
        RoundRectBtn btnSubmit = findViewById(com.cyrozo.ixrodex.R.id.submit);
        if (!TextUtils.isEmpty(submit)) {
            btnSubmit.name(submit);
        }
        // The listener reads adapter only when tapped, after onCreate has built it. The result is
        // set before going back so the caller receives it in onActivityResult.
        btnSubmit.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(MULTI_SELECT_ACTIVITY_DATA, adapter.getSelectedIds());
            setResult(Activity.RESULT_OK, intent);
            onBackPressedSupport();
        });
        mData = getIntent().getParcelableArrayListExtra("data");
        // Without a data list there is nothing to choose, so the screen shows a toast and closes
        // before the adapter or list is built.
        if (mData == null) {
            toast("Data was empty!");
            finish();
            return;
        }
        // The selected list is passed on as read and may be null if the caller sent none.
        mSelectedData = getIntent().getParcelableArrayListExtra("selected");
        adapter = new MultiSelectAdapter<>(mData, mSelectedData);
        RecyclerView list = findViewById(com.cyrozo.ixrodex.R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        V6DividerItemDecoration decoration = new V6DividerItemDecoration(this);
        decoration.setDividerColor(com.cyrozo.ixrodex.R.color.v6_divider_line_1st);
        // The divider is 2 units thick and uses the first-level divider colour.
        decoration.setThickness(2);
        list.addItemDecoration(decoration);
        list.setAdapter(adapter);
    }


}
