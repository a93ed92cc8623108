package stubs.keystore

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/** The test run's listener (pom.xml): the key-store stand-in is in place before any test starts the Application. */
class InstallKeyStore : RunListener() {
    override fun testRunStarted(description: Description?) = AndroidKeyStoreProvider.install()
}
