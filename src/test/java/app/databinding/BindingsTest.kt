package app.databinding

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.LayoutDataBinderMapper
import app.LayoutRes
import app.R
import com.seldazo.stitchandshare.domain.entity.Account
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Stitch_DayNight)
    private val parent = FrameLayout(context)

    private fun <T : ViewDataBinding> inflate(layout: Int): T =
        DataBindingUtil.inflate<T>(LayoutInflater.from(context), layout, parent, false).also {
            it.executePendingBindings(); shadowOf(Looper.getMainLooper()).idle()
        }

    /** Binding class of each mapper case, 1 to 17. */
    private val expected = listOf(ScreenshotDetailsBinding::class, ShareOrExportBinding::class, ShareOptionsBinding::class,
        FragmentAccountBindingImpl::class, FragmentEditSingleStitchBindingImpl::class, MainScreenBindingImpl::class,
        LearningFinishedBindingImpl::class, LearningIntroductionBindingImpl::class, LearningTrainingBindingImpl::class,
        DallaDexBindingImpl::class, FragmentStitchedScreenshotBindingImpl::class, FragmentStoreBindingImpl::class,
        AccountTypeBinding::class, AccountBindingImpl::class, TitleBindingImpl::class,
        CreditsAvailableInlayBindingImpl::class, InlayBuyCreditsBindingImpl::class)

    @Test
    fun everyMappedLayoutInflatesToItsBinding() {
        val ids = LayoutDataBinderMapper.layoutIds
        assertEquals(17, ids.size())
        for (i in 0 until ids.size()) {
            val binding = inflate<ViewDataBinding>(ids.keyAt(i))
            assertEquals(context.resources.getResourceEntryName(ids.keyAt(i)), expected[ids.valueAt(i) - 1].java, binding.javaClass)
            assertEquals(binding, DataBindingUtil.getBinding(binding.root))
        }
    }

    @Test
    fun boundCreditsReachTheirText() {
        val binding = inflate<AccountBindingImpl>(LayoutRes.inlay_credits_available)
        binding.setVariable(1, Account.Credit("Ann", null, 0L, true, false, 7))
        binding.executePendingBindings()
        assertEquals("7", binding.nameText.text.toString())
    }
}
