/*
 * Suspending step that returns the activity's API call result for security questions untyped;
 * SecurityQuestionsResultHandler runs it on Dispatchers.Default and casts the result to a
 * Response.
 */
package app.signup.handlers

import com.belrimex.brireza.ui.signup.SecurityQuestionActivity
import kotlinx.coroutines.CoroutineScope

class FetchSecurityQuestions(
    private val activity: SecurityQuestionActivity
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return activity.brireZaApi.getSecurityQuestions()
    }
}
