/*
 * Shows a list of sounds in one of four modes read from the arguments: the sounds of one category
 * looked up by id (two modes), the favorites, or the trending list. setupData reads the arguments
 * and fills the shared items list through refreshList and submitList, then binds the adapter that
 * holds that same list. Later refreshes change the list in place and then call
 * notifyDataSetChanged. Tapping an item goes through a premium screen launch whose callback opens
 * the player after a short delay, and back navigation can also pass through that screen depending
 * on the mode and the fragment underneath.
 */
package com.alroren.entertainment.fartsounds.ui.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.alroren.core.bads.SmartInterstitialAd
import com.alroren.core.utils.FirebaseHelper
import com.alroren.core.utils.RemoteConfigHelper
import com.alroren.entertainment.fartsounds.ads.NativeAdHelper
import com.alroren.entertainment.fartsounds.ext.getPercentShowClickItem
import com.alroren.entertainment.fartsounds.ext.getPercentShowIapBackMain
import com.alroren.entertainment.fartsounds.model.BaseModel
import com.alroren.entertainment.fartsounds.model.FartDataModel
import com.alroren.entertainment.fartsounds.model.FartModel
import com.alroren.entertainment.fartsounds.model.IModel
import com.alroren.entertainment.fartsounds.ui.activity.PremiumActivity
import com.alroren.entertainment.fartsounds.ui.adapter.FartAdapter
import com.alroren.entertainment.fartsounds.utils.ClickUtil
import com.alroren.entertainment.fartsounds.utils.FartDataSingleTon
import com.alroren.entertainment.fartsounds.utils.ViewUtils
import com.alroren.entertainment.fartsounds.utils.makeGone
import com.alroren.entertainment.fartsounds.utils.makeVisible
import com.alroren.entertainment.fartsounds.viewmodel.MainViewModel
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding.FragmentSelectBinding

class SelectFragment : BaseFragment<FragmentSelectBinding>() {
    var showFullAds = false
    /**
     * Set only in the SELECT and SELECT_PLAY modes by refreshList and null otherwise, so the
     * player then gets an empty id.
     */
    var selectedModel: FartModel? = null
    private val mainViewModel: MainViewModel by activityViewModels()
    var fartId = ""
    /**
     * Defaults to SELECT until setupData reads the arguments; the lazy adapter captures this value
     * when it is first built, which happens only after that assignment in setupData.
     */
    var fragmentType = SELECT
    /**
     * Passed by reference to the adapter; submitList refills it in place, so callers must notify
     * the adapter afterwards, as hideAdViews and onFavoriteChanged do.
     */
    private val items = ArrayList<IModel>()
    private val adapter by lazy {
        FartAdapter(
            items,
            fragmentType
        ) { model ->
            onModelClick(model)
        }
    }

    private fun onModelClick(model: BaseModel?) {
        // Debounced taps return early, so a quick double tap does not open two players.
        if (ClickUtil.isTapDebounced()) return
        initAndPlaySound()
        // The callback receives whether the user is premium; the remote config value sets how
        // often the premium screen is shown.
        PremiumActivity.launch(activity, true, RemoteConfigHelper.getPercentShowClickItem()) {
            delayOpenPlayer(it, model)
        }
    }

    private fun delayOpenPlayer(isPremium: Boolean, model: BaseModel?) {
        // Waits 500 ms for premium users and 10 ms otherwise; because the call runs later,
        // openPlayer checks isAdded first.
        handler.postDelayed({ openPlayer(isPremium, model) }, if (isPremium) 500 else 10)
    }

    private fun openPlayer(isPremium: Boolean, model: BaseModel?) {
        if (!isAdded) return
        // Every item submitted through submitList is a FartDataModel, so this cast lets the model
        // be passed to the player below.
        model as FartDataModel
        addFragmentInActivity(
            PlayerFragment.newInstance(
                model,
                selectedModel?.id.orEmpty(),
                SmartInterstitialAd.getInstance().isBaseIntervalElapsed
            ),
            R.id.F0,
            showAds = !isPremium
        )
    }

    private fun onFavoriteChanged(favorite: Boolean) {
        // Acts only in FAVORITE mode; setting the flag back to false re-notifies this observer,
        // which then does nothing because favorite is false.
        if (favorite && fragmentType == FAVORITE) {
            submitList(FartDataSingleTon.getInstance().getListFavorite())
            adapter.notifyDataSetChanged()
            mainViewModel.favoriteChanged.value = false
        }
    }

    private fun openSettings(view: View) {
        initAndPlaySound()
        addFragmentInActivity(
            SettingFragment(),
            R.id.F0, showAds = false
        )
    }

    companion object {
        const val FAVORITE = "favorite"
        const val SELECT = "select"
        const val SELECT_PLAY = "select_play"
        const val HOT_TREND = "hot_trend"
        const val EXTRA_TYPE_FRAG = "com.fart.extra.string.type_frag"
        const val EXTRA_ID_FART = "com.fart.extra.string.id_fart"
        fun newInstance(idFart: String? = null, fragmentType: String, showFullAds: Boolean) =
            SelectFragment().apply {
                arguments = bundleOf(
                    EXTRA_TYPE_FRAG to fragmentType
                ).apply {
                    // The id is added only when non-null, so setupData keeps the empty default
                    // when it is absent.
                    idFart?.let { putString(EXTRA_ID_FART, it) }
                }
                // Stored on the instance directly rather than in the arguments bundle.
                this.showFullAds = showFullAds
            }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setupViews() {
        mainViewModel.favoriteChanged.observe(this) { onFavoriteChanged(it) }
        binding.toolbarBinding.fifthIconView.setOnClickListener { openSettings(it) }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun hideAdViews() {
        super.hideAdViews()
        refreshList()
        adapter.notifyDataSetChanged()
    }

    override fun setupData() {
        // The default covers a missing key and the elvis covers null arguments, so the current
        // value stays in both cases.
        fragmentType = arguments?.getString(EXTRA_TYPE_FRAG, fragmentType) ?: fragmentType
        fartId = arguments?.getString(EXTRA_ID_FART, fartId) ?: fartId
        refreshList()
        binding.list.run {
            adapter = this@SelectFragment.adapter
            layoutManager = ViewUtils.createLayoutManager(context, this@SelectFragment.adapter)
        }
        binding.toolbarBinding.titleView.isSelected = true
        if (fragmentType == FAVORITE) {
            binding.toolbarBinding.fourthIconView.makeGone()
            binding.toolbarBinding.fifthIconView.makeVisible()
        }
        NativeAdHelper.loadShimmerAdById(
            activity,
            R.layout.E,
            binding.shimmerBinding.shimmerLayout,
            binding.shimmerBinding.container,
            true,
            idAds = context?.getString(R.string.w0)
        )
    }

    override fun navigateBack() {
        if (fragmentType == SELECT_PLAY) {
            // Pops every entry above MainFragment's back stack entry while keeping that entry
            // itself, then launches the premium screen without waiting for its result.
            activity?.supportFragmentManager?.popBackStack(MainFragment.TAG, 0)
            PremiumActivity.launch(activity, true, RemoteConfigHelper.getPercentShowIapBackMain())
            return
        }
        // Fragment just below this one in the activity's fragment list
        val lastBackStackFragment = activity?.supportFragmentManager?.fragments?.let {
            // Index size minus 2 is the fragment below this one; with fragments [MainFragment,
            // SelectFragment] it is index 0, and with fewer than two getOrNull gives null, which
            // leads to a plain back.
            it.getOrNull(it.size - 2)
        }
        if (lastBackStackFragment is MainFragment) {
            PremiumActivity.launch(activity, true, RemoteConfigHelper.getPercentShowIapBackMain()) {
                super.navigateBack()
            }
        } else {
            super.navigateBack()
        }
    }

    override fun handleBackPress() {
        navigateBack()
    }

    override fun logScreen() {
        val screen = when (fragmentType) {
            // For example, a category with id "7" logs "frag_select_7"; a missing model logs
            // "frag_select_null".
            SELECT, SELECT_PLAY -> "select_${selectedModel?.id}"
            else -> fragmentType
        }
        FirebaseHelper.logEvent("frag_$screen")
    }

    fun showEmptyState(isShow: Boolean) {
        if (isShow) binding.llEmpty.makeVisible() else binding.llEmpty.makeGone()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSelectBinding = FragmentSelectBinding.inflate(layoutInflater, null, false)

    /**
     * Builds the list for the current mode and sets the toolbar title; an unknown mode leaves the
     * title unchanged and submits an empty list, which shows the empty state.
     */
    fun refreshList() {
        val itemList = arrayListOf<FartDataModel>()
        when (fragmentType) {
            SELECT, SELECT_PLAY -> {
                selectedModel = FartDataSingleTon.getInstance().findFartById(fartId)
                binding.toolbarBinding.titleView.text = selectedModel?.name
                itemList.addAll(selectedModel?.getListFartDataModel().orEmpty())
            }

            FAVORITE -> {
                binding.toolbarBinding.titleView.text = getString(R.string.I)
                itemList.addAll(FartDataSingleTon.getInstance().getListFavorite())
            }

            HOT_TREND -> {
                binding.toolbarBinding.titleView.text = getString(R.string.a0)
                itemList.addAll(FartDataSingleTon.getInstance().topTrendList)
            }
        }
        submitList(itemList)
    }

    fun submitList(listItem: List<FartDataModel>) {
        items.clear()
        items.addAll(listItem)
        // The empty state is updated on every submit, so it always matches the current list.
        showEmptyState(items.isEmpty())
    }
}
