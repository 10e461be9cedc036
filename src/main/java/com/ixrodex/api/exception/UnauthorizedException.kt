package com.ixrodex.api.exception

import java.io.IOException

/** The backend answered HTTP 401: the session is missing or expired. */
class UnauthorizedException(message: String?) : IOException(message)
