/*
 * Builds a focusable popup listing the configured times of day and reports the tapped one to the
 * click listener. Each call to popup reads timestamps, format and selected once and builds fresh
 * rows, so setters must run before it. Later changes do not reach a window that is already built.
 */
package com.melvetix.widget.picker.time;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Drop-down list of times of day (milliseconds into the day, shown in [format]); a tap picks one and closes it. */
public class TimerPopup2 {
    private final int layout;
    private List<Long> timestamps = new ArrayList<>();
    private String format = "HH:mm";
    /**
     * Compared with Objects.equals against each timestamp, so null highlights no row.
     */
    private Long selected;
    private Function1<Long, Unit> onItemClickListener = t -> Unit.INSTANCE;

    public TimerPopup2(int layout) { this.layout = layout; }

    public List<Long> getTimestamps() { return timestamps; }
    public void setTimestamps(List<Long> timestamps) { this.timestamps = timestamps; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public Long getSelected() { return selected; }
    public void setSelected(Long selected) { this.selected = selected; }
    public Function1<Long, Unit> getOnItemClickListener() { return onItemClickListener; }
    public void setOnItemClickListener(Function1<Long, Unit> l) { onItemClickListener = l; }

    public PopupWindow popup(Context context) {
        View root = LayoutInflater.from(context).inflate(layout, null, false);
        // Focusable together with outside touchable lets a touch outside the window close it.
        PopupWindow window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        // The layout given to the constructor must contain a LinearLayout with this id, because
        // every row is added to it.
        LinearLayout list = root.findViewById(com.ixrodex.R.id.spaces2_dropdown_timer_list);
        // Formatting in UTC turns a millisecond count into a plain time of day whatever the device
        // zone: 34,200,000 ms shows as 09:30 with HH:mm.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(format).withZone(ZoneOffset.UTC);
        for (Long t : timestamps) {
            TextView item = new TextView(context);
            item.setPadding(24, 16, 24, 16);
            item.setText(formatter.format(Instant.ofEpochMilli(t)));
            item.setSelected(Objects.equals(t, selected));
            item.setTextColor(Objects.equals(t, selected) ? 0xFF1565C0 : 0xFF212121);
            // The window closes before the listener runs. Each row captures its own t, so it
            // reports that value.
            item.setOnClickListener(v -> { window.dismiss(); onItemClickListener.invoke(t); });
            list.addView(item);
        }
        return window;
    }
}
