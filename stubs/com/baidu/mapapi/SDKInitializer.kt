// Stand-in for the Baidu map SDK, a renderer (not served here): it keeps the privacy consent,
// that it was initialized, and the coordinate type.
package com.baidu.mapapi

import android.content.Context

enum class CoordType { BD09LL }

object SDKInitializer {
    var agreePrivacy = false
    var initialized = false
    var coordType: CoordType? = null
        private set

    fun setAgreePrivacy(context: Context, agree: Boolean) {
        agreePrivacy = agree
    }

    /**
     * Never checks consent, unlike Baidu's SDK, which throws if initialize comes before privacy
     * agreement.
     */
    fun initialize(context: Context) {
        initialized = true
    }

    fun setCoordType(type: CoordType) {
        coordType = type
    }
}
