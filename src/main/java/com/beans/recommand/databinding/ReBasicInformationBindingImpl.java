/*
 * Binds a PublishActivityInfo and a click listener onto the basic-information form views. The
 * constructor locates 52 views through mapBindings, hands them to the superclass, clears their
 * binding tags and schedules a full bind. setActivityInfo and setClickListener each store a value,
 * raise a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits under the lock and writes activity fields into text, image, visibility and adapter calls,
 * and the listener onto the tappable views, redoing only the groups whose bits are set.
 * mDirtyFlags is the state shared by the setters, invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.beans.recommand.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beans.zijia.BR;

public class ReBasicInformationBindingImpl extends ReBasicInformationBinding {

    /**
     * No included layouts, so mapBindings resolves only views that belong to this layout itself.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 21 to 51 of the bindings array; slots 0 to 20 are views that
        // mapBindings finds by their binding tags instead. These slot numbers must stay in step
        // with the indices read in the three-argument constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.beans.recommand.R.id.layout_basic_info_title, 21);
        sViewsWithIds.put(com.beans.recommand.R.id.scrollview_basic_info, 22);
        sViewsWithIds.put(com.beans.recommand.R.id.tv_change_cover, 23);
        sViewsWithIds.put(com.beans.recommand.R.id.layout_group_main_title, 24);
        sViewsWithIds.put(com.beans.recommand.R.id.layout_main_title, 25);
        sViewsWithIds.put(com.beans.recommand.R.id.tv_main_title, 26);
        sViewsWithIds.put(com.beans.recommand.R.id.seperate_line_main_title, 27);
        sViewsWithIds.put(com.beans.recommand.R.id.layout_sub_title, 28);
        sViewsWithIds.put(com.beans.recommand.R.id.tv_sub_title, 29);
        sViewsWithIds.put(com.beans.recommand.R.id.tv_sub_title_ext, 30);
        sViewsWithIds.put(com.beans.recommand.R.id.layout_group_leave_time, 31);
        sViewsWithIds.put(com.beans.recommand.R.id.tv_subject, 32);
        sViewsWithIds.put(com.beans.recommand.R.id.imageview_subject_right_arrow, 33);
        sViewsWithIds.put(com.beans.recommand.R.id.layout_label, 34);
        sViewsWithIds.put(com.beans.recommand.R.id.tv_label, 35);
        sViewsWithIds.put(com.beans.recommand.R.id.tv_label_content, 36);
        sViewsWithIds.put(com.beans.recommand.R.id.tv_leave_time, 37);
        sViewsWithIds.put(com.beans.recommand.R.id.imageview_leave_right_arrow, 38);
        sViewsWithIds.put(com.beans.recommand.R.id.tv_end_time, 39);
        sViewsWithIds.put(com.beans.recommand.R.id.imageview_end_time_right_arrow, 40);
        sViewsWithIds.put(com.beans.recommand.R.id.layout_total_leave_days, 41);
        sViewsWithIds.put(com.beans.recommand.R.id.tv_total_leave_days, 42);
        sViewsWithIds.put(com.beans.recommand.R.id.tv_join_number, 43);
        sViewsWithIds.put(com.beans.recommand.R.id.imageview_join_number_right_arrow, 44);
        sViewsWithIds.put(com.beans.recommand.R.id.tv_deadline, 45);
        sViewsWithIds.put(com.beans.recommand.R.id.iv_right, 46);
        sViewsWithIds.put(com.beans.recommand.R.id.layout_join_place, 47);
        sViewsWithIds.put(com.beans.recommand.R.id.tv_join_place, 48);
        sViewsWithIds.put(com.beans.recommand.R.id.imageview_join_place, 49);
        sViewsWithIds.put(com.beans.recommand.R.id.tv_recruit_style, 50);
        sViewsWithIds.put(com.beans.recommand.R.id.tv_define_secret, 51);
    }

    /**
     * Allocates 52 slots, one more than the highest index (51) used in sViewsWithIds and in the
     * constructor, then delegates.
     */
    public ReBasicInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    public ReBasicInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type the superclass constructor expects, in that constructor's
        // parameter order, so a view whose type differs in the layout fails here with
        // ClassCastException. The leading 0 is the number of observable local fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[46]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[22]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags that mapBindings used to find the 21 tagged views in slots 0 to 20, so
        // those views no longer carry the binding markers.
        this.etMainTitleContent.setTag(null);
        this.etPassword.setTag(null);
        this.etSubTitleContent.setTag(null);
        this.ivCover.setTag(null);
        this.layoutDeadline.setTag(null);
        this.layoutDefineSecret.setTag(null);
        this.layoutEndTime.setTag(null);
        this.layoutLeaveTime.setTag(null);
        this.layoutMemberNum.setTag(null);
        this.layoutSubject.setTag(null);
        this.layoutRoot.setTag(null);
        this.tvDeadlineTime.setTag(null);
        this.tvEndTimeValue.setTag(null);
        this.tvJoinNumberValue.setTag(null);
        this.tvJoinPlaceContent.setTag(null);
        this.tvLeaveTimeValue.setTag(null);
        this.tvPasswordAction.setTag(null);
        this.tvOpen.setTag(null);
        this.tvSecret.setTag(null);
        this.tvSubjectName.setTag(null);
        this.tvTotalLeaveDaysValue.setTag(null);
        // Links the root view to this binding so it can be retrieved from the view later;
        // invalidateAll has to come last, after every field is assigned, because it requests a
        // bind that reads them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit 0x4; executeBindings tests both 0x5 and 0x6, so
                // this single bit makes the data block and the listener block both run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the all-ones starting value, means a bind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the two variables this layout declares, activityInfo and
        // clickListener; any other id leaves state untouched and returns false. A value of the
        // wrong type throws ClassCastException in the cast.
        boolean variableSet = true;
        if (BR.activityInfo == variableId) {
            setActivityInfo((com.beans.recommand.bean.PublishActivityInfo) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivityInfo(@Nullable com.beans.recommand.bean.PublishActivityInfo ActivityInfo) {
        // The reference is stored before bit 0x1 is raised, so the bind that requestRebind
        // triggers reads the new object; null is accepted and binds as an empty activity.
        this.mActivityInfo = ActivityInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activityInfo);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // Raising 0x2 alone reruns only the listener block in executeBindings, leaving the text,
        // image and visibility bindings as they are.
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, with the local field count of 0, so there is no
        // change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the dirty bits in one locked step, so a setter called while the views
        // are being updated marks a fresh pending bind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once into locals, and every derived value starts at null, 0 or
        // false; those starting values are what the views receive when activityInfo is null.
        com.beans.recommand.bean.PublishActivityInfo activityInfo = mActivityInfo;
        java.lang.String activityInfoPassword = null;
        int androidxDatabindingViewDataBindingSafeUnboxActivityInfoAuthType = 0;
        java.lang.Integer activityInfoAuthType = null;
        java.lang.Integer activityInfoMemberNumLimit = null;
        java.util.ArrayList<com.beans.recommand.bean.SaveItineraryDayReqDTO> activityInfoItineraryDayList = null;
        com.beans.recommand.bean.SaveItineraryDTO activityInfoItinerary = null;
        java.lang.String JavaLangStringActivityInfoTitle = null;
        int activityInfoAuthTypeEqualsInt1IntegerTypeViewVISIBLEViewGONE = 0;
        int activityInfoItineraryDayListSize = 0;
        com.beans.recommand.bean.ActivityFileDTO activityInfoCoversGet0 = null;
        java.lang.String activityInfoVenueName = null;
        com.beans.recommand.bean.VenueDTO activityInfoVenue = null;
        java.lang.Long activityInfoApplyEndTime = null;
        java.lang.Long activityInfoDestroyTime = null;
        java.lang.String activityInfoSubTitle = null;
        java.lang.Long activityInfoActivityStartTime = null;
        java.lang.String activityInfoCoversGet0FileUrl = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String activityInfoLevel2SubjectName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxActivityInfoAuthTypeEqualsInt1 = false;
        java.util.ArrayList<com.beans.recommand.bean.ActivityFileDTO> activityInfoCovers = null;

        // Runs when bit 0x1 or 0x4 is set, meaning the activity changed or everything was
        // invalidated. With activityInfo null none of the getters run, so authType stays null,
        // unboxes to 0, and the password section ends up GONE.
        if ((dirtyFlags & 0x5L) != 0) {
            if (activityInfo != null) {
                activityInfoActivityStartTime = activityInfo.getActivityStartTime();
                activityInfoApplyEndTime = activityInfo.getApplyEndTime();
                activityInfoMemberNumLimit = activityInfo.getMemberNumLimit();
                activityInfoPassword = activityInfo.getPassword();
                activityInfoLevel2SubjectName = activityInfo.getLevel2SubjectName();
                activityInfoAuthType = activityInfo.getAuthType();
                activityInfoVenue = activityInfo.getVenue();
                activityInfoSubTitle = activityInfo.getSubTitle();
                activityInfoItinerary = activityInfo.getItinerary();
                JavaLangStringActivityInfoTitle = activityInfo.getTitle();
                activityInfoCovers = activityInfo.getCovers();
                activityInfoDestroyTime = activityInfo.getDestroyTime();
            }
            // safeUnbox turns a null authType into 0, so the comparison below never has to unbox a
            // null.
            androidxDatabindingViewDataBindingSafeUnboxActivityInfoAuthType = androidx.databinding.ViewDataBinding.safeUnbox(activityInfoAuthType);
            if (activityInfoVenue != null) {
                activityInfoVenueName = activityInfoVenue.getName();
            }
            if (activityInfoItinerary != null) {
                activityInfoItineraryDayList = activityInfoItinerary.getDayList();
            }
            if (activityInfoCovers != null) {
                // getFromList returns null for an empty list, so an activity with no covers leaves
                // the cover URL null.
                activityInfoCoversGet0 = getFromList(activityInfoCovers, 0);
            }
            // Example: an authType of 1 gives true and VISIBLE; 0, 2 or null gives false and GONE.
            androidxDatabindingViewDataBindingSafeUnboxActivityInfoAuthTypeEqualsInt1 = androidxDatabindingViewDataBindingSafeUnboxActivityInfoAuthType == 1;
            if ((dirtyFlags & 0x5L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxActivityInfoAuthTypeEqualsInt1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // The day count stays 0 when the itinerary or its day list is absent, and that 0 feeds
            // both bindEndTime and bindIntervalTime.
            if (activityInfoItineraryDayList != null) {
                activityInfoItineraryDayListSize = activityInfoItineraryDayList.size();
            }
            if (activityInfoCoversGet0 != null) {
                activityInfoCoversGet0FileUrl = activityInfoCoversGet0.getFileUrl();
            }
            // the password section is only shown for auth type 1
            activityInfoAuthTypeEqualsInt1IntegerTypeViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxActivityInfoAuthTypeEqualsInt1 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The raw authType, not the unboxed int, goes to bindOpenBg and bindSecretBg, so those
        // adapters can receive null.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMainTitleContent, JavaLangStringActivityInfoTitle);
            app.recommend.adapter.BindingAdapters.bindPassword(this.etPassword, activityInfoPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSubTitleContent, activityInfoSubTitle);
            app.recommend.adapter.BindingAdapters.bindImageUrl(this.ivCover, activityInfoCoversGet0FileUrl);
            this.layoutDefineSecret.setVisibility(activityInfoAuthTypeEqualsInt1IntegerTypeViewVISIBLEViewGONE);
            app.recommend.adapter.BindingAdapters.bindStartTime(this.tvLeaveTimeValue, activityInfoActivityStartTime);
            app.recommend.adapter.BindingAdapters.bindStopTime(this.tvDeadlineTime, activityInfoApplyEndTime);
            // The end time is bound from the destroy time together with the itinerary day count;
            // both values come from the same activityInfo, so either one changes only through a
            // new activityInfo.
            app.recommend.adapter.BindingAdapters.bindEndTime(this.tvEndTimeValue, activityInfoDestroyTime, activityInfoItineraryDayListSize);
            app.recommend.adapter.BindingAdapters.bindNumLimit(this.tvJoinNumberValue, activityInfoMemberNumLimit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJoinPlaceContent, activityInfoVenueName);
            app.recommend.adapter.BindingAdapters.bindOpenBg(this.tvOpen, activityInfoAuthType);
            app.recommend.adapter.BindingAdapters.bindSecretBg(this.tvSecret, activityInfoAuthType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubjectName, activityInfoLevel2SubjectName);
            app.recommend.adapter.BindingAdapters.bindIntervalTime(this.tvTotalLeaveDaysValue, activityInfoItineraryDayListSize);
        }
        // Runs when bit 0x2 or 0x4 is set, meaning a new listener or a full invalidate. The same
        // listener goes onto all ten tappable views, and a null listener detaches the previous one
        // from each.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivCover.setOnClickListener(clickListener);
            this.layoutDeadline.setOnClickListener(clickListener);
            this.layoutEndTime.setOnClickListener(clickListener);
            this.layoutLeaveTime.setOnClickListener(clickListener);
            this.layoutMemberNum.setOnClickListener(clickListener);
            this.layoutSubject.setOnClickListener(clickListener);
            this.tvJoinPlaceContent.setOnClickListener(clickListener);
            this.tvPasswordAction.setOnClickListener(clickListener);
            this.tvOpen.setOnClickListener(clickListener);
            this.tvSecret.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityInfo
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
