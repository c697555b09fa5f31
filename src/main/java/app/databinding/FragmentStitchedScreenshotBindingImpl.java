/*
 * Binds a CroppingViewModel to a screen with a recycler view, a loading view and an included
 * reupload banner binding, bottomLayout. setViewModel, LiveData change callbacks and invalidateAll
 * each OR a bit into mDirtyFlags and request a rebind. executeBindings then reads the stitched
 * screenshot and view state LiveData, registers them for observation, and updates only what the
 * set bits affect. The banner shows only when the screenshot's tag is deleted, carries a reupload
 * request, and the view state is VIEW. The included binding shares the lifecycle owner, the view
 * model and each invalidate and execute pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.BindingAdapters;
import app.LayoutRes;
import app.ResourceIds;
import app.feature.cropping.CroppingMode;
import app.feature.cropping.CroppingViewModel;

import com.seldazo.stitchandshare.domain.entity.ReuploadRequest;
import com.seldazo.stitchandshare.domain.entity.StitchedScreenshot;
import com.seldazo.stitchandshare.domain.entity.Tag;
import com.seldazo.stitchandshare.domain.entity.TagState;
import com.seldazo.stitchandshare.presentation.widget.PokeThroughRecyclerView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FragmentStitchedScreenshotBindingImpl extends FragmentStitchedScreenshotBinding {
	public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
	public static final SparseIntArray sViewsWithIds;
	public final CoordinatorLayout rootLayout;
	public long mDirtyFlags = -1L;

	static {
		// The root layout, index 0, includes the banner layout into binding slot 3.
		sIncludes.setIncludes(0, new String[]{"inlay_stitched_screenshot_banner_reupload_request"}, new int[]{3},
				new int[]{LayoutRes.inlay_stitched_screenshot_banner_reupload_request});
		// Slots 2 and 4 to 6 are found by id; slot 1, the recycler view, is read in the
		// constructor without an id entry.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ResourceIds.loading, 2);
		sViewsWithIds.put(ResourceIds.toolbar, 4);
		sViewsWithIds.put(ResourceIds.bottomBar, 5);
		sViewsWithIds.put(ResourceIds.fab, 6);
	}

	public FragmentStitchedScreenshotBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private FragmentStitchedScreenshotBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// The 3 is the number of observable slots: 0 for the stitched screenshot, 1 for the banner
		// and 2 for the view state, matching onFieldChange.
		super(bindingComponent, root, 3, (InlayBuyCreditsBinding) bindings[3], (BottomAppBar) bindings[5], (FloatingActionButton) bindings[6], (View) bindings[2], (PokeThroughRecyclerView) bindings[1], (Toolbar) bindings[4]);
		this.rootLayout = (CoordinatorLayout) bindings[0];
		rootLayout.setTag(null);
		this.recyclerView.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 16 marks a full refresh, and each mask in executeBindings (29, 28, 24) includes
			// it.
			mDirtyFlags = 16L;
		}
		// The included banner binding is invalidated too, so it refreshes in the same cycle.
		this.bottomLayout.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included binding counts as pending here.
		if (bottomLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (3 == variableId) {
			setViewModel((CroppingViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// Each case maps a changed slot to its own dirty bit (1, 2, 4). A fieldId other than 0
		// returns false, so no rebind follows.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelStitchedScreenshot((LiveData<StitchedScreenshot>) object, fieldId);
			case 1 :
				return onChangeBanner((InlayBuyCreditsBinding) object, fieldId);
			case 2 :
				return onChangeViewModelViewState((LiveData<CroppingMode>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelStitchedScreenshot(LiveData<StitchedScreenshot> stitchedScreenshot, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeBanner(InlayBuyCreditsBinding banner, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelViewState(LiveData<CroppingMode> state, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(final CroppingViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			// Bit 8 makes the next pass re-read both LiveData values and hand the model to
			// bottomLayout.
			mDirtyFlags |= 8L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Keeps the banner's LiveData observed under the same lifecycle as this binding.
		this.bottomLayout.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void executeBindings() {
		CroppingMode loadingMode = CroppingMode.LOADING;
		long dirtyFlags;

		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}

		CroppingViewModel model = this.mViewModel;
		boolean isViewState = true;
		ReuploadRequest request = null;
		// 29 covers bits 1, 4, 8 and 16: screenshot, view state, model and full refresh.
		long screenshotFlags = dirtyFlags & 29;
		Tag tag;
		boolean isDeleted;
		LiveData<CroppingMode> state;
		CroppingMode mode;
		boolean isLoading;
		boolean isNotLoading;

		if (screenshotFlags != 0) {
			LiveData<StitchedScreenshot> stitchedScreenshot;
			if (model != null) {
				stitchedScreenshot = model.getStitchedScreenshot();
			} else {
				stitchedScreenshot = null;
			}
			// Registering slot 0 makes later value changes reach
			// onChangeViewModelStitchedScreenshot; a null LiveData drops any earlier registration.
			updateLiveDataRegistration(0, stitchedScreenshot);

			StitchedScreenshot screenshot;
			if (stitchedScreenshot != null) {
				screenshot = stitchedScreenshot.getValue();
			} else {
				screenshot = null;
			}

			if (screenshot != null) {
				tag = screenshot.getTag();
			} else {
				tag = null;
			}

			// A missing screenshot or tag counts as not deleted, since null never equals DELETED.
			isDeleted = (tag != null ? tag.getState() : null) == TagState.DELETED;
			if (screenshotFlags != 0) {
				// Bit 64 records deleted and bit 32 not deleted, for the later steps of this pass.
				dirtyFlags = isDeleted ? (dirtyFlags | 64) : (dirtyFlags | 32);
			}

			// 28 leaves out bit 1, so a screenshot-only change keeps isLoading and isNotLoading
			// false, and the loading visibility step below is skipped.
			if ((dirtyFlags & 28) != 0) {
				if (model != null) {
					state = model.viewState;
				} else {
					state = null;
				}
				updateLiveDataRegistration(2, state);

				if (state != null) {
					mode = state.getValue();
				} else {
					mode = null;
				}
				isLoading = mode == loadingMode;
				isNotLoading = mode != loadingMode;
			} else {
				state = null;
				mode = null;
				isLoading = false;
				isNotLoading = false;
			}
		} else {
			state = null;
			tag = null;
			mode = null;
			isLoading = false;
			isDeleted = false;
			isNotLoading = false;
		}

		// the reupload banner is only considered for deleted tags that carry a reupload request
		boolean isReupload = (dirtyFlags & 64) != 0 && (tag != null ? tag.getReuploadRequest() : request) != null;
		long bannerFlags = dirtyFlags & 29;
		if (bannerFlags != 0) {
			if (!isDeleted) {
				isReupload = false;
			}
			if (bannerFlags != 0) {
				// Bit 256 records that the banner may show, and 128 that it may not.
				dirtyFlags = isReupload ? (dirtyFlags | 256) : (dirtyFlags | 128);
			}
		} else {
			isReupload = false;
		}

		// The view state is read again because the banner depends on it. For example, a deleted
		// tag with a request and mode VIEW gives bits 64 and 256 and leaves isViewState true,
		// while mode LOADING sets it false.
		if ((dirtyFlags & 256) != 0) {
			if (model != null) {
				state = model.viewState;
			}
			updateLiveDataRegistration(2, state);
			if ((state != null ? state.getValue() : mode) != CroppingMode.VIEW) {
				isViewState = false;
			}
		} else {
			isViewState = false;
		}

		long visibilityFlags = dirtyFlags & 29;
		// Parsed as (visibilityFlags != 0 && isReupload) ? isViewState : false.
		boolean bannerVisible = visibilityFlags != 0 && isReupload ? isViewState : false;

		if (visibilityFlags != 0) {
			BindingAdapters.setVisible(this.bottomLayout.getRoot(), bannerVisible);
		}
		if ((dirtyFlags & 24) != 0) {
			// The model reaches the banner binding only when it was set or on a full refresh.
			this.bottomLayout.setViewModel(model);
		}
		if ((dirtyFlags & 28) != 0) {
			// contentView shows while the mode is LOADING and the recycler view otherwise; a null
			// mode counts as not loading.
			BindingAdapters.setVisible(this.contentView, isLoading);
			BindingAdapters.setVisible(this.recyclerView, isNotLoading);
		}

		// Runs the banner binding's pending work, including the model just passed to it, in this
		// same pass.
		executeBindingsOn(bottomLayout);
	}

}
