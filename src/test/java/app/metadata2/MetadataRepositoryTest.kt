/*
 * Checks the metadata repository's fallback order: the server, then the same instance's memory,
 * then the metadata_cache.json copy for a new instance, and finally the bundled copy once that
 * file is deleted. An autoscrollInterval of 5 marks the server's copy; 8 marks the bundled one.
 */
package app.metadata2

import android.app.Application
import app.Backend
import app.Backend.Companion.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MetadataRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val backend = Backend(context)

    @Test
    fun loadsFromTheStandInThenFallsBackToMemoryDiskAndTheBundledCopy() {
        val stub = BackendStub.start(8787)
        val repository = backend.metadataRepository()
        val remote = try {
            await(repository.metadata).getOrThrow()
        } finally {
            stub.stop()
        }
        assertEquals(5, remote.autoscrollInterval)
        assertTrue(remote.urls.homeContentUrl.startsWith("http://127.0.0.1:8787/api/"))

        // The stand-in is down: the same repository answers from memory, a new one from the copy
        // the first cached on disk.
        assertEquals(remote, await(repository.metadata).getOrThrow())
        // A fresh instance cannot answer from the first one's memory, and the server is stopped.
        assertEquals(remote, await(backend.metadataRepository().metadata).getOrThrow())

        // Without the disk copy, the bundled one.
        context.deleteFile("metadata_cache.json")
        assertEquals(8, await(backend.metadataRepository().metadata).getOrThrow().autoscrollInterval)
    }
}
