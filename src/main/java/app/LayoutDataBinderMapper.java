/*
 * Turns a layout id and an inflated root view into the matching data-binding object. A layout id
 * is first mapped through layoutIds to a local number from 1 to 17, and that number selects a
 * switch case. The case checks the root view's tag against the one string expected for that
 * layout, then constructs one binding class or throws. getLayoutId runs the other way, from a root
 * tag to a layout id through tagLayoutIds, and convertBrIdToString maps a variable index to its
 * name in brNames. The static tables are filled once when the class loads and are only read
 * afterwards in this class, so the two maps and the switch must list the same layouts.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.AccountBindingImpl;
import app.databinding.AccountTypeBinding;
import app.databinding.CreditsAvailableInlayBindingImpl;
import app.databinding.FragmentAccountBindingImpl;
import app.databinding.FragmentEditSingleStitchBindingImpl;
import app.databinding.FragmentStoreBindingImpl;
import app.databinding.InlayBuyCreditsBindingImpl;
import app.databinding.LearningFinishedBindingImpl;
import app.databinding.LearningIntroductionBindingImpl;
import app.databinding.LearningTrainingBindingImpl;
import app.databinding.MainScreenBindingImpl;
import app.databinding.DallaDexBindingImpl;
import app.databinding.ScreenshotDetailsBinding;
import app.databinding.ShareOptionsBinding;
import app.databinding.ShareOrExportBinding;
import app.databinding.FragmentStitchedScreenshotBindingImpl;
import app.databinding.TitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

/**
 * Generated DataBinder mapper; maps layout ids to their binding classes.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {

    /**
     * Maps a layout id to a local case number. SparseIntArray.get returns 0 for an absent key, so
     * 0 means an unknown layout and the numbering starts at 1. The capacity of 17 matches the
     * seventeen entries put below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(17);

    static {
        // Each local number here must equal the switch case in getDataBinder(View) that builds
        // this layout's binding. If only one side is renumbered, a layout either throws on its own
        // tag or builds another layout's class.
        layoutIds.put(LayoutRes.dialog_details, 1);
        layoutIds.put(LayoutRes.dialog_export, 2);
        layoutIds.put(LayoutRes.dialog_share, 3);
        layoutIds.put(LayoutRes.fragment_account, 4);
        layoutIds.put(LayoutRes.fragment_edit_single_stitch, 5);
        layoutIds.put(LayoutRes.fragment_gallery, 6);
        layoutIds.put(LayoutRes.fragment_learning_finished, 7);
        layoutIds.put(LayoutRes.fragment_learning_introduction, 8);
        layoutIds.put(LayoutRes.fragment_learning_training, 9);
        layoutIds.put(LayoutRes.fragment_manual_stitching, 10);
        layoutIds.put(LayoutRes.fragment_stitched_screenshot, 11);
        layoutIds.put(LayoutRes.fragment_store, 12);
        layoutIds.put(LayoutRes.inlay_basic_user, 13);
        layoutIds.put(LayoutRes.inlay_credits_available, 14);
        layoutIds.put(LayoutRes.inlay_details_banner_no_internet, 15);
        layoutIds.put(LayoutRes.inlay_premium_user, 16);
        layoutIds.put(LayoutRes.inlay_stitched_screenshot_banner_reupload_request, 17);
    }

    /** Root tag of each layout above to its layout id, for binding a view by its tag alone. */
    public static final HashMap<String, Integer> tagLayoutIds = new HashMap<String, Integer>(17);

    static {
        // Keys are the tags the root views carry, which are the layout name plus a _0 suffix. Each
        // string must match exactly the string compared in the same layout's switch case in
        // getDataBinder.
        tagLayoutIds.put("layout/dialog_details_0", LayoutRes.dialog_details);
        tagLayoutIds.put("layout/dialog_export_0", LayoutRes.dialog_export);
        tagLayoutIds.put("layout/dialog_share_0", LayoutRes.dialog_share);
        tagLayoutIds.put("layout/fragment_account_0", LayoutRes.fragment_account);
        tagLayoutIds.put("layout/fragment_edit_single_stitch_0", LayoutRes.fragment_edit_single_stitch);
        tagLayoutIds.put("layout/fragment_gallery_0", LayoutRes.fragment_gallery);
        tagLayoutIds.put("layout/fragment_learning_finished_0", LayoutRes.fragment_learning_finished);
        tagLayoutIds.put("layout/fragment_learning_introduction_0", LayoutRes.fragment_learning_introduction);
        tagLayoutIds.put("layout/fragment_learning_training_0", LayoutRes.fragment_learning_training);
        tagLayoutIds.put("layout/fragment_manual_stitching_0", LayoutRes.fragment_manual_stitching);
        tagLayoutIds.put("layout/fragment_stitched_screenshot_0", LayoutRes.fragment_stitched_screenshot);
        tagLayoutIds.put("layout/fragment_store_0", LayoutRes.fragment_store);
        tagLayoutIds.put("layout/inlay_basic_user_0", LayoutRes.inlay_basic_user);
        tagLayoutIds.put("layout/inlay_credits_available_0", LayoutRes.inlay_credits_available);
        tagLayoutIds.put("layout/inlay_details_banner_no_internet_0", LayoutRes.inlay_details_banner_no_internet);
        tagLayoutIds.put("layout/inlay_premium_user_0", LayoutRes.inlay_premium_user);
        tagLayoutIds.put("layout/inlay_stitched_screenshot_banner_reupload_request_0", LayoutRes.inlay_stitched_screenshot_banner_reupload_request);
    }

    /** BR ids of the variables the bindings set: 0 all, 1 account, 2 checked, 3 the (view/store) model. */
    public static final String[] brNames = {"_all", "account", "checked", "model"};

    @Override
    public int getLayoutId(String tag) {
        // A null tag skips the map lookup. A null tag and a tag with no entry both end as 0, which
        // callers must read as no layout. Example: "layout/fragment_store_0" yields
        // LayoutRes.fragment_store, while "layout/fragment_store_1" yields 0.
        Integer layoutId = tag == null ? null : tagLayoutIds.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int id) {
        // The bounds check keeps negative or too-large ids from indexing the array. With four
        // names, ids 0 to 3 return a name, and 4 or -1 return null.
        return id >= 0 && id < brNames.length ? brNames[id] : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a fresh list holding a new DataBinderMapperImpl on each call, which makes the
        // library mapper this mapper's only dependency. The capacity of 1 matches the single
        // entry.
        ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(1);
        mappers.add(new DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id maps to 0 and fails the check below. It then returns null without
        // reading the view's tag, so layouts this mapper does not list pass through without error.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for layouts this mapper knows. A null tag throws a plain
            // RuntimeException before any case runs.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag using equals on the expected String. A tag of another
            // type, or another layout's tag, throws IllegalArgumentException naming the layout and
            // the tag received. Example: the fragment_store layout id gives local number 12. A
            // root tagged "layout/fragment_store_0" then yields a new FragmentStoreBindingImpl,
            // while a root tagged "layout/fragment_account_0" throws.
            switch(localizedLayoutId) {
                case  1:
                    if ("layout/dialog_details_0".equals(tag)) {
                        return new ScreenshotDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_details is invalid. Received: " + tag);
                case  2:
                    if ("layout/dialog_export_0".equals(tag)) {
                        return new ShareOrExportBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_export is invalid. Received: " + tag);
                case  3:
                    if ("layout/dialog_share_0".equals(tag)) {
                        return new ShareOptionsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
                case  4:
                    if ("layout/fragment_account_0".equals(tag)) {
                        return new FragmentAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
                case  5:
                    if ("layout/fragment_edit_single_stitch_0".equals(tag)) {
                        return new FragmentEditSingleStitchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_single_stitch is invalid. Received: " + tag);
                case  6:
                    if ("layout/fragment_gallery_0".equals(tag)) {
                        return new MainScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
                case  7:
                    if ("layout/fragment_learning_finished_0".equals(tag)) {
                        return new LearningFinishedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_learning_finished is invalid. Received: " + tag);
                case  8:
                    if ("layout/fragment_learning_introduction_0".equals(tag)) {
                        return new LearningIntroductionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_learning_introduction is invalid. Received: " + tag);
                case  9:
                    if ("layout/fragment_learning_training_0".equals(tag)) {
                        return new LearningTrainingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_learning_training is invalid. Received: " + tag);
                // The binding class a layout gets is set only by this switch. For example, case 10
                // (fragment_manual_stitching) builds DallaDexBindingImpl, so trace this switch
                // rather than the class names when checking what a layout produces.
                case  10:
                    if ("layout/fragment_manual_stitching_0".equals(tag)) {
                        return new DallaDexBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_manual_stitching is invalid. Received: " + tag);
                case  11:
                    if ("layout/fragment_stitched_screenshot_0".equals(tag)) {
                        return new FragmentStitchedScreenshotBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_stitched_screenshot is invalid. Received: " + tag);
                case  12:
                    if ("layout/fragment_store_0".equals(tag)) {
                        return new FragmentStoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
                case  13:
                    if ("layout/inlay_basic_user_0".equals(tag)) {
                        return new AccountTypeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for inlay_basic_user is invalid. Received: " + tag);
                case  14:
                    if ("layout/inlay_credits_available_0".equals(tag)) {
                        return new AccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for inlay_credits_available is invalid. Received: " + tag);
                case  15:
                    if ("layout/inlay_details_banner_no_internet_0".equals(tag)) {
                        return new TitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for inlay_details_banner_no_internet is invalid. Received: " + tag);
                case  16:
                    if ("layout/inlay_premium_user_0".equals(tag)) {
                        return new CreditsAvailableInlayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for inlay_premium_user is invalid. Received: " + tag);
                // Case 17 is the highest local number. Adding a layout needs a new number in
                // layoutIds, a tag in tagLayoutIds and a new case here.
                case  17:
                    if ("layout/inlay_stitched_screenshot_banner_reupload_request_0".equals(tag)) {
                        return new InlayBuyCreditsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for inlay_stitched_screenshot_banner_reupload_request is invalid. Received: " + tag);
            }
        }
        // Reached only for an unknown layout id, because every case from 1 to 17 either returns or
        // throws, and layoutIds holds no other values.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the layout lookup, so views[0] below always
        // exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // For a known layout, only the first view's tag is checked for null. No branch here
            // constructs a binding, so every call that does not throw returns null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
