/*
 * Copies bundled sound assets into a public music folder and reads or writes text files in
 * app-private storage. copySoundAsset does its copying on an IO coroutine through ensureDirectory
 * and copyStream, then reports the new path, or null on failure, through a callback on the main
 * thread before asking the media scanner to index the file. readFileText and writeFileText run
 * synchronously and let IOException reach the caller.
 */
package com.alroren.entertainment.fartsounds.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.text.TextUtils

import com.alroren.entertainment.fartsounds.model.FartDataModel

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FileUtils {
    fun ensureDirectory(parentPath: String) {
        val dir = File(parentPath)
        if (!dir.exists()) {
            // mkdir creates only the final directory, not any missing parents.
            dir.mkdir()
        }
    }

    fun copySoundAsset(context: Context?, item: FartDataModel?, cb: (String?) -> Unit) {
        // A null item or context answers null at once on the calling thread, without starting a
        // coroutine.
        if (item != null && context != null) {
            CoroutineScope(Dispatchers.IO).launch {
                val parentPath =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                        .toString() + "/Prank_sound"
                try {
                    val inputStream = context.assets.open(item.sound)
                    ensureDirectory(parentPath)

                    // The name is id, formatted current time and the asset's extension; id 3 with
                    // sound "fart/a.mp3" gives "3_<time>.mp3" in Prank_sound, and a sound with no
                    // dot uses its whole name as the extension.
                    val outputPath = parentPath +
                            "/${item.id}_${TimeUtils.formatDateTime(System.currentTimeMillis())}." +
                            item.sound.split(".").last()
                    val file = File(outputPath)
                    val outputStream = FileOutputStream(file)

                    copyStream(inputStream, outputStream)

                    inputStream.close()
                    outputStream.flush()
                    outputStream.close()
                    // The callback runs on Main before the scan is requested, so callers get the
                    // path without waiting for indexing.
                    withContext(Dispatchers.Main) {
                        cb(outputPath)
                    }
                    try {
                        MediaScannerConnection.scanFile(
                            context, arrayOf(outputPath), null, null
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } catch (ex: IOException) {
                    withContext(Dispatchers.Main) {
                        cb(null)
                    }
                }
            }
        } else {
            cb(null)
        }
    }

    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream) {
        // Copies in 1 KB chunks, writing only count bytes so a short final read adds no stale
        // data; read returns -1 at end of stream.
        val bytes = ByteArray(1024)
        while (true) {
            val count = input.read(bytes)
            if (count == -1) return
            else output.write(bytes, 0, count)
        }
    }

    @Throws(IOException::class)
    fun readFileText(context: Context, fileName: String?): String {
        var fileContent: String? = null
        val inputStream = context.openFileInput(fileName)
        if (inputStream != null) {
            val isr = InputStreamReader(inputStream)
            val reader = BufferedReader(isr)
            val builder = StringBuilder()
            // Each line gets CRLF appended, so the text ends in "\r\n" even if the file did not,
            // and an empty file yields an empty string.
            while (reader.readLine().also { fileContent = it } != null) {
                builder.append(fileContent).append("\r\n")
            }
            inputStream.close()
            return builder.toString()
        }
        return ""
    }

    @Throws(IOException::class)
    fun writeFileText(context: Context, jsonData: String?, fileName: String?): Boolean {
        // Null or empty data returns false without creating or truncating the file.
        if (TextUtils.isEmpty(jsonData)) {
            return false
        }
        // MODE_PRIVATE replaces any existing content of the named file rather than appending.
        val fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)
        val oos = OutputStreamWriter(fos)
        oos.write(jsonData)
        oos.flush()
        oos.close()
        return true
    }
}
