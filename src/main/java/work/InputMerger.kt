package work

import work.q_2

abstract class InputMerger {
    companion object {
        /**
         * Computed once, when the companion object is first initialised.
         */
        val TAG: String = q_2.tagWithPrefix("InputMerger")
    }
}
