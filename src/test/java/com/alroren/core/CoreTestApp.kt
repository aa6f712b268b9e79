package com.alroren.core

/**
 * The Application of the core tests, until the app's own one compiles.
 */
class CoreTestApp : BTBApp() {
    override fun getPrivacyTitleRes(): Int = 0
    override fun getPrivacyBodyRes(): Int = 0
    override fun getRateTitleRes(): Int = 0
    override fun getShareTitleRes(): Int = 0
    override fun getMoreAppsRes(): Int = 0
    override fun getAdjustAppToken(): String = ""
    override fun isDebugMode(): Boolean = false
    override fun isTestMode(): Boolean = false
}
