package work.constraints

import work.model.ConstraintController

/**
 * Returns the runtime class's simple name, so each subclass reports its own name.
 */
object ClassNameMapper : (ConstraintController) -> String {

    override fun invoke(controller: ConstraintController): String = controller.javaClass.simpleName

}
