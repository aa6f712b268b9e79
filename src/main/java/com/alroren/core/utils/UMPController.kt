/*
 * Runs the UMP consent flow for one activity. requestConsentUpdate fetches consent information. On
 * success, the form is loaded when one is available and consent is not yet obtained, and shown
 * when the status is REQUIRED. On dismissal, the outcome is stored, shared with Adjust and logged.
 * consentInformation and consentForm are shared between these steps, so loadForm and
 * showFormIfRequired depend on requestConsentUpdate having set consentInformation first. A null
 * activity turns every step into a no-op.
 */
package com.alroren.core.utils

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class UMPController(private val activity: Activity?) {

    private var consentInformation: ConsentInformation? = null
    private var consentForm: ConsentForm? = null

    /** Bước 2: Khởi tạo flow của UMP */
    fun requestConsentUpdate() {
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        // With a null activity this stays null, so every later safe call on consentInformation in
        // the flow is skipped.
        consentInformation = activity?.applicationContext?.let {
            UserMessagingPlatform.getConsentInformation(it)
        }
        consentInformation?.requestConsentInfoUpdate(
            activity,
            params,
            ::onConsentInfoUpdated,
            // A failed consent info update is ignored.
            ConsentInfoFailureListener()
        )
    }

    /** Bước 3: Load form (nếu cần) */
    private fun onConsentInfoUpdated() {
        loadFormIfRequired()
    }

    private fun loadFormIfRequired() {
        // Loads only when a form exists and consent is not already OBTAINED, so a user who has
        // already consented triggers no load.
        if (consentInformation?.isConsentFormAvailable == true &&
            consentInformation?.consentStatus != ConsentInformation.ConsentStatus.OBTAINED) {
            loadForm()
        }
    }

    /** Bước 4: Load ConsentForm từ UMP */
    fun loadForm() {
        // Logged before the activity check, so the event is recorded even when no load starts.
        FirebaseHelper.logEvent(LOAD_UMP_FORM)
        activity?.let {
            UserMessagingPlatform.loadConsentForm(
                it,
                ::onFormLoaded,
                ConsentFormLoadFailureListener()
            )
        }
    }

    private fun onFormLoaded(form: ConsentForm) {
        storeFormAndShow(form)
    }

    private fun storeFormAndShow(form: ConsentForm) {
        // Kept in a field so that a later public call to showFormIfRequired can reuse it.
        consentForm = form
        showFormIfRequired()
    }

    /** Bước 5: Hiển thị ConsentForm (nếu cần) */
    fun showFormIfRequired() {
        // Any status other than REQUIRED, such as NOT_REQUIRED, leaves a loaded form unshown.
        if (consentInformation?.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            activity?.let {
                consentForm?.show(it, ::onFormDismissed)
            }
        }
    }

    private fun onFormDismissed(formError: FormError?) {
        recordConsentResult(formError)
    }

    private fun recordConsentResult(error: FormError?) {
        // Check if consent was obtained
        if (consentInformation?.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
            FirebaseHelper.logEvent(UMP_CONSENT_OBTAINED)
            BPrefs.setUmpObtained(true)
            AdjustHelper.applyThirdPartySharing()
        } else {
            AdjustHelper.applyThirdPartySharing(false)
            BPrefs.setUmpObtained(false)
            // The event name appends the raw status value, so each status other than OBTAINED gets
            // its own event.
            val status = consentInformation?.consentStatus
            if (status != null) {
                FirebaseHelper.logEvent("ump_consent_${status}")
            }
        }
    }

    companion object {
        private const val LOAD_UMP_FORM = "load_ump_form"
        private const val LOAD_UMP_FORM_ERROR = "load_ump_form_error"
        private const val UMP_CONSENT_OBTAINED = "ump_consent_OBTAINED"

        @JvmStatic
        fun logFormLoadError(formError: FormError) {
            FirebaseHelper.logEvent(LOAD_UMP_FORM_ERROR)
        }
    }
}
