package app.core

/** Makes the download and install objects that ReleaseApi hands out: 0 downloader, 1 environment, 2 installer. */
class ReleaseApiLazyInitializer(private val api: ReleaseApi, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ApkDownloader(api.context)
        1 -> AppEnvironment(api.context)
        else -> ApkInstaller(api.context, AppEnvironment(api.context), ApkDownloader(api.context), api)
    }
}
