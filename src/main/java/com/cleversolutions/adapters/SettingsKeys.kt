package com.cleversolutions.adapters

/** The key of a bidding type's placement in an entry's settings: 1 banner, 2 inter, else reward. */
internal fun settingsKey(type: Int) = if (type == 1) "banner" else if (type == 2) "inter" else "reward"
