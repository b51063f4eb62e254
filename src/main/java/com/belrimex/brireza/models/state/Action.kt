/*
 * Empty open class that other types can extend as a common supertype.
 */
package com.belrimex.brireza.models.state

open class Action
