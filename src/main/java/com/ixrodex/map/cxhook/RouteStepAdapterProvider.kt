/*
 * Factory that returns a new RouteStepAdapter on every call.
 */
package com.ixrodex.map.cxhook

object RouteStepAdapterProvider : () -> RouteStepAdapter {
    override fun invoke(): RouteStepAdapter = RouteStepAdapter()

}
