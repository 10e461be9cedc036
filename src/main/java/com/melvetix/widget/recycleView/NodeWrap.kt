/*
 * Holds one value of any type, exposed unchanged as raw.
 */
package com.melvetix.widget.recycleView

class NodeWrap(val raw: Any)
