// Stand-in for the game box's request SDK: its server can't be had here, so it sends nothing and logs the request.
package utils.gamebox.req

import android.content.Context
import android.util.Log

object ProtocolBase {
    fun postRequest(context: Context) {
        Log.d("ProtocolBase", "postRequest " + context.packageName)
    }
}
