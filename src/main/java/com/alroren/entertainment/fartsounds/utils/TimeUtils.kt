package com.alroren.entertainment.fartsounds.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object TimeUtils {
    @SuppressLint("SimpleDateFormat")
    fun formatDateTime(time: Long): String {
        val date = Date(time)
        // Formats in the default time zone, for example a 12-digit stamp like yyMMddHHmmss.
        val dateForm = SimpleDateFormat("yyMMddHHmmss")
        return dateForm.format(date)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDuration(time: Long): String {
        val date = Date(time)
        // Treats the duration as an epoch time in UTC. For example, 125000 ms gives "02:05";
        // minutes wrap at 60.
        val dateForm = SimpleDateFormat("mm:ss")
        dateForm.timeZone = TimeZone.getTimeZone("UTC")
        return dateForm.format(date)
    }
}
