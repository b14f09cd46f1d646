/*
 * Wires the screen to QuestionnaireViewModel in onCreate. The list and buttons are bound first.
 * Then one coroutine per view-model flow starts in lifecycleScope, so each collector stops with
 * the activity. Last, the model is asked to load the questionnaire. The title flow fills the
 * heading, and the answers flow switches between the error state and the list. The selection and
 * skip flows are handed to their own collectors. The start button begins disabled, and a click
 * sends nothing until a selection exists.
 */
package com.talvario.valrinor.activities

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.allemex.businessimpl.common.view.HSLoadingView
import com.talvario.android.common.onClick
import com.talvario.base.KV
import com.talvario.base.components.BaseActivity
import com.talvario.valrinor.HSLogin
import com.talvario.valrinor.apapter.QuestionnaireListAdapter
import com.talvario.valrinor.databinding.HsActivityQuestionnaireBinding
import com.talvario.valrinor.vm.QuestionnaireViewModel
import com.taobao.android.nav.Nav
import kotlinx.coroutines.launch

/**
 * Asks a newly activated user one question (their occupation) before the home page. Starting
 * sends the chosen answer; skipping, or a saved answer, opens home and closes this page.
 */
class QuestionnaireActivity : BaseActivity() {

    val binding: HsActivityQuestionnaireBinding by lazy {
        // The inflater's result is cast, so anything other than this binding type throws; lazy
        // defers inflation until onCreate first reads binding.
        QuestionnaireBindingInflater(this, true).invoke() as HsActivityQuestionnaireBinding
    }

    val viewModel: QuestionnaireViewModel by ViewModelLazy(
        QuestionnaireViewModel::class,
        ViewModelStoreProvider(this),
        DefaultViewModelFactoryProvider(this),
    )

    /** The signed-in user; ActiveDialog stores it before opening this page. */
    val uid: String?
        get() = HSLogin.getInstance().uid ?: KV.getInstance("___LOGIN_SP").getString("uid", "")

    private val adapter = QuestionnaireListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.rvRoot.layoutManager = LinearLayoutManager(this)
        binding.rvRoot.adapter = adapter
        binding.btnStart.isEnabled = false
        binding.btnStart.onClick {
            // A click with no chosen answer does nothing; an answer whose id is null is sent as an
            // empty string.
            val selected = viewModel.selectBean.value ?: return@onClick
            lifecycleScope.launch {
                viewModel.occupationUpdate(selected.id ?: "")
            }
        }
        binding.tvSkip.onClick {
            skip()
        }
        lifecycleScope.launch {
            viewModel.titleData.collect { binding.tvTitle.text = it }
        }
        lifecycleScope.launch {
            viewModel.answersBean.collect { answers ->
                if (answers == null) {
                    binding.loadingView.visibility = View.VISIBLE
                    binding.loadingView.setLoadType(HSLoadingView.NET_ERROR)
                } else {
                    binding.loadingView.setLoadType(HSLoadingView.SHOW_CONTENT)
                    binding.loadingView.visibility = View.GONE
                    adapter.submitList(answers)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.selectBean.collect(AnswerStateCollector(this@QuestionnaireActivity))
        }
        lifecycleScope.launch {
            viewModel.skip.collect(SkipCollector(this@QuestionnaireActivity))
        }
        // The page starts covered by the loading state; the answers collector later replaces it
        // with the list or the error state.
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.setLoadType(HSLoadingView.LOADING)
        lifecycleScope.launch {
            viewModel.initQuestionnaire()
        }
    }

    /**
     * Opens the home page by its app URI and then finishes, so going back does not return to the
     * questionnaire.
     */
    fun skip() {
        Nav.from(this).toUri("talvario://m.talvario.com/home")
        finish()
    }
}
