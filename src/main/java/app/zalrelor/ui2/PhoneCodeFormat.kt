package app.zalrelor.ui2

/** An international dialling code as the phone field shows it: 353 becomes "+353". */
fun Int.formatPhoneCode(): String = "+$this"
