/*
 * Every check reads the string stored under the "RELEASE_BASE_API_URL" key through SPUtils and
 * compares it for exact equality with the url fields below, so results depend on the url saved
 * earlier. The fields are mutable vars, so reassigning one changes every later check.
 */
package com.dravevel.library_base.utils

/**
 * Tells which deployment the app runs against by comparing the stored base API url.
 */
object CheckVersionUtil {


    var wugongshan = "https://scenic-a.example/api/mobile/api/"
    var huanglong = "https://scenic-b.example:10099/api/mobile/api/"
    var xianhai = "http://203.0.113.14:10098/api/mobile/api/"
    var ceshi = "https://test-server.example/mobile_test/api/"
    var kaifa = "https://test-server.example/mobile_test/api/"

    /**
     * Returns true for three urls. Because ceshi and kaifa hold the same text, a match on either
     * one yields true.
     */
    fun isHlVersion(): Boolean {
        if (SPUtils.getInstance().getString("RELEASE_BASE_API_URL").equals(huanglong)) {
            return true;
        } else if (SPUtils.getInstance().getString("RELEASE_BASE_API_URL").equals(ceshi)) {
            return true
        } else if (SPUtils.getInstance().getString("RELEASE_BASE_API_URL").equals(kaifa)) {
            return true
        } else {
            return false
        }

    }

    fun isHxVersion(): Boolean {
        if (SPUtils.getInstance().getString("RELEASE_BASE_API_URL").equals(xianhai)) {
            return true
        } else {
            return false
        }
    }

    fun isWgsVersion(): Boolean {
        if (SPUtils.getInstance().getString("RELEASE_BASE_API_URL").equals(wugongshan)) {
            return true
        } else {
            return false
        }
    }

    /**
     * Returns "wugongshan" only on an exact match. Every other stored value, including the
     * huanglong url, falls through to "hl".
     */
    fun getWhichVersion(): String {
        if (SPUtils.getInstance().getString("RELEASE_BASE_API_URL").equals(wugongshan)) {
            return "wugongshan";
        } else if (SPUtils.getInstance().getString("RELEASE_BASE_API_URL").equals(huanglong)) {

        } else {
        }
        return "hl"
    }


}
