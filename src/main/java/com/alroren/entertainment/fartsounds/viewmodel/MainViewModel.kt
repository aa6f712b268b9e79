/*
 * Both LiveData start without a value, so observers hear nothing until the first post or set.
 */
package com.alroren.entertainment.fartsounds.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the screens of MainActivity: the premium state and favourite changes.
 */
class MainViewModel : ViewModel() {
    val premiumStatus = MutableLiveData<Boolean>()
    val favoriteChanged = MutableLiveData<Boolean>()
}
