/*
 * Stand-in server, download and install area: the files that downloads fetch. At start it makes one
 * APK for each entry of the data file's "apkFiles": a zip holding a plain-text AndroidManifest.xml
 * (package, version, minSdk) and a small payload, JAR-signed (v1) with a key and certificate made at
 * start. It knows each file's size, SHA-256 and signing-certificate SHA-256.
 *   GET /api/v1/downloads/{file}  the file's bytes
 * Other routes name a file by its "file" key and fill in url, sizeBytes, sha256 and
 * signingCertSha256 through apkFile(name) and downloadUrl(name).
 */
package stubs.server

import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.util.Collections
import java.util.Date
import java.util.WeakHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import javax.security.auth.x500.X500Principal
import jdk.security.jarsigner.JarSigner

/** One file the server serves; size and SHA-256 are those of the bytes made at start. */
class ApkFile(
    val name: String,
    val packageName: String,
    val versionCode: Long,
    val versionName: String,
    val minSdk: Int,
    @Volatile var bytes: ByteArray,
    /** The signing certificate (DER) and its SHA-256, lowercase hex. */
    val certDer: ByteArray,
) {
    val sizeBytes: Long = bytes.size.toLong()
    val sha256: String = sha256Hex(bytes)
    val signingCertSha256: String = sha256Hex(certDer)
}

private fun sha256Hex(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

private val apkFiles = Collections.synchronizedMap(WeakHashMap<StubServer, Map<String, ApkFile>>())

/** The file called name, or null. */
fun StubServer.apkFile(name: String): ApkFile? = apkFiles[this]?.get(name)

fun StubServer.downloadUrl(name: String): String = "$baseUrl/downloads/$name"

internal fun StubServer.downloadRoutes() {
    val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
    @Suppress("DEPRECATION")
    val cert = org.bouncycastle.x509.X509V3CertificateGenerator().run {
        setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()))
        setIssuerDN(X500Principal("CN=Landario stand-in publisher"))
        setSubjectDN(X500Principal("CN=Landario stand-in publisher"))
        setNotBefore(Date())
        setNotAfter(Date(System.currentTimeMillis() + 3650L * 24 * 3600 * 1000))
        setPublicKey(keys.public)
        setSignatureAlgorithm("SHA256withRSA")
        generate(keys.private)
    }
    val signer = JarSigner.Builder(keys.private, CertificateFactory.getInstance("X.509").generateCertPath(listOf(cert))).build()
    val files = (data["apkFiles"]?.asJsonArray ?: com.google.gson.JsonArray()).map { it.asJsonObject }.associate { e ->
        val name = e["file"].asString
        val manifest = """<manifest package="${e["packageName"].asString}" versionCode="${e["versionCode"].asLong}" """ +
            """versionName="${e["versionName"].asString}"><uses-sdk minSdkVersion="${e["minSdk"].asInt}"/></manifest>"""
        val unsigned = File.createTempFile("stub-apk", ".zip")
        ZipOutputStream(unsigned.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("AndroidManifest.xml"))
            zip.write(manifest.toByteArray())
            zip.putNextEntry(ZipEntry("assets/payload.bin"))
            zip.write(ByteArray(64 * 1024) { i -> (i * 31 + name.hashCode()).toByte() })
            zip.closeEntry()
        }
        val signed = ByteArrayOutputStream()
        ZipFile(unsigned).use { signer.sign(it, signed) }
        unsigned.delete()
        name to ApkFile(name, e["packageName"].asString, e["versionCode"].asLong, e["versionName"].asString, e["minSdk"].asInt, signed.toByteArray(), cert.encoded)
    }
    apkFiles[this] = files
    say("made ${files.size} APK files signed by certificate ${sha256Hex(cert.encoded)}")
    route("GET", "/api/v1/downloads/([^/]+)") { _, (name) ->
        apkFile(name)?.let { ok(it.bytes) } ?: error(404, "NOT_FOUND", "No file $name")
    }
}
