/*
 * Lets any ViewModel start a coroutine in its viewModelScope, so the job is cancelled when that
 * ViewModel is cleared.
 */
@file:JvmName("BasePagingViewModelKt")

package com.talvario.android.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)
