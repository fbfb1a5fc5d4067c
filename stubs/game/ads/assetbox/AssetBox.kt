// Stand-in for the AssetBox ads SDK: it shows no ad and sends nothing, and logs the ads configured on load().
package game.ads.assetbox

import android.app.Activity
import android.util.Log

class AssetBox private constructor() {
    private val ads = ArrayList<String>()

    fun fullScreenConfig() = apply { ads.add("fullScreen") }
    fun bannerConfig() = apply { ads.add("banner") }
    fun interstitialConfig() = apply { ads.add("interstitial") }
    fun reviewAppConfig() = apply { ads.add("reviewApp") }
    fun rewarded() = apply { ads.add("rewarded") }

    fun load() {
        Log.d("AssetBox", "load $ads")
    }

    companion object {
        fun getInstance(activity: Activity) = AssetBox()

        fun reviewApp(activity: Activity) {
            Log.d("AssetBox", "reviewApp")
        }
    }
}
