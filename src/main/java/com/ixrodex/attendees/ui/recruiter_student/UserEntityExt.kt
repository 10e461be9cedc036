package com.ixrodex.attendees.ui.recruiter_student

import com.ixrodex.basic.BasicUserEntity
import com.ixrodex.utils.GlobalHelper

/** This user is the one signed in. */
fun BasicUserEntity.isMe(): Boolean = userId != null && userId == GlobalHelper.getUser()?.userId
