/*
 * Builds and starts intents for sharing a saved sound, opening the privacy page and opening the
 * app's settings page.
 */
package com.alroren.entertainment.fartsounds.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import android.provider.Settings
import com.alroren.entertainment.fartsounds.common.AppConfig
import java.io.File

object AppUtils {
    /**
     * Shares the saved file by its file Uri; the VM policy is relaxed so that the Uri may leave
     * the app.
     */
    fun shareFile(activity: Activity, path: String) {
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        val intent = Intent(Intent.ACTION_SEND)
            .setType("audio/*")
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(path)))
        // A null title leaves the chooser with its default heading.
        activity.startActivity(Intent.createChooser(intent, null))
    }

    fun openPrivacyPolicy(activity: Activity?) {
        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.privacyPolicyUrl)))
    }

    fun getAppSettingsIntent(context: Context?): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context?.packageName, null))
}
