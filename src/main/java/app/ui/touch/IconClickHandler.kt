package app.ui.touch

/** An input field's end icon whose tap runs its own action (ClickRouter 21). */
interface IconClickHandler {

    fun onIconClick()
}
