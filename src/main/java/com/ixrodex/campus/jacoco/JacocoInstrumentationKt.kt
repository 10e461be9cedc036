@file:JvmName("JacocoInstrumentationKt")

package com.ixrodex.campus.jacoco

// 取path:文件名.扩展名，将时间戳_插入到文件名与扩展名之间，文件名中最后一个“.”替换为”_时间戳.”
internal fun String.addTimestamp() = replace(Regex("\\.(?=[^./]*$)"), "_" + System.currentTimeMillis() + ".")
