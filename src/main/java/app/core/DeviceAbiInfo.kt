package app.core

/** The device's ABIs, the preferred one first. */
data class DeviceAbiInfo(val primaryAbi: String, val supportedAbis: List<String>)
