package com.landario.hub.data.api

import android.os.Build

/**
 * Capability ids known to this Core build, plus the device's ABIs and SDK level.
 */
object CoreCapabilities {
    /**
     * Ids match as exact strings; an id missing from this set is unknown to this build.
     */
    val known: Set<String> = setOf(
        "translate.manual", "translate.auto",
        "translate.btn", "translate.auto.vip", "ocr.basic", "ocr.premium",
        "module.reader", "module.donate", "tts.premium", "tts.subtitle",
        "hubchild.launcher",
        "mvpacks-v1",
        "future.demo",
    )

    /**
     * arm64-v8a is used only when SUPPORTED_ABIS is null.
     */
    fun deviceAbis(): Set<String> = Build.SUPPORTED_ABIS?.toSet() ?: setOf("arm64-v8a")

    fun deviceSdkLevel(): Int = Build.VERSION.SDK_INT
}
