package app.common

/**
 * One created API service and the kind of service it is (11: the card-payment token service).
 * Users cast api to the service interface of its kind.
 */
class ApiClient(val api: Any, val kind: Int)
