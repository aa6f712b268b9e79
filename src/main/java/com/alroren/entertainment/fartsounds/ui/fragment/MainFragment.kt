/*
 * Shows the main list of sound categories with native ads mixed in, and routes each tap through
 * the premium screen before opening the chosen category. The list lives in items, which the lazily
 * created adapter holds by reference. For that reason, setupData and hideAdViews refill that same
 * list and then have the adapter redraw it. A tap is debounced, plays a sound and opens
 * PremiumActivity; the result decides both the delay and whether the next screen shows ads.
 * setupData also ties the rate-or-update prompt to the interstitial state that GetStartFragment
 * writes into AdsCallbackSingleton.
 */
package com.alroren.entertainment.fartsounds.ui.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alroren.core.bads.NativeAdHolder
import com.alroren.core.bads.SmartInterstitialAd
import com.alroren.core.utils.FirebaseHelper
import com.alroren.core.utils.RemoteConfigHelper
import com.alroren.entertainment.fartsounds.MyApplicationKT
import com.alroren.entertainment.fartsounds.ads.NativeAdHelper
import com.alroren.entertainment.fartsounds.common.AppConfig
import com.alroren.entertainment.fartsounds.ext.getPercentShowClickMain
import com.alroren.entertainment.fartsounds.model.AdsModel
import com.alroren.entertainment.fartsounds.model.BaseModel
import com.alroren.entertainment.fartsounds.model.IModel
import com.alroren.entertainment.fartsounds.ui.activity.MainActivity
import com.alroren.entertainment.fartsounds.ui.activity.PremiumActivity
import com.alroren.entertainment.fartsounds.ui.adapter.FartAdapter
import com.alroren.entertainment.fartsounds.utils.AdsCallbackSingleton
import com.alroren.entertainment.fartsounds.utils.ClickUtil
import com.alroren.entertainment.fartsounds.utils.FartDataSingleTon
import com.alroren.entertainment.fartsounds.utils.SharePreferencesUtils
import com.alroren.entertainment.fartsounds.utils.ViewUtils
import com.alroren.entertainment.fartsounds.utils.makeGone
import com.alroren.entertainment.fartsounds.utils.setScaleTouchListener
import com.alroren.entertainment.fartsounds.utils.setTooltip
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.FragmentMainBinding

class MainFragment : BaseFragment<FragmentMainBinding>() {

    companion object {
        val TAG = "MainFragment"
    }

    /**
     * Mixed list of sound models and AdsModel placeholders. It is cleared and refilled in place,
     * never replaced, because the adapter keeps this instance.
     */
    val items = arrayListOf<IModel>()
    /**
     * Created on first access in setupData or hideAdViews; both fill items before touching it.
     */
    val adapter by lazy { createAdapter() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainBinding =
        FragmentMainBinding.inflate(layoutInflater)

    fun createAdapter() : FartAdapter {
        return FartAdapter(items, cb = ::onItemClick)
    }

    fun onItemClick(item: BaseModel) {
        // Taps within the debounce window are dropped before any sound or screen change.
        if (ClickUtil.isTapDebounced()) return
        initAndPlaySound()
        PremiumActivity.launch(activity, isAdCloseRequired = true, percent = RemoteConfigHelper.getPercentShowClickMain()) { result ->
            onPremiumResult(item, result)
        }
    }

    fun onPremiumResult(model: BaseModel, isPremium: Boolean) {
        // Waits 500 ms after a premium result and 10 ms otherwise before opening the next screen.
        handler.postDelayed({
            openSelectFragment(model, isPremium)
        }, if (isPremium) 500 else 10)
    }

    fun openSelectFragment(model: BaseModel, isPremium: Boolean) {
        // The delayed call can arrive after the fragment is detached; in that case it does
        // nothing.
        if (!isAdded) return
        // The hot trend entry opens SelectFragment in HOT_TREND mode without an id, and any other
        // entry opens SELECT mode with its model id. In both cases, full-screen ads are requested
        // only when the base interval has elapsed and the user is not premium; showAds is false
        // for premium users.
        if (model.id == AppConfig.hotTrendKey) {
            addFragmentInActivity(
                SelectFragment.newInstance(
                    fragmentType = SelectFragment.HOT_TREND,
                    showFullAds = SmartInterstitialAd.getInstance().isBaseIntervalElapsed && !isPremium
                ), R.id.F0, showAds = !isPremium
            );
            return
        }
        addFragmentInActivity(
            SelectFragment.newInstance(
                model.id,
                SelectFragment.SELECT,
                SmartInterstitialAd.getInstance().isBaseIntervalElapsed && !isPremium
            ), R.id.F0, showAds = !isPremium
        );
    }

    fun openSettings(view: View) {
        initAndPlaySound()
        addFragmentInActivity(SettingFragment(), R.id.F0, showAds = false)
    }

    override fun setupViews() {
        binding.btnSetting.setOnClickListener(this::openSettings)
        binding.btnSetting.setTooltip(getString(R.string.r))
        binding.btnSetting.setScaleTouchListener()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun hideAdViews() {
        // Hiding ads also rebuilds the list from the source models without AdsModel entries, then
        // redraws it in full.
        super.hideAdViews()
        binding.adLayout.root.makeGone()
        items.clear()
        items.addAll(FartDataSingleTon.getInstance().fartModels)
        adapter.notifyDataSetChanged()
    }

    override fun setupData() {
        MyApplicationKT.appState.set(MyApplicationKT.STATE_AD_PENDING)

        items.clear()
        items.addAll(FartDataSingleTon.getInstance().fartModels)
        // Ad slots are inserted only for non-premium users with at least six items, and only when
        // NativeAdHolder reports ads are available.
        if (MyApplicationKT.isPremium().not() && items.size >= 6) {
            if (!NativeAdHolder.hasNoAds()) {
                // Walking from the end keeps lower indices valid, since an insert at i shifts only
                // the items at i and after. With 12 items, inserts happen at 9 and then at 3,
                // giving 14 entries with ads at indices 3 and 10. With 6 items, one ad lands at
                // index 3.
                for (i in items.size - 1 downTo 1) {
                    if (i % 6 == 3) {
                        items.add(i, AdsModel())
                    }
                }
            }
        }

        binding.recyclerView.adapter = adapter

        binding.recyclerView.layoutManager = ViewUtils.createLayoutManager(binding.recyclerView.context, adapter)
        // handle close ads -> show rate -> update
        if (AdsCallbackSingleton.getInstance().adsState == AdsCallbackSingleton.AdsState.CLOSED) {
            (activity as? MainActivity)?.showRateOrUpdate()
        }
        // The state check above handles an ad that closed before this screen was set up, and this
        // callback covers one that closes later. Either path asks MainActivity for the
        // rate-or-update prompt.
        AdsCallbackSingleton.getInstance().onAdClosed = { (activity as? MainActivity)?.showRateOrUpdate() }
        // Marks the first launch as done once the main list is set up.
        SharePreferencesUtils.setFirstOpen(false)
        // Premium users get no native ad: the shimmer stops and the ad layout is removed from the
        // layout. Otherwise, the ad loads with layout B.
        if (MyApplicationKT.isPremium()) {
            binding.adLayout.shimmerLayout.hideShimmer()
            binding.adLayout.root.makeGone()
        } else {
            NativeAdHelper.loadShimmerAdById(
                activity,
                R.layout.B,
                binding.adLayout.shimmerLayout,
                binding.adLayout.container,
                false, idAds = context?.getString(R.string.s0)
            )
        }
    }

    override fun logScreen() {
         FirebaseHelper.logEvent("frag_main")
    }
}
