package app.zalrelor.ui2

/**
 * What a map pin shows (a single colour or a bitmap, with an optional count); TollItemView draws
 * each kind.
 */
abstract class TollItemModel
