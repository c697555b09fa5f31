// The screens as the started app shows them: MainActivity opens each one through its real NavController.
package app.screens

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.seldazo.stitchandshare.presentation.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (about 5 s at most). */
fun idleUntil(done: () -> Boolean) {
    repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
    throw AssertionError("timed out")
}

/** Starts MainActivity, navigates to [destination] (unless it starts there) and returns the screen the graph injected. */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> show(destination: Int, args: Bundle? = null): F {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    if (activity.navController.currentDestination?.id != destination) activity.navController.navigate(destination, args)
    idleUntil { true }
    return activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.last() as F
}

val Fragment.nav get() = NavHostFragment.findNavController(this)
