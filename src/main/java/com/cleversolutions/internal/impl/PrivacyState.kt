package com.cleversolutions.internal.impl

import com.cleversolutions.ads.ConsentInfo

/**
 * Defaults of -1 and null leave each setting unset until it is assigned.
 */
class PrivacyState : ConsentInfo {

    @JvmField
    var ageLimit = -1

    @JvmField
    var coppaStatus = -1

    @JvmField
    var gdprConsent: Boolean? = null

    @JvmField
    var ccpaConsent: Boolean? = null

    @JvmField
    var tcfVersion = -1

    @JvmField
    val consentPurposes = HashSet<Int>()
}
