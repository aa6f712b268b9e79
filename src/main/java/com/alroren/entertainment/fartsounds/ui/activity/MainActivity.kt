/*
 * onCreate issues each start call in turn without waiting on any of them, then places the splash.
 * The activity joins IAPController's callbacks in onCreate and leaves them in onDestroy. Back
 * presses are decided by whichever fragment is in the container at that moment.
 */
package com.alroren.entertainment.fartsounds.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.alroren.core.bads.NativeAdHolder
import com.alroren.core.utils.UMPController
import com.alroren.core.vm.AdStateViewModel
import com.alroren.entertainment.fartsounds.ui.dialog.DialogRate
import com.alroren.entertainment.fartsounds.ui.fragment.BaseFragment
import com.alroren.entertainment.fartsounds.ui.fragment.ExitFragment
import com.alroren.entertainment.fartsounds.ui.fragment.MainFragment
import com.alroren.entertainment.fartsounds.ui.fragment.SplashFragment
import com.alroren.entertainment.fartsounds.ui.iap.IAPController
import com.alroren.entertainment.fartsounds.utils.FartDataSingleTon
import com.alroren.entertainment.fartsounds.utils.HandleRate
import com.alroren.entertainment.fartsounds.viewmodel.MainViewModel
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.ActivityMainBinding
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus

/**
 * Hosts every screen in thirdContainer (R.id.F0), starting with the splash. It starts the data
 * load, consent, the ads SDK and the native ad pool, and hands billing's grants and revokes to the
 * screens through MainViewModel.premiumStatus.
 */
class MainActivity : BaseActivity(), IAPController.IAPCallback {
    lateinit var binding: ActivityMainBinding
    private val mainViewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FartDataSingleTon.getInstance().loadData(this, MainDataLoadedCallback()::invoke)
        UMPController(this).requestConsentUpdate()
        MobileAds.initialize(this, MainAdsInitCallback()::invoke)
        NativeAdHolder.preloadActivity(this)
        // Observed with the activity as lifecycle owner, so delivery pauses while the activity is
        // stopped and the observer is removed on destroy.
        ViewModelProvider(this)[AdStateViewModel::class.java].state.observe(this, MainIntegerCallback()::invoke)
        IAPController.instance().addCallback(this)
        // Runs only on first creation. After a recreation the FragmentManager restores the screens
        // itself, and placing the splash again would stack a second one.
        if (savedInstanceState == null) {
            // The empty tag keeps the splash off the back stack, so no later pop returns to it.
            replaceFragment(SplashFragment(), binding.thirdContainer.id, "")
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so that IAPController drops its reference to this
        // activity and no grant reaches a destroyed instance.
        IAPController.instance().removeCallback(this)
        super.onDestroy()
    }

    /**
     * postValue delivers on the main thread, so billing may report from any thread; several quick
     * posts can collapse into the last value.
     */
    override fun onGranted() = mainViewModel.premiumStatus.postValue(true)

    override fun onRevoked() = mainViewModel.premiumStatus.postValue(false)

    /**
     * Asked by the main screen once an interstitial has closed; HandleRate decides whether the
     * rate dialog shows.
     */
    fun showRateOrUpdate() {
        HandleRate.checkAndShowRate { DialogRate(this).show() }
    }

    /**
     * Back on the main screen asks before leaving; elsewhere the screen handles it.
     */
    override fun onBackPressed() {
        // The MainFragment branch comes first, so it wins even if MainFragment is itself a
        // BaseFragment. ExitFragment is added on top and onto the back stack, so popping it leaves
        // the main screen showing.
        when (val fragment = supportFragmentManager.findFragmentById(binding.thirdContainer.id)) {
            is MainFragment -> addFragment(ExitFragment(), binding.thirdContainer.id, addBackStack = true, needAnimation = true)
            is BaseFragment<*> -> fragment.handleBackPress()
            else -> super.onBackPressed()
        }
    }

    companion object {
        /** Runs once the categories and the favourites are loaded. */
        @JvmStatic
        fun initializeApp(): Any = Unit

        @JvmStatic
        fun onInitStatus(status: InitializationStatus): Any = Unit

        @JvmStatic
        fun onAdStateChanged(value: Int?): Any = Unit

        @JvmStatic
        fun doNothingA(): Any = Unit

        @JvmStatic
        fun doNothingB(): Any = Unit
    }
}
