/*
 * Runs the profile repository against BackendStub. It lists the profiles, then selects the first
 * and waits for its token to reach both the repository and the auth interceptor. Finally it
 * creates and renames a profile and checks the next list.
 */
package app.profile

import android.app.Application
import android.content.Context
import android.os.Looper
import app.Backend
import app.Backend.Companion.await
import au.com.velsarex.network.model.Profile
import auth.AuthInterceptor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val backend = Backend(context)

    @Test
    fun loadsTheProfilesAndTheNextReadSeesWhatWasSaved() {
        val stub = BackendStub.start(8787)
        try {
            val interceptor = Backend.signedOutInterceptor(context)
            val repository = ProfileRepositoryImpl(
                backend.profileService, backend.metadataRepository(), interceptor,
                context.getSharedPreferences("profiles", Context.MODE_PRIVATE)
            )

            val profiles = await(repository.fetchProfiles().singleOrError()).getOrThrow()
            assertEquals(listOf("Alex", "Sam"), profiles.map { it.name })

            // Selecting a profile stores its token from the server.
            repository.setCurrentProfile(profiles.first())
            // The token arrives asynchronously, so this polls up to 500 times, idling the looper
            // and sleeping 10 ms, about five seconds. On timeout the assertions below fail.
            var waits = 0
            while (interceptor.subProfileToken.isEmpty() && waits++ < 500) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals("Alex", repository.getCurrentProfileName())
            assertEquals("stub-token-profile-alex", repository.getSubProfileToken())
            assertEquals("stub-token-profile-alex", interceptor.subProfileToken)

            // Created: the server gives the id; updated: sent without the token, which the server keeps.
            val created = await(repository.saveProfile(Profile(nickname = "Kim")).singleOrError()).getOrThrow()
            // Only the nickname changes, so the id stays the one the server assigned on creation.
            await(repository.saveProfile(created.copy(nickname = "Kim B")).singleOrError()).getOrThrow()

            val next = await(repository.fetchProfiles().singleOrError()).getOrThrow()
            assertEquals(listOf("Alex", "Sam", "Kim B"), next.map { it.name })
            assertEquals("stub-token-${created.id}", next.last().vimondToken)
            // The repository's stored list must match the last fetch exactly, including the new
            // profile's token.
            assertEquals(next, repository.getProfiles())
        } finally {
            stub.stop()
        }
    }
}
