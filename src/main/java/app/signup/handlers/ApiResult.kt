package app.signup.handlers

/**
 * Results of a sign-up API call that are shown in a dialog (GetFeature, ApiCallingError).
 */
abstract class ApiResult : ShowDialogEffect()
