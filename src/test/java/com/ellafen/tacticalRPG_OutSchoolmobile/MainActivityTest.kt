/*
 * Robolectric tests that drive MainActivity through its lifecycle and check what it did by reading
 * shadows: the URL the WebView loaded, the bridge it registered, log entries written by the SDK
 * classes, toasts and whether the activity is finishing.
 */
package com.ellafen.tacticalRPG_OutSchoolmobile

import android.webkit.WebView
import android.widget.Toast
import com.ellafen.tacticalRPG_OutSchoolmobile_pro.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with its own created,
     * started and resumed activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val webView = shadowOf(activity.findViewById<WebView>(R.id.webView))

    @Test
    fun launchLoadsThePageWithTheBridge() {
        assertEquals("file:///android_asset/index.html", webView.lastLoadedUrl)
        assertTrue(webView.getJavascriptInterface("game_outschool") is MainActivity.JavascriptBridge)
        // The AssetBox class writes a "load" entry only from load(), so this shows that launch
        // loaded the ads.
        assertTrue(ShadowLog.getLogsForTag("AssetBox").any { it.msg.startsWith("load") })
    }

    @Test
    fun everyStartPostsARequest() {
        controller.pause().stop().restart().resume()
        // One start comes from setup() and one from restart(), so two request entries mean one per
        // start.
        assertEquals(2, ShadowLog.getLogsForTag("ProtocolBase").size)
    }

    @Test
    fun secondBackWithinASecondExits() {
        activity.onBackPressed()
        // With presses at 0 and 1000 ms, both only toast, so the exit window is shorter than 1000
        // ms.
        ShadowLooper.idleMainLooper(1000, MILLISECONDS)
        activity.onBackPressed()
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals(activity.getString(R.string.back_button), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // The next press comes 999 ms after the last one, which is inside the window, so the
        // activity finishes.
        ShadowLooper.idleMainLooper(999, MILLISECONDS)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pageToastIsShownLong() {
        (webView.getJavascriptInterface("game_outschool") as MainActivity.JavascriptBridge).showToast("hi")
        assertEquals("hi", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
    }
}
