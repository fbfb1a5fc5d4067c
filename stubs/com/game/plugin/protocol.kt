// Stand-in for the game plug-in SDK, which no registry serves: attach only logs the activity.
package com.game.plugin

import android.app.Activity
import android.util.Log

object protocol {
    fun attach(activity: Activity) {
        Log.d("protocol", "attach " + activity.javaClass.name)
    }
}
