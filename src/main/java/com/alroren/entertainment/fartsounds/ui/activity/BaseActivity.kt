/*
 * Both helpers commit with commitAllowingStateLoss, so they still run after onSaveInstanceState,
 * where a plain commit would throw, but such a change may be lost on restore. addFragment stacks
 * the new screen over the container's content under its class name, while replaceFragment swaps
 * that content outright.
 */
package com.alroren.entertainment.fartsounds.ui.activity

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Activity with the fragment transactions that the screens use to open one another.
 */
open class BaseActivity : AppCompatActivity() {

    fun addFragment(fragment: Fragment, containerId: Int, addBackStack: Boolean, needAnimation: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        if (needAnimation) {
            // Fades in on enter and fades out on pop; exit and pop-enter get no animation (0).
            transaction.setCustomAnimations(android.R.anim.fade_in, 0, 0, android.R.anim.fade_out)
        }
        transaction.add(containerId, fragment, fragment.javaClass.simpleName)
        if (addBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commitAllowingStateLoss()
    }

    /**
     * A non-empty tag also names the back stack entry, so a screen can pop back to it by that tag.
     */
    fun replaceFragment(fragment: Fragment, containerId: Int, tag: String) {
        val transaction = supportFragmentManager.beginTransaction().replace(containerId, fragment, tag)
        if (tag.isNotEmpty()) transaction.addToBackStack(tag)
        transaction.commitAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun obtainMainHandler(): Handler = Handler(Looper.getMainLooper())
    }
}
