/*
 * Shows a bottom-anchored dialog that searches users to mention, sending typed text to the view
 * model and showing its results in a paged list. The companion's start creates the dialog, puts
 * the business type and any existing ids into its arguments, sets the selection callback and shows
 * it. When the view exists, onViewCreated sizes the window, then initView loads the arguments into
 * the view model, sets up the list, starts collecting preSearchFlow and sends an empty first
 * query. Picking a row passes the user to the callback and closes the dialog.
 */
package com.valrinor.hstoolv2.publish.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.evrinex.valrinor.util.Log
import com.allemex.businessimpl.R
import com.allemex.businessimpl.common.bean.AtUserSearchData
import com.allemex.businessimpl.databinding.LayoutAtSearchDialogBinding
import com.allemex.businessimpl.widget.SearchAtUserAdapter
import com.valrinor.hstoolv2.publish.model.AtSearchDialogViewModel
import com.talvario.android.common.layoutLinear
import com.talvario.utils.WindowUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AtSearchDialog : AppCompatDialogFragment() {
    private lateinit var binding: LayoutAtSearchDialogBinding
    private var onAtUserSelectCallback: ((AtUserSearchData) -> Unit)? = null
    /**
     * Set to false after the first result arrives; until then an emission leaves the loading
     * indicator as it is.
     */
    private var firstSearch = true
    private val searchAtUserAdapter = SearchAtUserAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutAtSearchDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun dismiss() {
        super.dismiss()
        hideKeyBoard()
    }

    /**
     * The focus and keyboard request runs after delayTime milliseconds, 200 by default, on the
     * input's message queue; it stops quietly if the fragment has no context by then.
     */
    private fun showKeyBoard(delayTime: Long = 200) {
        binding.etInput.postDelayed({
            binding.etInput.requestFocus()
            binding.etInput.isCursorVisible = true
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                ?: return@postDelayed
            imm.showSoftInput(binding.etInput, 0)
        }, delayTime)
    }

    private val viewModel: AtSearchDialogViewModel by viewModels()

    private fun initView() {
        viewModel.bizType = arguments?.getInt(ARG_BIZ_TYPE)
        // Null when start was given a null or empty list, because then nothing is stored under
        // this key.
        viewModel.currentAtUmsIds = arguments?.getStringArrayList(ARG_CURRENT_AT_UMS_IDS)
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.rvAtUser.run {
            layoutLinear()
            // Without an animator, a list that is replaced on every keystroke is redrawn with no
            // item animations.
            itemAnimator = null
            adapter = searchAtUserAdapter.apply {
                clickCallBack = {
                    onAtUserSelectCallback?.invoke(it)
                    dismissAllowingStateLoss()
                }
            }
        }
        // Collecting starts before the first onPreSearch call, so the result of the empty query
        // below reaches this collector.
        lifecycleScope.launch {
            viewModel.preSearchFlow.collectLatest {
                Log.i("onPreSearch", "collectLatest")
                // collectLatest cancels the work for an older list once a newer one arrives, so
                // only the latest query's results finish rendering.
                searchAtUserAdapter.submitData(PagingData.from(it))
                // The empty view shows when the adapter holds zero items after the new data is
                // submitted.
                binding.tvAtUserEmpty.visibility =
                    if (searchAtUserAdapter.itemCount != 0) View.GONE else View.VISIBLE
                if (!firstSearch) {
                    binding.loading.visibility = View.GONE
                }
                firstSearch = false
            }
        }
        showKeyBoard()
        viewModel.onPreSearch("")
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Every change shows the loading indicator and queries again with the field's full
            // current text; clearing the field sends an empty query.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.loading.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(binding.etInput.text.toString())) {
                    viewModel.onPreSearch(binding.etInput.text.toString())
                } else viewModel.onPreSearch("")
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun hideKeyBoard() {
        binding.etInput.clearFocus()
        binding.etInput.isCursorVisible = false
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etInput.windowToken, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zero decor padding lets the window span the whole screen width; the height is 45% of the
        // window height, e.g. 2000 px gives 900 px, anchored to the bottom.
        requireDialog().window?.run {
            decorView.setPadding(0, 0, 0, 0)
            val params = attributes
            params.width = WindowUtils.getWindowSize().x
            params.height = (WindowUtils.getWindowSize().y * 0.45f).toInt()
            params.gravity = Gravity.BOTTOM
            attributes = params
        }
        initView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The style has to be set here, before the dialog is built, or it would not apply to the
        // dialog's window.
        setStyle(STYLE_NO_TITLE, R.style.HSBottomShowDialogTheme)
    }

    companion object {
        const val ARG_BIZ_TYPE = "ARG_BIZ_TYPE"
        const val ARG_CURRENT_AT_UMS_IDS = "ARG_CURRENT_AT_UMS_IDS"

        /**
         * Static and shared by all dialogs in the process: the time in milliseconds of the last
         * accepted start.
         */
        @JvmField
        var limitTime: Long = 0L

        fun start(
            fm: FragmentManager,
            bizType: Int,
            currentAtUmsIds: ArrayList<String>?,
            tag: String?,
            onAtUserSelectCallback: ((AtUserSearchData) -> Unit)?,
            onAtUserStartCallback: (() -> Unit)?
        ) {
            // Ignore repeated starts within one second
            if (System.currentTimeMillis() > limitTime + 1000) {
                // For example, with limitTime at 5000 a call at 5800 is ignored and a call at 6001
                // opens the dialog.
                limitTime = System.currentTimeMillis()
                onAtUserStartCallback?.invoke()
                val atSearchDialog = AtSearchDialog()
                val bundle = Bundle()
                bundle.putInt(ARG_BIZ_TYPE, bizType)
                if (!currentAtUmsIds.isNullOrEmpty()) {
                    bundle.putStringArrayList(ARG_CURRENT_AT_UMS_IDS, currentAtUmsIds)
                }
                atSearchDialog.arguments = bundle
                atSearchDialog.onAtUserSelectCallback = onAtUserSelectCallback
                atSearchDialog.show(fm, tag)
            }
        }
    }
}
