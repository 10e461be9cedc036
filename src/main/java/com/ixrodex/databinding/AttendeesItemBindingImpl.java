/*
 * Binds one attendee row to two variables: a nullable Boolean selection flag and an
 * AttendeeEntity. Each setter stores its value, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock. It then derives texts
 * and visibilities from the entity and the checked state from the flag, and writes them into the
 * views that mapBindings found. Bit 0x1 tracks the flag, 0x2 the entity and 0x4 a full refresh, so
 * a change to one variable touches only the views that depend on it.
 */
package com.ixrodex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrodex.BR;
import com.ixrodex.R;

public class AttendeesItemBindingImpl extends AttendeesItemBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view IDs and values are slots in the array that mapBindings fills. These five
        // views carry no binding expressions and are located by ID; for example, R.id.avatar lands
        // in slot 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attendee_item_selector_avatar, 8);
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.attendee_item_selector_box_background, 10);
        sViewsWithIds.put(R.id.sm_box, 11);
        sViewsWithIds.put(R.id.attendees_item_sm_label_1, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public AttendeesItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 is the slot count and must exceed the highest slot used, 12. mapBindings walks
        // the view tree once and returns the views indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AttendeesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, so no property listeners are registered. Slots
        // 8 to 12 come from sViewsWithIds, the others from tagged views, and the casts must follow
        // the super constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.ixrodex.widget.AvatarView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            );
        // Clearing the tags that mapBindings matched on leaves them free for other uses; the views
        // themselves stay reachable through these fields.
        this.attendeeItemSelectorBox.setTag(null);
        this.attendeesItemSmLabel2.setTag(null);
        this.attendeesItemSmPercent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Records this binding on the root view so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // Queues the first pass so that the views get values even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, because bit 0x4 alone satisfies both masks 0x5
                // and 0x6 in executeBindings, so the next pass refreshes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked; it holds no nested bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. An argument of the wrong type throws ClassCastException at the
        // cast. An unknown id changes nothing and returns false so the caller can tell the
        // variable was not taken.
        boolean variableSet = true;
        if (BR.isSelected == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (BR.entity == variableId) {
            setEntity((com.ixrodex.attendees.source.entities.AttendeeEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        // Null is accepted and later unboxed to false. Bit 0x1 limits the next pass to the
        // checkbox.
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    @Override
    public void setEntity(@Nullable com.ixrodex.attendees.source.entities.AttendeeEntity Entity) {
        // A new entity, or null, sets bit 0x2. That refreshes the texts, the three text
        // visibilities and the image visibility, but not the checkbox.
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step. A setter that runs during this pass
        // therefore sets fresh bits and triggers its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works on one pair of values.
        java.lang.Boolean isSelected = mIsSelected;
        com.ixrodex.attendees.source.entities.AttendeeEntity entity = mEntity;
        java.lang.String smMatchLabel = null;
        int smMatchLabelTextViewAndroidVisibilityAndroidDrawableImageViewGoneUnless = 0;
        java.lang.String smMatchTxt = null;
        boolean entityLinkedInShown = false;
        java.lang.String entityName = null;
        java.lang.String entityTitle = null;
        boolean isSelectedBooleanUnboxed = false;
        boolean entityTitleIsEmpty = false;
        java.lang.String entityLinkedInURL = null;
        boolean entityLinkedInURLNotEmpty = false;
        boolean entityLinkedInShownWithURL = false;
        java.lang.String entityMapping = null;
        int entityTitleIsEmptyViewGONEViewVISIBLE = 0;
        boolean entityNameIsEmpty = false;
        java.lang.String entityCompany = null;
        int entityNameIsEmptyViewGONEViewVISIBLE = 0;
        boolean entityCompanyIsEmpty = false;
        int entityCompanyIsEmptyViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset selection shows an unchecked
            // box.
            isSelectedBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
        }
        // Example: an entity with mapping "85" yields the label "Your profile match is 85%" and
        // the percent text "85%". An empty name makes entityNameIsEmpty true, marks bit 0x100 and
        // hides the name view.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null entity every string stays null and linkedInShown stays false. The
                // name, title and company views then become GONE, and so does the image.
                if (entity != null) {
                    // read entity.name
                    entityName = entity.getName();
                    // read entity.linkedInShown
                    entityLinkedInShown = entity.isLinkedInShown();
                    // read entity.company
                    entityCompany = entity.getCompany();
                    // read entity.title
                    entityTitle = entity.getTitle();
                    // read entity.mapping
                    entityMapping = entity.getMapping();
                }


                // Bits 0x8 to 0x1000 record which branch each condition took during this pass.
                // They are set only on the local copy, never on mDirtyFlags; of them, only 0x400
                // decides later work.
                if((dirtyFlags & 0x6L) != 0) {
                    if(entityLinkedInShown) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read TextUtils.isEmpty(entity.name)
                    entityNameIsEmpty = android.text.TextUtils.isEmpty(entityName);
                    // read TextUtils.isEmpty(entity.company)
                    entityCompanyIsEmpty = android.text.TextUtils.isEmpty(entityCompany);
                    // read TextUtils.isEmpty(entity.title)
                    entityTitleIsEmpty = android.text.TextUtils.isEmpty(entityTitle);
                    // read ("Your profile match is ") + (entity.mapping)
                    smMatchLabel = ("Your profile match is ") + (entityMapping) + ("%");
                    // read (entity.mapping) + ("%")
                    smMatchTxt = (entityMapping) + ("%");
                if((dirtyFlags & 0x6L) != 0) {
                    // TextUtils.isEmpty is true for null as well as for an empty string, so both
                    // hide the matching text view.
                    if(entityNameIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(entityCompanyIsEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(entityTitleIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read TextUtils.isEmpty(entity.name) ? View.GONE : View.VISIBLE
                    entityNameIsEmptyViewGONEViewVISIBLE = ((entityNameIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read TextUtils.isEmpty(entity.company) ? View.GONE : View.VISIBLE
                    entityCompanyIsEmptyViewGONEViewVISIBLE = ((entityCompanyIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read TextUtils.isEmpty(entity.title) ? View.GONE : View.VISIBLE
                    entityTitleIsEmptyViewGONEViewVISIBLE = ((entityTitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // the LinkedIn URL is only read when entity.linkedInShown is set
        if ((dirtyFlags & 0x400L) != 0) {
                // When bit 0x400 is absent, entityLinkedInURLNotEmpty keeps its default false, and
                // the next block relies on that.
                if (entity != null) {
                    // read entity.linkedInURL
                    entityLinkedInURL = entity.getLinkedInURL();
                }
                // read !TextUtils.isEmpty(entity.linkedInURL)
                entityLinkedInURLNotEmpty = !android.text.TextUtils.isEmpty(entityLinkedInURL);
        }
        // The image is VISIBLE only when linkedInShown is true and the URL is non-empty. For
        // example, linkedInShown true with URL "" gives GONE.
        if ((dirtyFlags & 0x6L) != 0) {
                // read entity.linkedInShown ? !TextUtils.isEmpty(entity.linkedInURL) : false
                entityLinkedInShownWithURL = ((entityLinkedInShown) ? (entityLinkedInURLNotEmpty) : (false));
                if((dirtyFlags & 0x6L) != 0) {
                    if(entityLinkedInShownWithURL) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                smMatchLabelTextViewAndroidVisibilityAndroidDrawableImageViewGoneUnless = ((entityLinkedInShownWithURL) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Views are written only after every value is derived. Under mask 0x6 all eight
        // entity-driven setters run together, even if only one property of the entity differs.
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attendeesItemSmLabel2, smMatchLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attendeesItemSmPercent, smMatchTxt);
            this.mboundView1.setVisibility(smMatchLabelTextViewAndroidVisibilityAndroidDrawableImageViewGoneUnless);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entityName);
            this.mboundView2.setVisibility(entityNameIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entityTitle);
            this.mboundView3.setVisibility(entityTitleIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, entityCompany);
            this.mboundView4.setVisibility(entityCompanyIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // CompoundButtonBindingAdapter.setChecked writes only when the state differs, so an
            // unchanged flag does not re-fire the box's change listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.attendeeItemSelectorBox, isSelectedBooleanUnboxed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
