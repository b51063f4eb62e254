/*
 * Wraps the SecurityQuestionList array from JSON as a mutable list.
 */
package com.belrimex.brireza.models

import json.JsonName
import java.util.ArrayList

data class SecurityQuestionsResponse(
	@field:JsonName("SecurityQuestionList")
	var questions: ArrayList<SecurityQuestion>
)
