/*
 * Holds an integer screen state in LiveData, starting at STATE_NONE and reset to it when cleared.
 */
package com.alroren.core.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class StateViewModel(name: String) : ViewModel() {

    private val mState = MutableLiveData(STATE_NONE)
    val state: LiveData<Int>
        get() = mState

    fun setState(state: Int) {
        // Assigning value must happen on the main thread, while onCleared uses postValue instead.
        mState.value = state
    }

    override fun onCleared() {
        // STATE_NONE
        mState.postValue(STATE_NONE)
    }

    companion object {
        const val STATE_NONE = 0
    }
}
