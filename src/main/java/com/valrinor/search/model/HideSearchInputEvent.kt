package com.valrinor.search.model

/**
 * Posted on HSBus when a search was run, so the search page hides its keyboard.
 */
class HideSearchInputEvent
