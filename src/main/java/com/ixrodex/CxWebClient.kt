/*
 * A web client bound to a BasicActivity that adds nothing to BaseWebClient.
 */
package com.ixrodex

import com.ixrodex.basic.BaseWebClient
import com.melvetix.common.base.BasicActivity

class CxWebClient(val ac: BasicActivity<*, *>) : BaseWebClient(ac)
