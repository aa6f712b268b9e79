/*
 * Makes an audio file the device's default ringtone or notification sound. It marks the file's
 * MediaStore row as a ringtone, then looks up that row's id and uses its content URI, falling back
 * to a plain file URI when no row matches the path. A toast reports success or failure when
 * isShowToast is true.
 */
package com.alroren.entertainment.fartsounds.utils

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import java.io.File

object SetRingtone {
    const val REQUEST_CODE: Int = 10 * 12345

    fun setRingtone(
        context: Context?,
        fullPathOriginalFile: String?,
        typeRingtone: Int,
        isShowToast: Boolean = true
    ) {
        try {
            if (context == null || fullPathOriginalFile.isNullOrEmpty()) return
            // Type 7 sets both the ringtone and the notification sound
            if (typeRingtone == RingtoneManager.TYPE_ALL) {
                // The ringtone pass passes false, so only the notification pass shows a toast.
                setRingtone(context, fullPathOriginalFile, RingtoneManager.TYPE_RINGTONE, false)
                setRingtone(context, fullPathOriginalFile, RingtoneManager.TYPE_NOTIFICATION)
                return
            }
            val values = ContentValues()
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true)

            val contentResolver = context.contentResolver
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            // Rows match on the DATA column holding the full path, so the given path must equal
            // the stored one exactly.
            val selection = MediaStore.MediaColumns.DATA + "=?"
            val selectionArgs = arrayOf(fullPathOriginalFile)


            // The updated row count is not checked; a missing row is handled by the file URI
            // fallback below.
            contentResolver.update(uri, values, selection, selectionArgs)

            val projection = arrayOf(MediaStore.Audio.Media._ID)
            val cursor = contentResolver.query(uri, projection, selection, selectionArgs, null)
            var newUri: Uri?

            if (cursor != null && cursor.moveToFirst()) {
                val idIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
                val id = cursor.getLong(idIndex)
                newUri = ContentUris.withAppendedId(uri, id)
                cursor.close()
                RingtoneManager.setActualDefaultRingtoneUri(context, typeRingtone, newUri)
            } else {
                cursor?.close()
                newUri = Uri.fromFile(File(fullPathOriginalFile))
                RingtoneManager.setActualDefaultRingtoneUri(context, typeRingtone, newUri)
            }
            if (isShowToast) ToastUtils.showToast(context, R.string.p0)
        } catch (_: Throwable) {
            if (isShowToast) ToastUtils.showToast(context, R.string.o0)
        }
    }

}
