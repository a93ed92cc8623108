package app.core

// The download, install and update code's names for one thing under several names.

/** A release to download and verify is the request that names it. */
typealias Release = DownloadRequest

/** The download demo's name for the download state. */
typealias DownloadStatus = DownloadState

/** The update prompt's and the installed list's name for an update. */
typealias ErrorInfo = UpdateInfo

/** What an update check finds: the update, or null. */
typealias UpdateResult = UpdateInfo

/** The release source: ReleaseApi, one per process. */
typealias AppSettings = ReleaseApi
typealias AppUpdateHelper = ReleaseApi

/** The downloaded APKs in cacheDir/apk_cache. */
typealias AppCache = ApkDownloader
typealias DownloadStore = ApkDownloader

/** Holds the context that the update check uses. */
typealias ContextHolder = AppEnvironment

/** A game the update check looks at. */
typealias GameEntry = GameItem

/** The catalogue's view model, as the installed list reads it. */
typealias DiscoverState = DiscoverViewModel

