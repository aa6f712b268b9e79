/*
 * Keeps the sound catalog, the user's favorites and a hot-trend list in one shared instance.
 * loadData starts two background loads: the bundled JSON catalog, sorted by rank, and the saved
 * favorites file. Each load reports to a shared counter, and the caller's callback runs on the
 * main thread when the second one arrives. Once the catalog is in, loadTopTrend maps a
 * remote-config id list onto catalog items a single time. Toggling a favorite rewrites the whole
 * favorites file.
 */
package com.alroren.entertainment.fartsounds.utils

import android.annotation.SuppressLint
import android.content.Context
import com.alroren.core.utils.RemoteConfigHelper
import com.alroren.entertainment.fartsounds.common.AppConfig
import com.alroren.entertainment.fartsounds.ext.getHotTrendSound
import com.alroren.entertainment.fartsounds.model.FartDataModel
import com.alroren.entertainment.fartsounds.model.FartModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FartDataSingleTon {

    /**
     * Shared by every loadData call and never reset, so a second loadData pushes it to 3 and 4 and
     * that call's callback never fires.
     */
    private val loadCount = AtomicInteger(0)
    val fartModels = arrayListOf<FartModel>()
    val topTrendList = arrayListOf<FartDataModel>()
    private val favoriteList = arrayListOf<FartDataModel>()
    /**
     * Set only after a successful parse, so a failed attempt lets a later call try again.
     */
    private val topTrendLoaded = AtomicBoolean(false)
    val dataLoaded = AtomicBoolean(false)

    /**
     * The instance is built on first access to Holder, through getInstance.
     */
    object Holder {
        @SuppressLint("StaticFieldLeak")
        val instance = FartDataSingleTon()
    }

    companion object {
        @JvmStatic
        fun getInstance(): FartDataSingleTon {
            return Holder.instance
        }

        /**
         * The asset loader's completion, as loadData runs it: counts toward cb, then loads the
         * hot-trend list once the categories are in.
         */
        @JvmStatic
        fun runWithCallback(singleton: FartDataSingleTon, callback: () -> Unit) {
            singleton.checkLoadDone(callback)
            // dataLoaded is true only if the asset JSON parsed, so the trend lookup has a catalog
            // to search.
            if (singleton.dataLoaded.get()) singleton.loadTopTrend {}
        }
    }

    fun addToFavorite(context: Context?, item: FartDataModel?, cb: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Null input returns without ever calling cb.
            if (context == null || item == null) return@launch
            // Toggles by id: an absent item is put at the front of the list, and a present one is
            // removed.
            val isAdd = favoriteList.find { it.id == item.id } == null
            if (isAdd) {
                favoriteList.add(0, item)
            } else {
                favoriteList.remove(favoriteList.find { it.id == item.id })
            }
            // The whole list is serialized on each toggle, and write errors are swallowed, so cb
            // still gets isAdd.
            val json = Gson().toJson(favoriteList)
            try {
                FileUtils.writeFileText(context, json, AppConfig.favoriteFileName)
            } catch (_: Exception){

            }
            withContext(Dispatchers.Main){
                cb(isAdd)
            }
        }
    }

    fun isFavorite(item: FartDataModel?): Boolean {
        if (item == null) return false
        return try {
            (favoriteList.find { it.id == item.id }) != null
        } catch (e: Exception) {
            false
        }
    }

    // Runs the callback once both the asset data and the favorites have been loaded
    private fun checkLoadDone(cb: () -> Unit) {
        val count = loadCount.incrementAndGet()
        // For example, assets finish first (1), then favorites (2), and cb runs; completion order
        // does not matter.
        if (count == 2) {
            CoroutineScope(Dispatchers.Main).launch { cb() }
        }
    }

    fun findFartById(id: String): FartModel? {
        return fartModels.find { it.id == id }
    }

    private fun readAssetFile(context: Context, fileName: String): String? {
        return try {
            val inputStream = context.assets.open(fileName)
            // Takes available() as the full asset size and reads it in one call.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val charset = Charset.forName("UTF-8")
            String(buffer, charset)
        } catch (e: IOException) {
            e.printStackTrace()
            // A null result makes loadDataAssets skip parsing, but it still calls its callback.
            null
        }
    }

    /**
     * Returns the backing list itself, so callers see later toggles.
     */
    fun getListFavorite(): List<FartDataModel> = favoriteList

    fun loadData(context: Context, cb: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            loadDataAssets(context) {
                checkLoadDone(cb)
                if(dataLoaded.get()){
                    loadTopTrend {

                    }

                }
            }
            // Runs alongside the asset load, and checkLoadDone switches to the main thread itself.
            loadListFavorite(context) { checkLoadDone(cb) }
        }
    }

    private fun loadDataAssets(context: Context, cb: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val jsonData = readAssetFile(context, "fart_data.json")
            if (jsonData != null) {
                try {
                    val gson = Gson()
                    val listType = object : TypeToken<List<FartModel>>() {}.type
                    val list: ArrayList<FartModel> = gson.fromJson(jsonData, listType)
                    fartModels.clear()
                    // Ascending rank, so lower rank values come first.
                    fartModels.addAll(list.sortedBy { it.rank })
                    dataLoaded.set(true)
                } catch (e: Exception) {
                }
            }
            // Runs even when reading or parsing failed, so the load counter still advances.
            withContext(Dispatchers.Main) {
                cb()
            }
        }
    }

    private fun loadListFavorite(context: Context, cb: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val json = FileUtils.readFileText(context, AppConfig.favoriteFileName)
                val gson = Gson()
                val listType = object : TypeToken<List<FartDataModel>>() {}.type
                // A missing file or bad JSON leaves the old favorites in place, and cb is still
                // called below.
                val list: ArrayList<FartDataModel> = gson.fromJson(json, listType)
                favoriteList.clear()
                favoriteList.addAll(list)
            } catch (ignore: Exception) {
            }
            cb()
        }
    }

    fun loadTopTrend(cb: () -> Unit) {
        // Both early returns skip cb entirely: when the list is already built, or when the catalog
        // has not loaded.
        if (topTrendLoaded.get())
            return
        if (fartModels.isEmpty())
            return
        synchronized(topTrendList) {
            CoroutineScope(Dispatchers.IO).launch {
                val json = RemoteConfigHelper.getHotTrendSound()
                try {
                    val gson = Gson()
                    val listType = object : TypeToken<List<String>>() {}.type
                    val list: ArrayList<String> = gson.fromJson(json, listType)
                    topTrendList.clear()
                    val allFarts = arrayListOf<FartDataModel>()
                    // Flattens the items of every category into one searchable list.
                    fartModels.forEach {
                        allFarts.addAll(it.getListFartDataModel())
                    }
                    // Keeps the remote order and skips unknown ids; ranks are 1-based positions in
                    // the result. For example, ids [a, x, b] with x unknown give a rank 1 and b
                    // rank 2.
                    list.forEach { element ->
                        val findItem = allFarts.find { it.id == element }
                        if (findItem != null) {
                            findItem.rank = topTrendList.size + 1
                            topTrendList.add(findItem)
                        }
                    }
                    // Reached only if parsing succeeded; on failure the list may be partly filled
                    // and a later call rebuilds it.
                    topTrendLoaded.set(true)
                } catch (ignore: Exception) {
                }
                // Called on the main thread whether or not the lookup succeeded.
                withContext(Dispatchers.Main) { cb() }
            }
        }


    }
}
