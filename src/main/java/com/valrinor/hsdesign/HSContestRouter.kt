package com.valrinor.hsdesign

import com.valrinor.hscontestapi.IHSContestRouter

/**
 * The contest module's router, registered under IHSContestRouter.
 */
class HSContestRouter : IHSContestRouter
