package app.plans

/**
 * What the tag details screen reacts to once: a tag opted out (NorsavexOptOutSuccess), a tag
 * changed, or a failed change (UpdateTagError, UpdateTagApiError).
 */
abstract class ZalreLorEffect
