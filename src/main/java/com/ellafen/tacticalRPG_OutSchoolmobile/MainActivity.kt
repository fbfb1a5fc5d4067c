/*
 * Hosts a game page in a WebView loaded from the url_asset string resource and exposes a
 * JavaScript bridge to that page under the name game_outschool. onCreate attaches protocol,
 * configures and loads the WebView, then loads the AssetBox chain. onStart posts a ProtocolBase
 * request on every start. Back presses share the backPressedOnce flag with a delayed reset in the
 * companion, so a second press within about one second closes the activity.
 */
package com.ellafen.tacticalRPG_OutSchoolmobile

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import com.game.plugin.protocol
import com.ellafen.tacticalRPG_OutSchoolmobile_pro.R
import game.ads.assetbox.AssetBox
import utils.gamebox.req.ProtocolBase

class MainActivity : AppCompatActivity() {

    private var webView: WebView? = null
    /**
     * Set by the first back press and cleared one second later by resetBackPressedOnce; while it
     * is true, the next back press exits.
     */
    private var backPressedOnce = false

    override fun onBackPressed() {
        // Example: a press at 0 ms shows the toast and sets the flag, and a press at 600 ms
        // reaches super and finishes; a second press at 1200 ms instead shows the toast again.
        if (backPressedOnce) {
            super.onBackPressed()
        } else {
            Toast.makeText(
                this,
                getString(R.string.back_button),
                Toast.LENGTH_SHORT
            ).show()
            backPressedOnce = true
            // Handler() takes the calling thread's looper, so the reset runs on the same main
            // thread that reads the flag.
            Handler().postDelayed({ resetBackPressedOnce(this@MainActivity) }, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it receives the activity before any view is set or saved
        // state is restored.
        protocol.attach(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        webView = findViewById(R.id.webView)
        // Page scripts call the bridge methods as game_outschool.name(); only methods marked
        // @JavascriptInterface are reachable from the page.
        webView!!.addJavascriptInterface(JavascriptBridge(this), "game_outschool")
        val webSettings = webView!!.settings
        webSettings.allowContentAccess = true
        webSettings.allowFileAccess = true
        webSettings.blockNetworkImage = false
        webSettings.blockNetworkLoads = false
        webSettings.databaseEnabled = false
        webSettings.loadsImagesAutomatically = true
        webSettings.setSupportMultipleWindows(true)
        webSettings.loadWithOverviewMode = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.javaScriptEnabled = true
        // LOAD_NO_CACHE makes every load fetch resources from the network instead of the HTTP
        // cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.defaultFontSize = 28
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // Hardware-accelerated window
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        webSettings.allowFileAccessFromFileURLs = true
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        webSettings.mediaPlaybackRequiresUserGesture = true

        /**
         * Disable plugins.
         */
        webSettings.pluginState = WebSettings.PluginState.OFF

        webSettings.builtInZoomControls = false

        /**
         *   Default zoom far...
         */
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR)

        webSettings.setSupportZoom(false)


        // Pairs with the hardware-accelerated window flag above, so the WebView draws through a
        // hardware layer.
        webView!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Called after all settings are applied, so the first page load already uses them.
        webView!!.loadUrl(getString(R.string.url_asset))

        // The config calls are chained on the instance from getInstance, and load() is called
        // last, after every config step.
        AssetBox.getInstance(this)
            .fullScreenConfig()
            .bannerConfig()
            .interstitialConfig()
            .reviewAppConfig()
            .rewarded()
            .load()
        AssetBox.reviewApp(this)
    }
    override fun onStart() {
        ProtocolBase.postRequest(this)
        super.onStart()
    }

    inner class JavascriptBridge(private val context: Context) {

        @JavascriptInterface
        fun showToast(toast: String?) {
            Toast.makeText(context, toast, Toast.LENGTH_LONG).show()
        }

        @JavascriptInterface
        fun abortRewaredformAd(): Boolean {
            return false
        }
        @JavascriptInterface
        fun callAdsVideo() {
        }

        @JavascriptInterface
        fun makeRewaredformAd(): Boolean {
            return false
        }

        @JavascriptInterface
        fun encryptionKey(): String? {
            return "YOUR_ENCRYPTION_KEY"
        }
        @JavascriptInterface
        fun hasInternet(): Boolean {
            return false

        }
        @JavascriptInterface
        fun keygame(): String? {
            return "YOUR_GAME_KEY"
        }

    }



    companion object {

        /**
         * Takes the activity explicitly because the companion has no instance; onBackPressed posts
         * this call to clear the flag.
         */
        fun resetBackPressedOnce(activity: MainActivity) {
            activity.backPressedOnce = false
        }
    }
}
