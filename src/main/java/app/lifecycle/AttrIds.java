/*
 * Static attribute-id arrays: stateIds and checkedIds are separate arrays holding the same
 * platform attribute id; tintIds holds the app's tintColor attribute.
 */
package app.lifecycle;

import com.belrimex.brireza.R;

public abstract class AttrIds {
    public static final int[] checkedIds;
    public static final int[] stateIds;
    public static final int[] tintIds;

    static
    {
        int nameAttr = 16842755;
        stateIds = new int[]{nameAttr};
        checkedIds = new int[]{nameAttr};
        tintIds = new int[]{R.attr.tintColor};
    }
}
