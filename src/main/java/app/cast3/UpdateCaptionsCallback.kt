package app.cast3

// Result callback for updating the closed captions tracks; logs a failure
internal class UpdateCaptionsCallback<R : vi.i_2> : vi.j_2<R> {
    companion object {
        @JvmField
        val instance = UpdateCaptionsCallback<vi.i_2>()
    }
    override fun a(r: R) {
        // The cast throws ClassCastException if the result is not an ni.i_2.c_2.
        val remoteResult = r as ni.i_2.c_2
        // Only a result whose y().B() is false is logged; otherwise nothing happens.
        if (!remoteResult.y().B()) {
            val statusCode = remoteResult.y().b
            mr.a_2.a.i("Update Closed Captions option failed with status code: $statusCode")
        }
    }
}
