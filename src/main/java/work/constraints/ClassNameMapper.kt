/*
 * Turns a constraint controller into the simple name of its runtime class.
 */
package work.constraints

import androidx.work.impl.constraints.controllers.ConstraintController

object ClassNameMapper : (ConstraintController) -> String {

    override fun invoke(controller: ConstraintController): String = controller.javaClass.simpleName

}
