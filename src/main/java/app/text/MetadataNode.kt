package app.text

import androidx.emoji2.text.TypefaceEmojiRasterizer

/**
 * A node of the emoji metadata trie: data is the emoji that ends at this node.
 */
class MetadataNode(@JvmField val data: TypefaceEmojiRasterizer)
