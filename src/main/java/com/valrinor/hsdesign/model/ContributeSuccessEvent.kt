package com.valrinor.hsdesign.model

/**
 * Posted on HSBus once designs were contributed to a contest; contest lists reload on it.
 */
class ContributeSuccessEvent
