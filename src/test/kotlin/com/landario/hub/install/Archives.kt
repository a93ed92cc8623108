package com.landario.hub.install

import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import com.landario.hub.HubApplication
import java.io.File
import java.util.jar.JarFile
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric's package manager can't parse an APK, so it is told what the platform's parser reads
 * out of this file: the package name, and the certificate its JAR signature verifies with.
 */
fun registerArchive(file: File, packageName: String) {
    val certs = runCatching { JarFile(file).use { jar ->
        jar.entries().toList().filter { !it.isDirectory && !it.name.startsWith("META-INF/") }.flatMap { entry ->
            jar.getInputStream(entry).use { it.readBytes() }
            entry.codeSigners.orEmpty().map { it.signerCertPath.certificates.first().encoded }
        }
    } }.getOrNull() ?: return // a file the parser can't read: it reads nothing
    shadowOf(HubApplication.instance.packageManager).setPackageArchiveInfo(file.absolutePath, packageInfo(packageName, certs.firstOrNull() ?: return))
}

/** A package signed by the certificate certDer. */
fun packageInfo(packageName: String, certDer: ByteArray, versionName: String = "1.0.0", versionCode: Long = 1) = PackageInfo().apply {
    this.packageName = packageName
    this.versionName = versionName
    longVersionCode = versionCode
    signingInfo = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature(certDer))) }
}
