package app.plans

import app.norsavex.viewmodel.UiEvent

/**
 * An error of the norsavex screens: with the server's message (NorsavexInfoError) or without
 * one (ShowNoneAction, the plain connection error).
 */
abstract class ErrorState : UiEvent
