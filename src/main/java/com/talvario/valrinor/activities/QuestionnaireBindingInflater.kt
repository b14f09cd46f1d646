/*
 * Inflates the questionnaire layout binding by calling its inflate method through reflection. When
 * asked to, it also makes the binding's root the activity's content view.
 */
package com.talvario.valrinor.activities

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.talvario.valrinor.databinding.HsActivityQuestionnaireBinding

internal class QuestionnaireBindingInflater(
    private val context: Activity,
    private val setContentView: Boolean,
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = context.layoutInflater
        // The single-argument inflate is static, so null is passed as the receiver; a missing
        // method throws at call time.
        val invoke = HsActivityQuestionnaireBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
        ).invoke(null, layoutInflater)
        val binding = invoke as HsActivityQuestionnaireBinding
        if (setContentView) {
            context.setContentView(binding.root)
        }
        return binding
    }
}
