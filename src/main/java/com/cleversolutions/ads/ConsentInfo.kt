package com.cleversolutions.ads

/** Marker of the settings object that holds consent values. */
interface ConsentInfo
