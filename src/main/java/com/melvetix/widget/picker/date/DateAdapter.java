/*
 * Feeds a RecyclerView one cell per grid slot of the shown month, with leading nulls so day 1
 * lands in its weekday column, Monday first. Selection is a start and end LocalDate in the
 * adapter's zone; binding highlights every day between them and greys days outside the min and
 * max. A click starts a new selection or, in multi-date mode, extends a one-day selection forward,
 * then reports the selected days as start-of-day ZonedDateTimes. setYear and setMonth only store
 * and announce values; the grid is rebuilt only by notifyUpdateDaysOfMonth.
 */
package com.melvetix.widget.picker.date;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.time.LocalDate;
import java.time.Month;
import java.time.Year;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Month grid (7 columns, Monday first) picking one day or a range of days between a min and a max date. */
public class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ZoneId zoneId = ZoneId.systemDefault();
    private Year year = Year.now();
    private Month month = YearMonth.now().getMonth();
    private boolean multiDate;
    private LocalDate minDate, maxDate, start, end;
    private final List<LocalDate> days = new ArrayList<>();
    private Function1<Year, Unit> onYearChanged = y -> Unit.INSTANCE;
    private Function1<Month, Unit> onMonthChanged = m -> Unit.INSTANCE;
    private Function2<List<ZonedDateTime>, Object, Unit> onDatesChanged = (l, o) -> Unit.INSTANCE;
    private Function0<Unit> onDisableDateClickListener = () -> Unit.INSTANCE;

    /**
     * Set this before the min, max or selection, as those convert to local dates when they are
     * set.
     */
    public void setZoneId(ZoneId zoneId) { this.zoneId = zoneId; }
    public Year getYear() { return year; }
    public void setYear(Year year) { this.year = year; onYearChanged.invoke(year); }
    public Month getMonth() { return month; }
    public void setMonth(Month month) { this.month = month; onMonthChanged.invoke(month); }
    public YearMonth getSelectedYearMonth() { return year.atMonth(month); }
    public boolean isMultiDate() { return multiDate; }
    public void setMultiDate(boolean multiDate) {
        this.multiDate = multiDate;
        // Leaving multi-date mode keeps only the start day.
        if (!multiDate && start != null) end = start;
        notifyDataSetChanged();
    }
    /**
     * A null clears that bound.
     */
    public void setMinDate(ZonedDateTime min) { minDate = min == null ? null : min.withZoneSameInstant(zoneId).toLocalDate(); }
    public void setMaxDate(ZonedDateTime max) { maxDate = max == null ? null : max.withZoneSameInstant(zoneId).toLocalDate(); }
    public Function1<Year, Unit> getOnYearChanged() { return onYearChanged; }
    public void setOnYearChanged(Function1<Year, Unit> l) { onYearChanged = l; }
    public Function1<Month, Unit> getOnMonthChanged() { return onMonthChanged; }
    public void setOnMonthChanged(Function1<Month, Unit> l) { onMonthChanged = l; }
    public Function2<List<ZonedDateTime>, Object, Unit> getOnDatesChanged() { return onDatesChanged; }
    public void setOnDatesChanged(Function2<List<ZonedDateTime>, Object, Unit> l) { onDatesChanged = l; }
    public void setOnDisableDateClickListener(Function0<Unit> l) { onDisableDateClickListener = l; }

    public void updateSelected(ZonedDateTime s, ZonedDateTime e) {
        start = s == null ? null : s.withZoneSameInstant(zoneId).toLocalDate();
        // A null end selects the start day alone.
        end = e == null ? start : e.withZoneSameInstant(zoneId).toLocalDate();
        notifyDataSetChanged();
    }

    /** Rebuilds the grid of the shown month and tells the year and month labels. */
    public void notifyUpdateDaysOfMonth() {
        days.clear();
        LocalDate first = getSelectedYearMonth().atDay(1);
        // Pads by the weekday value minus one, e.g. a month starting on Wednesday (3) gets 2 empty
        // cells.
        for (int i = 1; i < first.getDayOfWeek().getValue(); i++) days.add(null);
        for (int d = 0; d < first.lengthOfMonth(); d++) days.add(first.plusDays(d));
        onYearChanged.invoke(year);
        onMonthChanged.invoke(month);
        notifyDataSetChanged();
    }

    private boolean enabled(LocalDate d) {
        // Both bounds are inclusive.
        return (minDate == null || !d.isBefore(minDate)) && (maxDate == null || !d.isAfter(maxDate));
    }

    private void click(LocalDate d) {
        if (!enabled(d)) { onDisableDateClickListener.invoke(); return; }
        // Extends only a single-day selection to a later day: start=end=5th, click the 9th gives
        // 5–9; clicking the 12th next restarts at the 12th alone.
        if (multiDate && start != null && start.equals(end) && d.isAfter(start)) end = d;
        else start = end = d;
        List<ZonedDateTime> list = new ArrayList<>();
        // Lists every day from start to end inclusive, each at its start of day in the zone; the
        // second callback argument is null.
        for (LocalDate x = start; !x.isAfter(end); x = x.plusDays(1)) list.add(x.atStartOfDay(zoneId));
        notifyDataSetChanged();
        onDatesChanged.invoke(list, null);
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 16, 0, 16);
        // An empty anonymous subclass, as RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(tv) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        LocalDate d = days.get(position);
        tv.setText(d == null ? "" : String.valueOf(d.getDayOfMonth()));
        // Padding cells get no click listener, so they cannot be selected.
        tv.setOnClickListener(d == null ? null : v -> click(d));
        boolean selected = d != null && start != null && !d.isBefore(start) && !d.isAfter(end);
        tv.setContentDescription(d == null ? null : d.toString());
        tv.setSelected(selected);
        tv.setBackgroundColor(selected ? 0xFF1565C0 : Color.TRANSPARENT);
        // Selected days are white, enabled days dark and padding or out-of-range days light grey.
        tv.setTextColor(selected ? Color.WHITE : d != null && enabled(d) ? 0xFF212121 : 0xFFBDBDBD);
    }

    @Override
    public int getItemCount() { return days.size(); }
}
