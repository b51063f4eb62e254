package constraints

import android.content.Context
import org.xmlpull.v1.XmlPullParser

/** Reads a CustomAttribute tag: its attributeName and the value given in any of the custom*Value attributes. */
object CustomAttributes {
    @JvmStatic
    fun parse(context: Context, parser: XmlPullParser, attributes: HashMap<String, String?>) {
        var name: String? = null
        var value: String? = null
        for (index in 0 until parser.attributeCount) {
            val attribute = parser.getAttributeName(index)
            if (attribute == "attributeName") {
                name = parser.getAttributeValue(index)
            } else if (attribute.startsWith("custom")) {
                value = parser.getAttributeValue(index)
            }
        }
        if (name != null) {
            attributes[name] = value
        }
    }
}
