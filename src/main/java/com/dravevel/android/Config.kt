/*
 * Defines compile-time constants for the release base API url and version app id.
 */
package com.dravevel.android

object Config {
    const val  RELEASE_BASE_API_URL = "http://203.0.113.14:10098/api/mobile/api/"
    const val VERSIONAPPID = "YOUR_VERSION_APP_ID"
}
