/*
 * Models a three-state load result (success with a Parcelable payload, loading, or error with an
 * optional Throwable) that can travel in a Parcel. Each subclass writes its own contents and has
 * its own CREATOR. A caller that writes a ContentResult with writeParcelable therefore gets the
 * concrete class name recorded, and on read the matching subclass creator is found. Loading and
 * error are typed ContentResult<Nothing>, which the out variance lets stand in for a result of any
 * payload type.
 */
package app.playback.state

import android.os.Parcel
import android.os.Parcelable

sealed class ContentResult<out T : Parcelable> : Parcelable {

    data class SuccessResult<T : Parcelable>(override val data: T) : ContentResult<T>(), Parcelable {

        /**
         * Reads the payload with this class's loader; a null payload in the parcel makes the !!
         * throw NullPointerException, so a SuccessResult never holds null data.
         */
        constructor(parcel: Parcel) : this(parcel.readParcelable<T>(SuccessResult::class.java.classLoader)!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(data, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Success(data=$data)"
        }

        companion object CREATOR : Parcelable.Creator<SuccessResult<*>> {
            override fun createFromParcel(parcel: Parcel): SuccessResult<*> {
                return SuccessResult<Parcelable>(parcel)
            }

            override fun newArray(size: Int): Array<SuccessResult<*>?> {
                return arrayOfNulls(size)
            }
        }
    }

    object LoadingResult : ContentResult<Nothing>(), Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes a placeholder int that createFromParcel reads and discards, so writes and
            // reads stay the same length; the singleton itself is what gets returned.
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<LoadingResult> {
            override fun createFromParcel(parcel: Parcel): LoadingResult {
                parcel.readInt()
                return LoadingResult
            }

            override fun newArray(size: Int): Array<LoadingResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ErrorResult(val throwable: Throwable?) : ContentResult<Nothing>(), Parcelable {

        /**
         * A null throwable is written as a null serializable and comes back as null.
         */
        constructor(parcel: Parcel) : this((parcel.readSerializable() as Throwable?))

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(throwable)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Error(throwable=$throwable)"
        }

        companion object CREATOR : Parcelable.Creator<ErrorResult> {
            override fun createFromParcel(parcel: Parcel): ErrorResult {
                return ErrorResult(parcel)
            }

            override fun newArray(size: Int): Array<ErrorResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Only a successful result carries data; overridden by SuccessResult
    open val data: T?
        get() {
            // For loading and error results the safe cast yields null, so this returns null;
            // SuccessResult replaces this getter with its non-null field.
            val data = (this as? SuccessResult<T>)?.data
            if (data != null) {
                return data
            }
            return null
        }
}
