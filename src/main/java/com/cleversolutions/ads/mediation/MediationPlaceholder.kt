package com.cleversolutions.ads.mediation

/**
 * Marks an agent that only holds a place and never shows.
 */
interface MediationPlaceholder
